package com.zennevo.play.commot.bean;

/**
 * One region (country, province or city) of the address picker. childNum counts the regions
 * below it; 0 means it is the last level.
 */
public class AddressBean {
    private int id;
    private String value;
    private int childNum;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getChildNum() { return childNum; }
    public void setChildNum(int childNum) { this.childNum = childNum; }
}
