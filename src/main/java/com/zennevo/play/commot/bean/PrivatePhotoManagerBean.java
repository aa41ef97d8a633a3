package com.zennevo.play.commot.bean;

/**
 * A user the current user has granted private photo access; updateTimestamp is the grant time in
 * milliseconds, as a numeric string.
 */
public class PrivatePhotoManagerBean {
    private String userId;
    private String name;
    private String headPortrait;
    private String updateTimestamp;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(String updateTimestamp) { this.updateTimestamp = updateTimestamp; }
}
