/*
 * Holds invitation and VIP data for one user: an invite code, an invite count, a VIP flag, type
 * and cumulative value, and sex, with plain getters and setters.
 */
package com.zennevo.play.commot.bean;

public class InvitationBean
{
    /**
     * inviteCode is the only reference field and starts null; every int field starts at 0 until it
     * is set.
     */
    private String inviteCode;

    public int getVipCumulative() {
        return vipCumulative;
    }

    public void setVipCumulative(int vipCumulative) {
        this.vipCumulative = vipCumulative;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    private int isVip;

    private int vipCumulative;

    private int vipType;
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getInviteNumber() {
        return inviteNumber;
    }

    public void setInviteNumber(int inviteNumber) {
        this.inviteNumber = inviteNumber;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int inviteNumber;

    private int sex;
}
