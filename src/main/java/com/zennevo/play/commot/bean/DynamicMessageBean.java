/*
 * Carries one like or comment notice on a post of the current user as a plain bean. It has getters
 * and setters and no logic of its own.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * A like (typing 0) or comment (any other typing) on one of the current user's posts.
 */
public class DynamicMessageBean {
    private int dynamicId;
    private String userId;
    private String headPortrait;
    private String name;
    private String content;
    /**
     * Held as a long, so epoch values in milliseconds fit; they pass the int limit of 2147483647.
     * An unset value stays 0.
     */
    private long createTimeStamp;
    /**
     * Only 0 marks a like, so a typing that was never set, and so stays 0, also reads as a like.
     */
    private int typing;
    /**
     * pictureUrl stays null until set, so a reader checks it before iterating.
     */
    private List<String> pictureUrl;

    public int getDynamicId() { return dynamicId; }
    public void setDynamicId(int dynamicId) { this.dynamicId = dynamicId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreateTimeStamp() { return createTimeStamp; }
    public void setCreateTimeStamp(long createTimeStamp) { this.createTimeStamp = createTimeStamp; }
    public int getTyping() { return typing; }
    public void setTyping(int typing) { this.typing = typing; }
    public List<String> getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(List<String> pictureUrl) { this.pictureUrl = pictureUrl; }
}
