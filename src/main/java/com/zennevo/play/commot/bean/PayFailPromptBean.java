package com.zennevo.play.commot.bean;

/**
 * A reason the user can pick after a payment failed or was cancelled.
 */
public class PayFailPromptBean {
    private String reportId;
    private String value;

    public String getReportId() { return reportId; }
    public void setReportId(String reportId) { this.reportId = reportId; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
