/*
 * Carries one page of a like or visit list. The outer bean gives the page count and the rows, and
 * each RowsBean is one user shown in the list with mutual-like, VIP, region and distance data.
 * Both are plain getter and setter beans.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * One page of the "I like", "likes me" and "saw me" lists; pageNum is the number of pages.
 */
public class MessageTopBean {
    /**
     * This is the total number of pages, not the index of the current page, so a pager stops once
     * its own counter reaches this value.
     */
    private int pageNum;
    /**
     * rows stays null until set, so check it before iterating.
     */
    private List<RowsBean> rows;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    /**
     * likedEach is "1" when both users like each other; distanceStr is in km, "0" when unknown.
     */
    public static class RowsBean {
        private String userId;
        private String name;
        private String headPortrait;
        /**
         * Starts as "", so a row never given a likedEach reads as not mutual, since only "1" means
         * both users like each other. Compare with "1".equals(likedEach) rather than ==.
         */
        private String likedEach = "";
        private int isVip;
        private int vipLevel;
        private int isApprove;
        private String country;
        private String province;
        private String city;
        /**
         * Kept as a string, so parse it before any arithmetic. "0" stands for unknown, not for
         * zero km, so it must not sort as the nearest user.
         */
        private String distanceStr;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getLikedEach() { return likedEach; }
        public void setLikedEach(String likedEach) { this.likedEach = likedEach; }
        public int getIsVip() { return isVip; }
        public void setIsVip(int isVip) { this.isVip = isVip; }
        public int getVipLevel() { return vipLevel; }
        public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
        public int getIsApprove() { return isApprove; }
        public void setIsApprove(int isApprove) { this.isApprove = isApprove; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getDistanceStr() { return distanceStr; }
        public void setDistanceStr(String distanceStr) { this.distanceStr = distanceStr; }
    }
}
