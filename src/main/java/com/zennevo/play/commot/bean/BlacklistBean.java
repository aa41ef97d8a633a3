/*
 * Plain data holder for one blacklisted user, with userId, name and headPortrait strings, each
 * read and written through a getter and setter with no checks.
 */
package com.zennevo.play.commot.bean;

/**
 * One user on the current user's blacklist.
 */
public class BlacklistBean {
    private String userId;
    private String name;
    private String headPortrait;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
}
