/*
 * Carries the data for a group greeting. The outer bean holds the allowance numbers, the offered
 * users and the texts to pick from. UserListBean is one offered user plus a flag saying whether
 * the greeting goes to them. All are plain getter and setter beans.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * Users offered for a group greeting, with the weekly greeting allowance (sayHiNum) and what is
 * left of it (surplusSayHiNum), and greeting texts to pick from (msgList).
 */
public class SayHelloBean {
    /**
     * sayHiNum is the full weekly allowance and surplusSayHiNum the part still left. For example,
     * 10 and 3 mean 7 greetings were already used this week.
     */
    private int sayHiNum;
    private int surplusSayHiNum;
    /**
     * Both lists stay null until set, so check them before iterating or picking a text.
     */
    private List<UserListBean> userList;
    private List<String> msgList;

    public int getSayHiNum() { return sayHiNum; }
    public void setSayHiNum(int sayHiNum) { this.sayHiNum = sayHiNum; }
    public int getSurplusSayHiNum() { return surplusSayHiNum; }
    public void setSurplusSayHiNum(int surplusSayHiNum) { this.surplusSayHiNum = surplusSayHiNum; }
    public List<UserListBean> getUserList() { return userList; }
    public void setUserList(List<UserListBean> userList) { this.userList = userList; }
    public List<String> getMsgList() { return msgList; }
    public void setMsgList(List<String> msgList) { this.msgList = msgList; }

    /**
     * Every offered user starts selected; select is local state, not sent by the server.
     */
    public static class UserListBean {
        private String userId;
        private String name;
        private String headPortrait;
        private String country;
        private String province;
        private String city;
        private int age;
        private int height;
        /**
         * Because of the true initializer, counting selected rows gives userList's size until some
         * row is set to false. For example, 5 offered users with one unticked gives 4.
         */
        private boolean select = true;

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getCountry() { return country; }
        public void setCountry(String country) { this.country = country; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
