package com.zennevo.play.commot.bean;

/**
 * Answer of the email binding request; posted on the event bus once the address is bound.
 */
public class AccountBindBean {
    private String userEmail;

    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
}
