/*
 * Holds the logged-in user's session and profile state: tokens, user id, name, head portrait, sex,
 * VIP and approval flags, six hide flags, and location both as plain strings and as fastjson
 * JSONObject names. It implements Serializable, so an instance can go through Java serialization,
 * which also needs the object in every non-transient field to be serializable. Each getter and
 * setter reads or writes one field directly, with no validation or derived values.
 */
package com.zennevo.play.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class LoginBean implements Serializable{

    /**
     * city, country and province start as null, unlike most String fields here, which start empty,
     * so callers should allow null.
     */
    private String city;
    /**
     * The JSONObject name fields are separate from the city, country and province strings; setting
     * one never updates the other.
     */
    private JSONObject cityName;

    private String country;

    public JSONObject getCountryName() {
        return countryName;
    }

    public void setCountryName(JSONObject countryName) {
        this.countryName = countryName;
    }

    public JSONObject getCityName() {
        return cityName;
    }

    public void setCityName(JSONObject cityName) {
        this.cityName = cityName;
    }

    public JSONObject getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(JSONObject provinceName) {
        this.provinceName = provinceName;
    }

    private JSONObject countryName;
    private JSONObject provinceName;
    /**
     * vipTime starts as an empty string, so it is null only if a setter passes null.
     */
    private String vipTime = "";

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String province;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * token and ryToken are independent strings, both empty until set.
     */
    private String token = "";

    public String getInfoPercent() {
        return infoPercent;
    }

    public void setInfoPercent(String infoPercent) {
        this.infoPercent = infoPercent;
    }

    /**
     * infoPercent is held as a String, so any arithmetic on it needs parsing first.
     */
    private String infoPercent = "";

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    private String ryToken = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String userId = "";

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * sex is set to 0 explicitly; the other int flags below also start at 0 by default.
     */
    private int sex = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name = "";

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    private String headPortrait = "";

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public int getHideAuthentication() {
        return hideAuthentication;
    }

    public void setHideAuthentication(int hideAuthentication) {
        this.hideAuthentication = hideAuthentication;
    }

    public int getHideSocialAccount() {
        return hideSocialAccount;
    }

    public void setHideSocialAccount(int hideSocialAccount) {
        this.hideSocialAccount = hideSocialAccount;
    }

    public int getHideEducation() {
        return hideEducation;
    }

    public void setHideEducation(int hideEducation) {
        this.hideEducation = hideEducation;
    }

    public int getHideEnterprise() {
        return hideEnterprise;
    }

    public void setHideEnterprise(int hideEnterprise) {
        this.hideEnterprise = hideEnterprise;
    }

    public int getHideEstate() {
        return hideEstate;
    }

    public void setHideEstate(int hideEstate) {
        this.hideEstate = hideEstate;
    }

    public int getHideCar() {
        return hideCar;
    }

    public void setHideCar(int hideCar) {
        this.hideCar = hideCar;
    }

    /**
     * These int flags hold whatever values are set; there is no range check and no mapping to
     * booleans.
     */
    private int isVip;
    private int isApprove;
    /**
     * The hide flags share names with the sections of HideAndNumberBean, plus one for the social
     * account, but nothing here copies values between the two classes.
     */
    private int hideAuthentication;
    private int hideSocialAccount;
    private int hideEducation;
    private int hideEnterprise;
    private int hideEstate;
    private int hideCar;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
