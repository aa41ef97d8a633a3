package com.zennevo.play.commot.bean;

/**
 * One VIP benefit shown in the VIP screens: icon, title and description.
 */
public class VipInterests {
    public final int imgRes;
    public final String title;
    public final String content;

    public VipInterests(int imgRes, String title, String content) {
        this.imgRes = imgRes;
        this.title = title;
        this.content = content;
    }
}
