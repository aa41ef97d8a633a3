/*
 * Display item with an image resource id, text, a type, a checked state and a hide flag. All of
 * these are set once in the constructor, and there are no setters.
 */
package com.zennevo.play.commot.bean;

public class PersonalCertificationBean
{
    public PersonalCertificationBean(int imgRes, String txt, int hide, boolean isCheck,int type) {
        this.imgRes = imgRes;
        this.txt = txt;
        this.hide = hide;
        this.isCheck = isCheck;
        this.type = type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTxt() {
        return txt;
    }

    /**
     * Any hide value other than 1, such as 0 or 2, gives false.
     */
    public boolean isHide() {
        return hide == 1;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public int getType() {
        return type;
    }

    private int imgRes;
    private boolean isCheck;
    private String txt;
    private int type;
    private int hide;// 1开启

}
