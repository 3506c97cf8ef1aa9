/*
 * Holds app lock cloud settings as ints. broswer_entrance is returned unchanged.
 * internalRecommend_switch reads as true only when it equals ABLE (1), so its default of 0, or any
 * other value, reads as false.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class ApplockControl implements Serializable {
    public static final int ABLE = 1;
    public static final int UNABLE = 0;
    public static final int SHOW_BROSWER = 3;
    public static final int SHOW_ALL = 7;
    public int broswer_entrance;
    public int internalRecommend_switch = 0;

    public ApplockControl() {
    }

    public int getEntranceShowCloudState() {
        return broswer_entrance;
    }

    public boolean getInternalRecommendSwitch() {
        return internalRecommend_switch == ABLE;
    }

    @Override
    public String toString() {
        return "ApplockControl: broswer_entrance=" + broswer_entrance;
    }
}
