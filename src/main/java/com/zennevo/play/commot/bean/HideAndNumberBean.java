/*
 * Groups five sections, each a nested pair of int hideType and isApprove, plus a remainingTimes
 * count.
 */
package com.zennevo.play.commot.bean;

public class HideAndNumberBean {

    public AuthenticationBean authentication;
    public CarBean car;
    public EducationBean education;
    public EnterpriseBean enterprise;
    public EstateBean estate;
    public int remainingTimes;

    /**
     * The five nested classes have the same two fields but are distinct types, so one cannot be
     * assigned to another.
     */
    public static class AuthenticationBean {
        public int hideType;
        public int isApprove;
    }

    public static class CarBean {
        public int hideType;
        public int isApprove;
    }

    public static class EducationBean {
        public int hideType;
        public int isApprove;
    }

    public static class EnterpriseBean {
        public int hideType;
        public int isApprove;
    }

    public static class EstateBean {
        public int hideType;
        public int isApprove;
    }
}
