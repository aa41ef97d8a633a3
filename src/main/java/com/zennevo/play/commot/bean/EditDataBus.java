/*
 * Carries a user's edit data: two fastjson JSONObject records, user and userPrivate, plus public
 * and private photo path lists and a head path. Each setter stores the reference it is given as
 * is.
 */
package com.zennevo.play.commot.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class EditDataBus
{
    private JSONObject user;
    private List<String> privatePhotos;

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    /**
     * headPath starts as an empty string, but both lists and both JSON objects stay null until
     * set, so readers must null-check them.
     */
    private String headPath = "";
    public List<String> getPublicPhotos() {
        return publicPhotos;
    }

    public void setPublicPhotos(List<String> publicPhotos) {
        this.publicPhotos = publicPhotos;
    }

    private List<String> publicPhotos;
    public List<String> getPrivatePhotos() {
        return privatePhotos;
    }

    public void setPrivatePhotos(List<String> privatePhotos) {
        this.privatePhotos = privatePhotos;
    }


    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public JSONObject getUserPrivate() {
        return userPrivate;
    }

    public void setUserPrivate(JSONObject userPrivate) {
        this.userPrivate = userPrivate;
    }

    private JSONObject userPrivate;

}
