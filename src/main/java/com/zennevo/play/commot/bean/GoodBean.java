/*
 * Carries one page of the user list. The outer bean holds the page count, the dataType flag and
 * the rows, and each RowsBean is one listed user. Both are plain getter and setter beans with no
 * logic.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * One page of the user list. pageNum is the number of pages; dataType 1 marks recommended users
 * shown when the filter found nobody.
 */
public class GoodBean {
    /**
     * pageNum is the total, not the index of this page, so a pager compares its own page counter
     * against it to know when to stop.
     */
    private int pageNum;
    /**
     * An unset dataType stays 0, which is not the recommended-users marker 1.
     */
    private int dataType;
    /**
     * rows is null until set, so check it before iterating.
     */
    private List<RowsBean> rows;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    public static class RowsBean {
        private String userId;
        private String name;
        private String headPortrait;
        private String country;
        private int isVip;
        private int isApprove;
        /**
         * age, height and weight are ints with no unit stated here. An unset one stays 0, which
         * can't be told apart from a real 0.
         */
        private int age;
        private int height;
        private int weight;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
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
    }
}
