/*
 * Holds one comment on a post as a plain bean. Each field has a getter and setter, and no method
 * does more than read or write it, so any rule about the values lives in the code that fills or
 * reads them.
 */
package com.zennevo.play.commot.bean;

/**
 * One comment of a post. comUserId wrote it; fromUserId and fromUserName name the user it
 * replies to, and parentid is non-zero only for a reply.
 */
public class DynamicCommentBean {
    private int keyId;
    private int commentId;
    /**
     * An unset parentid stays 0, so a bean built without it reads as a top-level comment rather
     * than a reply.
     */
    private int parentid;
    /**
     * The user ids are strings, so compare them with equals rather than ==, for example when
     * checking whether comUserId is the current user.
     */
    private String comUserId;
    private String comUserName;
    private String fromUserId;
    private String fromUserName;
    private String content;

    public int getKeyId() { return keyId; }
    public void setKeyId(int keyId) { this.keyId = keyId; }
    public int getCommentId() { return commentId; }
    public void setCommentId(int commentId) { this.commentId = commentId; }
    public int getParentid() { return parentid; }
    public void setParentid(int parentid) { this.parentid = parentid; }
    public String getComUserId() { return comUserId; }
    public void setComUserId(String comUserId) { this.comUserId = comUserId; }
    public String getComUserName() { return comUserName; }
    public void setComUserName(String comUserName) { this.comUserName = comUserName; }
    public String getFromUserId() { return fromUserId; }
    public void setFromUserId(String fromUserId) { this.fromUserId = fromUserId; }
    public String getFromUserName() { return fromUserName; }
    public void setFromUserName(String fromUserName) { this.fromUserName = fromUserName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
