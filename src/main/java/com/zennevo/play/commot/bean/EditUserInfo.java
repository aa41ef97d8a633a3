/*
 * Public-field profile form for editing a user: identity and contact strings, location names with
 * matching id strings, numeric height, weight and income bounds, and label lists with counts.
 */
package com.zennevo.play.commot.bean;

import java.util.List;

public class EditUserInfo {

    /**
     * aimNum, wantedNum and hobbyNum sit beside their lists, but nothing here keeps a count equal
     * to its list's size.
     */
    public String aimId;
    public int aimNum;
    public List<LabelBean> aimList;
    public List<LabelBean> allAimList;
    public List<LabelBean> allWantedList;
    /**
     * The income bounds are separate ints, and the class does not enforce low <= high.
     */
    public int annualIncomeHigh;
    public int annualIncomeLow;
    public String birthday;
    public String city;
    public String cityId;
    public String country;
    public String countryId;
    public String drink;
    public String education;
    public String email;
    public String facebook;
    public int height;
    public List<HobbyLabelBean> hobbyList;
    public int hobbyNum;
    public String job;
    public String maritalStatus;
    public String name;
    public String newHobby;
    public String province;
    public String provinceId;
    public String qq;
    public String race;
    public String selfIntroduction;
    public String skinColour;
    public String smoke;
    public int socialNum;
    public String userId;
    public String wantedId;
    public List<LabelBean> wantedList;
    public int wantedNum;
    public String wechat;
    public int weight;

}
