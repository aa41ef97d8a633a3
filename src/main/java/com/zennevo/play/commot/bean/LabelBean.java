package com.zennevo.play.commot.bean;

/**
 * A selectable label (dating aim, wish or hobby): its id and its shown text.
 */
public class LabelBean {
    private String aimId;
    private String value;

    public String getAimId() { return aimId; }
    public void setAimId(String aimId) { this.aimId = aimId; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
