/*
 * Carries one user's profile page in three parts. UserBean holds the public fields,
 * UserPrivateBean the private ones, and the outer bean holds counters that belong to the viewing
 * user rather than to the profile. All are plain getter and setter beans. The only library type is
 * fastjson's JSONObject, used for the region names so that each language's text is read by key.
 * Defaults on the like fields make a profile without them read as not liked with zero likes.
 */
package com.zennevo.play.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A user's profile page. remainingTimes and socialAccountNum are the current user's unlocks left
 * for certifications and contact accounts; samHobbyNum counts shared hobbies.
 */
public class UserDetailsBean {
    /**
     * user and userPrivate stay null until set, so a screen drawing only the public part must not
     * assume the private one exists.
     */
    private UserBean user;
    private UserPrivateBean userPrivate;
    /**
     * These counts are the viewer's, not the profile owner's. For example, remainingTimes 2 means
     * two more certification unlocks, and 0 means none left.
     */
    private int remainingTimes;
    private int socialAccountNum;
    private int samHobbyNum;

    public UserBean getUser() { return user; }
    public void setUser(UserBean user) { this.user = user; }
    public UserPrivateBean getUserPrivate() { return userPrivate; }
    public void setUserPrivate(UserPrivateBean userPrivate) { this.userPrivate = userPrivate; }
    public int getRemainingTimes() { return remainingTimes; }
    public void setRemainingTimes(int remainingTimes) { this.remainingTimes = remainingTimes; }
    public int getSocialAccountNum() { return socialAccountNum; }
    public void setSocialAccountNum(int socialAccountNum) { this.socialAccountNum = socialAccountNum; }
    public int getSamHobbyNum() { return samHobbyNum; }
    public void setSamHobbyNum(int samHobbyNum) { this.samHobbyNum = samHobbyNum; }

    /**
     * Public part of a profile. sex 1 is a woman. Each xxxCheck is 1 when certified and hideXxx
     * non-zero when the user hides it. likedEach and isLiked are "1" or "0"; likedNum is a numeric
     * string. The region names are JSON objects keyed by language ("en", "zh", "cht"); country,
     * province and city are the plain names. Photo lists are comma separated urls.
     */
    public static class UserBean {
        private String userId;
        /**
         * ryId is kept apart from userId, and nothing here links the two, so a lookup keyed by one
         * can't use the other.
         */
        private String ryId;
        /**
         * name and nickname are two separate strings, and neither is filled from the other here.
         */
        private String name;
        private String nickname;
        private String headPortrait;
        /**
         * Only sex 1 is given a meaning here, and an unset value stays 0.
         */
        private int sex;
        private int age;
        private int height;
        private int weight;
        private String constellation;
        private int isVip;
        private int vipLevel;
        private int isApprove;
        /**
         * The plain names sit beside the JSON name maps. One language is read by key, for example
         * countryName.getString("en"). fastjson returns null for a key that is absent.
         */
        private String country;
        private String province;
        private String city;
        private JSONObject countryName;
        private JSONObject provinceName;
        private JSONObject cityName;
        /**
         * Kept as a string, so parse it before comparing distances numerically.
         */
        private String distanceStr;
        /**
         * The photo fields split on commas, so "a.jpg,b.jpg" gives two urls. An empty string split
         * with String.split(",") gives one empty entry, so blank entries are skipped before
         * loading.
         */
        private String dynamicPictures;
        private String lifePhotos;
        private String videoAuth;
        /**
         * checkManually and the four xxxCheck fields are ints in which only 1 means certified. Any
         * other value, including the unset 0, does not count.
         */
        private int checkManually;
        private int educationCheck;
        private int carCheck;
        private int estateCheck;
        private int enterpriseCheck;
        /**
         * Each hideXxx pairs with the check of the same subject. A certified but hidden degree has
         * educationCheck 1 and hideEducation 1, so a reader tests both before showing it.
         */
        private int hideAuthentication;
        private int hideEducation;
        private int hideCar;
        private int hideEstate;
        private int hideEnterprise;
        private int hideSocialAccount;
        /**
         * aimId and friendAim are strings beside the label lists. aimList and wantedList hold
         * LabelBean entries, each an id and its shown text, and stay null until set.
         */
        private String aimId;
        private String friendAim;
        private List<LabelBean> aimList;
        private List<LabelBean> wantedList;
        private String selfIntroduction;
        private int canSeePriPhoto;
        /**
         * Both start as "", which is neither "1" nor "0". Testing with "1".equals(value) makes an
         * unset or null value read as not liked.
         */
        private String likedEach = "";
        private String isLiked = "";
        /**
         * Starts as "0" and is a string, so Integer.parseInt gives the count: "12" becomes 12,
         * while a null set later throws NumberFormatException.
         */
        private String likedNum = "0";

        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getRyId() { return ryId; }
        public void setRyId(String ryId) { this.ryId = ryId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        public int getWeight() { return weight; }
        public void setWeight(int weight) { this.weight = weight; }
        public String getConstellation() { return constellation; }
        public void setConstellation(String constellation) { this.constellation = constellation; }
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
        public JSONObject getCountryName() { return countryName; }
        public void setCountryName(JSONObject countryName) { this.countryName = countryName; }
        public JSONObject getProvinceName() { return provinceName; }
        public void setProvinceName(JSONObject provinceName) { this.provinceName = provinceName; }
        public JSONObject getCityName() { return cityName; }
        public void setCityName(JSONObject cityName) { this.cityName = cityName; }
        public String getDistanceStr() { return distanceStr; }
        public void setDistanceStr(String distanceStr) { this.distanceStr = distanceStr; }
        public String getDynamicPictures() { return dynamicPictures; }
        public void setDynamicPictures(String dynamicPictures) { this.dynamicPictures = dynamicPictures; }
        public String getLifePhotos() { return lifePhotos; }
        public void setLifePhotos(String lifePhotos) { this.lifePhotos = lifePhotos; }
        public String getVideoAuth() { return videoAuth; }
        public void setVideoAuth(String videoAuth) { this.videoAuth = videoAuth; }
        public int getCheckManually() { return checkManually; }
        public void setCheckManually(int checkManually) { this.checkManually = checkManually; }
        public int getEducationCheck() { return educationCheck; }
        public void setEducationCheck(int educationCheck) { this.educationCheck = educationCheck; }
        public int getCarCheck() { return carCheck; }
        public void setCarCheck(int carCheck) { this.carCheck = carCheck; }
        public int getEstateCheck() { return estateCheck; }
        public void setEstateCheck(int estateCheck) { this.estateCheck = estateCheck; }
        public int getEnterpriseCheck() { return enterpriseCheck; }
        public void setEnterpriseCheck(int enterpriseCheck) { this.enterpriseCheck = enterpriseCheck; }
        public int getHideAuthentication() { return hideAuthentication; }
        public void setHideAuthentication(int hideAuthentication) { this.hideAuthentication = hideAuthentication; }
        public int getHideEducation() { return hideEducation; }
        public void setHideEducation(int hideEducation) { this.hideEducation = hideEducation; }
        public int getHideCar() { return hideCar; }
        public void setHideCar(int hideCar) { this.hideCar = hideCar; }
        public int getHideEstate() { return hideEstate; }
        public void setHideEstate(int hideEstate) { this.hideEstate = hideEstate; }
        public int getHideEnterprise() { return hideEnterprise; }
        public void setHideEnterprise(int hideEnterprise) { this.hideEnterprise = hideEnterprise; }
        public int getHideSocialAccount() { return hideSocialAccount; }
        public void setHideSocialAccount(int hideSocialAccount) { this.hideSocialAccount = hideSocialAccount; }
        public String getAimId() { return aimId; }
        public void setAimId(String aimId) { this.aimId = aimId; }
        public String getFriendAim() { return friendAim; }
        public void setFriendAim(String friendAim) { this.friendAim = friendAim; }
        public List<LabelBean> getAimList() { return aimList; }
        public void setAimList(List<LabelBean> aimList) { this.aimList = aimList; }
        public List<LabelBean> getWantedList() { return wantedList; }
        public void setWantedList(List<LabelBean> wantedList) { this.wantedList = wantedList; }
        public String getSelfIntroduction() { return selfIntroduction; }
        public void setSelfIntroduction(String selfIntroduction) { this.selfIntroduction = selfIntroduction; }
        public int getCanSeePriPhoto() { return canSeePriPhoto; }
        public void setCanSeePriPhoto(int canSeePriPhoto) { this.canSeePriPhoto = canSeePriPhoto; }
        public String getLikedEach() { return likedEach; }
        public void setLikedEach(String likedEach) { this.likedEach = likedEach; }
        public String getIsLiked() { return isLiked; }
        public void setIsLiked(String isLiked) { this.isLiked = isLiked; }
        public String getLikedNum() { return likedNum; }
        public void setLikedNum(String likedNum) { this.likedNum = likedNum; }
    }

    /**
     * Private part of a profile. Marital status, smoke and drink are option indexes as strings;
     * annual income is a range in thousands.
     */
    public static class UserPrivateBean {
        /**
         * The bounds are in thousands, so low 50 and high 100 mean 50000 to 100000. Unset, both
         * stay 0.
         */
        private int annualIncomeLow;
        private int annualIncomeHigh;
        private String job;
        /**
         * Option indexes kept as strings: Integer.parseInt turns "2" into index 2. An unset value
         * is null, not a default index.
         */
        private String maritalStatus;
        private String smoke;
        private String drink;
        /**
         * Uses the same comma-separated url form as the public photo lists, so the same
         * empty-entry handling applies.
         */
        private String privatePhotos;
        /**
         * Holds groups, each with an icon url and its own labels, so listing every hobby takes a
         * loop over groups and one over each group's list. It stays null until set.
         */
        private List<HobbyLabelBean> hobbyList;

        public int getAnnualIncomeLow() { return annualIncomeLow; }
        public void setAnnualIncomeLow(int annualIncomeLow) { this.annualIncomeLow = annualIncomeLow; }
        public int getAnnualIncomeHigh() { return annualIncomeHigh; }
        public void setAnnualIncomeHigh(int annualIncomeHigh) { this.annualIncomeHigh = annualIncomeHigh; }
        public String getJob() { return job; }
        public void setJob(String job) { this.job = job; }
        public String getMaritalStatus() { return maritalStatus; }
        public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }
        public String getSmoke() { return smoke; }
        public void setSmoke(String smoke) { this.smoke = smoke; }
        public String getDrink() { return drink; }
        public void setDrink(String drink) { this.drink = drink; }
        public String getPrivatePhotos() { return privatePhotos; }
        public void setPrivatePhotos(String privatePhotos) { this.privatePhotos = privatePhotos; }
        public List<HobbyLabelBean> getHobbyList() { return hobbyList; }
        public void setHobbyList(List<HobbyLabelBean> hobbyList) { this.hobbyList = hobbyList; }
    }
}
