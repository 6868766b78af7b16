/*
 * Holds four account settings in mutable fields, set together by the constructor and changed one
 * at a time through setters.
 */
package com.norrodor.android.model;

public class AccountSettingModel {
    /**
     * Primitive boolean, so it can never be null, unlike the three String fields.
     */
    private boolean twoFactor;



    /**
     * Stored exactly as given; no format for the day, zone or login value is checked here.
     */
    private String firstDayOfWeek;
    private String timeZone;
    private String lastLogin;

    public AccountSettingModel(boolean twoFactor, String firstDayOfWeek, String timeZone, String lastLogin) {
        this.twoFactor = twoFactor;
        this.firstDayOfWeek = firstDayOfWeek;
        this.timeZone = timeZone;
        this.lastLogin = lastLogin;
    }

    public boolean isTwoFactor() {
        return twoFactor;
    }

    public void setTwoFactor(boolean twoFactor) {
        this.twoFactor = twoFactor;
    }
    public String getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public void setFirstDayOfWeek(String firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;


    }
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }
}
