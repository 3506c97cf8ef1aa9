/*
 * Groups lock-screen cloud settings into sections: a main-interface float, a notice bar, an index
 * icon, a setting pop-up, an exit pop-up, a charge pop-up and a switch block. Every class is a
 * passive data holder. Unset int fields read as 0 and unset object fields as null. The toString
 * methods only format values for logging.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudControlScreenLockBean implements Serializable {
    public MainInterfaceFloat mainInterfaceFloat;
    public NoticeBarBean noticeBar;
    public IndexIcon indexIcon;
    public SettingPopup settingPopup;
    public ExitKillvirusPopup exitKillvirusPopup;
    public ChargePopupBean chargePopup;
    /**
     * Gson's SerializedName maps this field to the JSON key "switch", because switch is a Java
     * keyword and cannot be used as a field name.
     */
    @SerializedName("switch")
    public Switch mSwitch;

    /**
     * Both values are ints that read as 0 when unset. What an opportunity value selects is not
     * decided in this class.
     */
    public static class MainInterfaceFloat implements Serializable{
        public int opportunity;
        public int frequency;

        @Override
        public String toString() {
            return "MainInterfaceFloat{" +
                    "opportunity=" + opportunity +
                    "'frequency=" + frequency +
                    '}';
        }
    }

    /**
     * lockscreenAd and chargingMenu are int flags. No helper here interprets them, so the meaning
     * of each value lies with the code that reads them.
     */
    public static class Switch implements  Serializable {
        //锁屏广告开关
        public int lockscreenAd;
        public int chargingMenu;

        @Override
        public String toString() {
            return "Switch{" +
                    "lockscreenAd=" + lockscreenAd +
                    "'chargingMenu=" + chargingMenu +
                    '}';
        }
    }

    /**
     * dayFrequency and guidePage are ints, but duration is a String, so a caller that needs a
     * numeric duration must parse it.
     */
    public static class ChargePopupBean implements Serializable {
        public int dayFrequency;//当天频次
        public String content; //文案
        public String duration;//持续时间
        public int guidePage; //引导页开关

        @Override
        public String toString() {
            return "ChargePopupBean{" +
                    "dayFrequency=" + dayFrequency +
                    "'content=" + content +
                    "'duration=" + duration +
                    "'guidePage=" + guidePage +
                    '}';
        }
    }

    /**
     * Per its note, conflict is a string flag for whether this pop-up clashes with other lock
     * screens. No helper here decodes it.
     */
    public static class ExitKillvirusPopup implements  Serializable {
        public int frequency;//频次
        public String conflict;//是否与其他锁屏冲突
        public String content;
        public int guidePage; //引导页开关

        @Override
        public String toString() {
            return "ExitKillvirusPopup{" +
                    "frequency=" + frequency +
                    "'conflict=" + conflict +
                    "'content=" + content +
                    "'guidePage=" + guidePage +
                    '}';
        }
    }

    /**
     * Same frequency, conflict and content fields as ExitKillvirusPopup, but without a guide-page
     * switch.
     */
    public static class SettingPopup implements  Serializable {
        public int frequency;//频次
        public String conflict;//是否与其他锁屏冲突
        public String content;

        @Override
        public String toString() {
            return "SettingPopup{" +
                    "frequency=" + frequency +
                    "'conflict=" + conflict +
                    "'content=" + content +
                    '}';
        }
    }

    /**
     * Both icon and showMode are kept as raw strings.
     */
    public static class IndexIcon implements Serializable {
        public String icon;
        public String showMode;

        @Override
        public String toString() {
            return "IndexIcon{" +
                    "icon=" + icon +
                    "'showMode" + showMode +
                    '}';
        }
    }

    /**
     * Three int counts or times plus display text. Unset ints read as 0, so a caller cannot tell a
     * real 0 from a missing value.
     */
    public static class NoticeBarBean implements Serializable {

        public int dayFrequency;
        public int runTime;
        public int intervalLastTime;
        public String content;

        @Override
        public String toString() {
            return "NoticeBarBean{" +
                    "dayFrequency=" + dayFrequency +
                    "'runTime=" + runTime +
                    "'intervalLastTime=" + intervalLastTime +
                    "'content=" + content +
                    '}';
        }
    }


    @Override
    public String toString() {
        return "CloudControlScreenLockBean{" +
                "chargePopup=" + chargePopup +
                "'noticeBar=" + noticeBar +
                "'indexIcon=" + indexIcon +
                "'settingPopup=" + settingPopup +
                "'exitKillvirusPopup=" + exitKillvirusPopup +
                '}';
    }
}
