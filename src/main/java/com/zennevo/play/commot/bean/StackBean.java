/*
 * Carries one batch of home cards. The outer bean holds the countdown, the end marker and the
 * cards, and UserListBean is one card with its paging keyId and the user's profile basics. Paging
 * runs on these ints: each card carries a keyId for the next request, and endKeyId says whether
 * any batch follows. All are plain getter and setter beans with no logic.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * One batch of home cards. endTime is the seconds left until new cards come; a non-zero
 * endKeyId means there are no further batches.
 */
public class StackBean {
    /**
     * A count of seconds held as a long. For example, 3600 means new cards come in one hour. An
     * unset value stays 0.
     */
    private long endTime;
    /**
     * Only a non-zero endKeyId ends paging. An unset value stays 0, so a batch with no endKeyId
     * does not end it.
     */
    private int endKeyId;
    private List<UserListBean> userList;

    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getEndKeyId() { return endKeyId; }
    public void setEndKeyId(int endKeyId) { this.endKeyId = endKeyId; }
    public List<UserListBean> getUserList() { return userList; }
    public void setUserList(List<UserListBean> userList) { this.userList = userList; }

    /**
     * keyId is the card's cursor for the next batch; sex 1 is a woman.
     */
    public static class UserListBean {
        /**
         * keyId is an int, unlike the string userId, and an unset one stays 0.
         */
        private int keyId;
        private String userId;
        private String name;
        private String headPortrait;
        private int isVip;
        private int isApprove;
        private int photoAllNum;
        private String country;
        private String province;
        private String city;
        /**
         * sex is an int code. Only 1 is given a meaning here, and an unset value stays 0.
         */
        private int sex;
        private int age;
        private int height;
        private int weight;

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
        public int getPhotoAllNum() { return photoAllNum; }
        public void setPhotoAllNum(int photoAllNum) { this.photoAllNum = photoAllNum; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getWeight() { return weight; }
        public void setWeight(int weight) { this.weight = weight; }
    }
}
