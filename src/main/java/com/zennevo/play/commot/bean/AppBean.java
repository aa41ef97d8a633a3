/*
 * Plain data holder for an app release record: a version string and a numeric code, a type, a
 * download address, update text and time, a key id and a force flag. Each field is reached through
 * its own getter and setter, with no checks or conversions.
 */
package com.zennevo.play.commot.bean;

public class AppBean
{
    private String updateInfo;
    private String appVersion;
    private String appType;

    /**
     * appCode is an int kept beside the String appVersion; nothing here compares the two or keeps
     * them consistent.
     */
    public int getAppCode() {
        return appCode;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    private String downloadUrl;
    private int keyId;
    private int appCode;
    private String updateTime;
    /**
     * isForce is an int, not a boolean, and starts at 0; the class attaches no meaning to its
     * values.
     */
    private int isForce;

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
