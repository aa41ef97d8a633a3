package com.zennevo.play.commot.bean.event;

/**
 * Event: the contact-account unlocks left (num) after viewing user userId's accounts.
 */
public class SocialAccountNum {
    public final String userId;
    public final int num;

    public SocialAccountNum(String userId, int num) {
        this.userId = userId;
        this.num = num;
    }
}
