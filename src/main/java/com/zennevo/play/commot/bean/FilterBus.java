/*
 * Holds the search filter as two nested beans. The outer FilterBus keeps the age and height bounds
 * open to every user, and its VipFilter keeps the conditions reserved for VIP users. Both are
 * plain getter and setter beans with no validation. The order of min and max, the location code
 * and the comma lists are therefore kept only by the code that fills and reads them.
 */
package com.zennevo.play.commot.bean;

/**
 * The search filter, kept in SugarConst.FILTERBUS and posted on the event bus when applied.
 * Ages and heights are for everyone; vipFilter holds the VIP-only conditions.
 */
public class FilterBus {
    /**
     * yearMin and yearMax bound the age. Unset bounds stay 0, and nothing here checks that min is
     * not above max; the same holds for the height bounds.
     */
    private int yearMin;
    private int yearMax;
    private int heightMin;
    private int heightMax;
    /**
     * vipFilter is null until set, so a reader checks it before reading any VIP condition.
     */
    private VipFilter vipFilter;

    public int getYearMin() { return yearMin; }
    public void setYearMin(int yearMin) { this.yearMin = yearMin; }
    public int getYearMax() { return yearMax; }
    public void setYearMax(int yearMax) { this.yearMax = yearMax; }
    public int getHeightMin() { return heightMin; }
    public void setHeightMin(int heightMin) { this.heightMin = heightMin; }
    public int getHeightMax() { return heightMax; }
    public void setHeightMax(int heightMax) { this.heightMax = heightMax; }
    public VipFilter getVipFilter() { return vipFilter; }
    public void setVipFilter(VipFilter vipFilter) { this.vipFilter = vipFilter; }

    /**
     * location: -1 none, 0 within dis km of the phone, 1 the user's own region, 2 another region
     * (address and its ids; -1 for a missing level). The list conditions are comma lists of
     * option indexes, "" for any.
     */
    public static class VipFilter {
        /**
         * Starts at -1, so a new VipFilter applies no location condition until location is set.
         */
        private int location = -1;
        private int dis;
        private String address;
        /**
         * The three ids start at -1, the missing-level marker. An address with only two levels,
         * say a country and a province, sets addressId1 and addressId2 and leaves addressId3 at
         * -1.
         */
        private int addressId1 = -1;
        private int addressId2 = -1;
        private int addressId3 = -1;
        /**
         * Income and weight bounds start at 0, and no order check is made between min and max.
         */
        private int incomeMin;
        private int incomeMax;
        private int weightMin;
        private int weightMax;
        /**
         * All five flags start false, so a new VipFilter has none of them set.
         */
        private boolean justVip;
        private boolean havePhoto;
        private boolean lookMe;
        private boolean likeMe;
        private boolean meLike;
        /**
         * Each list condition starts null, not "". A reader that treats "" as any must handle null
         * the same way. A set value such as "0,2" picks options 0 and 2.
         */
        private String education;
        private String race;
        private String smoke;
        private String drink;
        private String marriage;
        private String tattoo;
        private String shape;

        public int getLocation() { return location; }
        public void setLocation(int location) { this.location = location; }
        public int getDis() { return dis; }
        public void setDis(int dis) { this.dis = dis; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getAddressId1() { return addressId1; }
        public void setAddressId1(int addressId1) { this.addressId1 = addressId1; }
        public int getAddressId2() { return addressId2; }
        public void setAddressId2(int addressId2) { this.addressId2 = addressId2; }
        public int getAddressId3() { return addressId3; }
        public void setAddressId3(int addressId3) { this.addressId3 = addressId3; }
        public int getIncomeMin() { return incomeMin; }
        public void setIncomeMin(int incomeMin) { this.incomeMin = incomeMin; }
        public int getIncomeMax() { return incomeMax; }
        public void setIncomeMax(int incomeMax) { this.incomeMax = incomeMax; }
        public int getWeightMin() { return weightMin; }
        public void setWeightMin(int weightMin) { this.weightMin = weightMin; }
        public int getWeightMax() { return weightMax; }
        public void setWeightMax(int weightMax) { this.weightMax = weightMax; }
        public boolean isJustVip() { return justVip; }
        public void setJustVip(boolean justVip) { this.justVip = justVip; }
        public boolean isHavePhoto() { return havePhoto; }
        public void setHavePhoto(boolean havePhoto) { this.havePhoto = havePhoto; }
        public boolean isLookMe() { return lookMe; }
        public void setLookMe(boolean lookMe) { this.lookMe = lookMe; }
        public boolean isLikeMe() { return likeMe; }
        public void setLikeMe(boolean likeMe) { this.likeMe = likeMe; }
        public boolean isMeLike() { return meLike; }
        public void setMeLike(boolean meLike) { this.meLike = meLike; }
        public String getEducation() { return education; }
        public void setEducation(String education) { this.education = education; }
        public String getRace() { return race; }
        public void setRace(String race) { this.race = race; }
        public String getSmoke() { return smoke; }
        public void setSmoke(String smoke) { this.smoke = smoke; }
        public String getDrink() { return drink; }
        public void setDrink(String drink) { this.drink = drink; }
        public String getMarriage() { return marriage; }
        public void setMarriage(String marriage) { this.marriage = marriage; }
        public String getTattoo() { return tattoo; }
        public void setTattoo(String tattoo) { this.tattoo = tattoo; }
        /**
         * shape takes the same comma list of option indexes as the other list conditions.
         */
        public String getShape() { return shape; }
    }
}
