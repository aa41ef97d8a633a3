/*
 * Public string fields, each starting as an empty string, not null.
 */
package com.zennevo.play.commot.bean;

public class CertificationCenterBean {
    public String keyId = "";
    public String userId = "";
    public String approveCode = "";
    public String approveStatus = "";
    public String reasonMsg = "";
}
