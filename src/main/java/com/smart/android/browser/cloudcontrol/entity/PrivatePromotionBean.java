/*
 * Carries the private browser's promotion and push settings as unparsed strings: a promotion
 * switch and URL, information and URL push switches, a daily push limit, and day and night push
 * times. Every value stays a string, including the count and the times, so callers must parse them
 * and handle null. Getters and setters only read and write their field, with no defaults or
 * checks.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class PrivatePromotionBean {
    private String proSwitch;
    private String proUrl;
    private String openInformationPush;

    public String getDailyPushMaxCount() {
        return dailyPushMaxCount;
    }

    public void setDailyPushMaxCount(String dailyPushMaxCount) {
        this.dailyPushMaxCount = dailyPushMaxCount;
    }

    private String dailyPushMaxCount;

    public String getInformationPushTimeDay() {
        return informationPushTimeDay;
    }

    public void setInformationPushTimeDay(String informationPushTimeDay) {
        this.informationPushTimeDay = informationPushTimeDay;
    }

    public String getInformationPushTimeNight() {
        return informationPushTimeNight;
    }

    public void setInformationPushTimeNight(String informationPushTimeNight) {
        this.informationPushTimeNight = informationPushTimeNight;
    }

    private String informationPushTimeDay;
    private String informationPushTimeNight;

    public void setOpenURLPush(String openURLPush) {
        this.openURLPush = openURLPush;
    }

    public String getOpenURLPush() {
        return openURLPush;
    }

    private String openURLPush;

    public String getProSwitch() {
        return proSwitch;
    }

    public String getProUrl() {
        return proUrl;
    }

    public void setOpenInformationPush(String openInformationPush) {
        this.openInformationPush = openInformationPush;
    }

    public String getOpenInformationPush() {
        return openInformationPush;
    }

    public void setProSwitch(String proSwitch) {
        this.proSwitch = proSwitch;
    }

    public void setProUrl(String proUrl) {
        this.proUrl = proUrl;
    }

    @Override
    public String toString() {
        // Only proSwitch and proUrl appear in this string; the push-related fields are left out of
        // the output.
        return "PrivatePromotionBean{" +
                "proSwitch='" + proSwitch + '\'' +
                ", proUrl='" + proUrl + '\'' +
                '}';
    }
}
