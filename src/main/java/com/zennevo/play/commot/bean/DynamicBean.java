/*
 * Carries one feed post as a plain data object: the author's profile fields, the post's text,
 * location, media, like count and comments, each exposed through a getter and setter with no
 * checks. Two accessors differ from plain field access: isLike turns the stored int into a
 * boolean, and getPictureUri builds a list of Uris from pictureUrl that the fastjson annotation
 * keeps out of both serialization and deserialization.
 */
package com.zennevo.play.commot.bean;

import android.net.Uri;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the feed. A post holds either a video (with its cover videoCapture and its size
 * wide x high) or up to nine pictures. isLike is 1 when the current user likes it; thumbs counts
 * the likes. createTimeStamp is in milliseconds.
 */
public class DynamicBean {
    private int keyId;
    private String userId;
    private String name;
    private String headPortrait;
    private int isVip;
    private int isApprove;
    private int age;
    private int height;
    private int weight;
    private String constellation;
    private long createTimeStamp;
    private String content;
    private String location;
    private int thumbs;
    private String video;
    private String videoCapture;
    private int wide;
    private int high;
    private List<String> pictureUrl;
    private List<DynamicCommentBean> userCommentList;
    /**
     * Stored as an int; only exactly 1 reads as liked, so 0, 2 or -1 all give false.
     */
    private int isLike;

    public int getKeyId() { return keyId; }
    public void setKeyId(int keyId) { this.keyId = keyId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public int getIsVip() { return isVip; }
    public void setIsVip(int isVip) { this.isVip = isVip; }
    public int getIsApprove() { return isApprove; }
    public void setIsApprove(int isApprove) { this.isApprove = isApprove; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getConstellation() { return constellation; }
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public long getCreateTimeStamp() { return createTimeStamp; }
    public void setCreateTimeStamp(long createTimeStamp) { this.createTimeStamp = createTimeStamp; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getThumbs() { return thumbs; }
    public void setThumbs(int thumbs) { this.thumbs = thumbs; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getVideoCapture() { return videoCapture; }
    public void setVideoCapture(String videoCapture) { this.videoCapture = videoCapture; }
    public int getWide() { return wide; }
    public void setWide(int wide) { this.wide = wide; }
    public int getHigh() { return high; }
    public void setHigh(int high) { this.high = high; }
    /**
     * Returns the stored list itself, or null when none was set; callers that need no null check
     * use getPictureUri.
     */
    public List<String> getPictureUrl() { return pictureUrl; }
    public void setPictureUrl(List<String> pictureUrl) { this.pictureUrl = pictureUrl; }
    public List<DynamicCommentBean> getUserCommentList() { return userCommentList; }
    public void setUserCommentList(List<DynamicCommentBean> userCommentList) { this.userCommentList = userCommentList; }

    /**
     * Only the getter is boolean; the setter still takes the int form.
     */
    public boolean isLike() { return isLike == 1; }
    public void setIsLike(int isLike) { this.isLike = isLike; }

    /**
     * The picture urls as Uris for the photo viewer, in the same order; empty without pictures.
     */
    @JSONField(serialize = false, deserialize = false)
    public List<Uri> getPictureUri() {
        // A new list on each call, so changing it leaves pictureUrl untouched; e.g. three urls
        // give three Uris in the same order, and a null pictureUrl gives an empty list.
        List<Uri> uris = new ArrayList<>();
        if (pictureUrl != null) {
            for (String url : pictureUrl) {
                uris.add(Uri.parse(url));
            }
        }
        return uris;
    }
}
