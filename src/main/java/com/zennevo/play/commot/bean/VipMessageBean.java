/*
 * Plain mutable holder for one VIP plan, read and written only through getter and setter pairs,
 * with no checks or conversion.
 */
package com.zennevo.play.commot.bean;

/**
 * A VIP plan. money and boysPrice are decimal strings; label "1" is a trial and "2" recommended.
 */
public class VipMessageBean {
    /**
     * A fresh instance holds 0 here and null in every String field until the setters run, so
     * readers must cope with null.
     */
    private int keyId;
    private String buyId;
    private String title;
    private String explain;
    /**
     * Kept as text, so any arithmetic needs parsing by the caller, and a malformed value fails
     * there.
     */
    private String money;
    private String boysPrice;
    private String label;

    public int getKeyId() { return keyId; }
    public void setKeyId(int keyId) { this.keyId = keyId; }
    public String getBuyId() { return buyId; }
    public void setBuyId(String buyId) { this.buyId = buyId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getExplain() { return explain; }
    public void setExplain(String explain) { this.explain = explain; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getBoysPrice() { return boysPrice; }
    public void setBoysPrice(String boysPrice) { this.boysPrice = boysPrice; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
