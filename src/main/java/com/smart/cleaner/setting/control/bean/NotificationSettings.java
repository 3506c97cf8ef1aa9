/*
 * Default values for notifications, dialogs, toasts and an entry ad, grouped into static nested
 * classes by feature, each holding only public static final constants and no state or methods.
 * Callers must qualify a constant with its nested class, since names such as DEFAULT_BAR_SWITCH
 * and DEFAULT_HOURS_LATER recur with different values: DEFAULT_HOURS_LATER is 72 in Rubbish, Ram,
 * Cpu and AppMgt but 24 in ScreenLock.
 */
package com.smart.cleaner.setting.control.bean;

public class NotificationSettings {

    public static class Common {

        /**
         * Colours are kept as '#' plus six hex digits rather than as int values.
         */
        public static final String DEFAULT_NOTIFICATION_TEXT_COLOR = "#2c2c2c";

        public static final String DEFAULT_NOTIFICATION_BG_COLOR = "#ffffff";

        /**
         * Comma-separated item tokens with no spaces; this list has 11 entries and the next has
         * 12, so code splitting on ',' must not assume a fixed count.
         */
        public static final String DEFAULT_NOTIFICATION_SORT = "t5,t2,t1,t3,t4,t10,t11,t7,t12,t8,t9";
        public static final String DEFAULT_NOTIFICATION_SORT1 = "t11,t10,t14,t13,t3,t4,t15,t16,t5,t12,t8,t9";

        public static final int DEFAULT_NOTIFY_COUNT_CLICK = 1;
        // 通知的下次显示通知次数
        public static final int DEFAULT_NOTIFY_NEXT_SHOW_MAX_COUNT = 3;
        /**
         * The default next-show count of 2 is one below the maximum of 3 declared above it.
         */
        public static final int DEFAULT_NOTIFY_NEXT_SHOW_COUNT = 2;

        /**
         * Written as 2 * 60, so the stored value is 120; DEFAULT_MIN_NOTIFY_INTERVAL_ONEDAY below
         * likewise works out to 60.
         */
        public static final int DEFAULT_PROCESS_SURVIVAL_TIME = 2 * 60;

        public static final int DEFAULT_MAX_NOTIFY_COUNT_ONEDAY = 2;

        public static final int DEFAULT_MIN_NOTIFY_INTERVAL_ONEDAY = 1 * 60;

        // 通知栏允许显示的时期
        public static final int DEFAULT_NOTIFY_ALLOW_BEGIN_HOUR = 9;
        /**
         * Both bounds are whole-hour values, with begin 9 before stop 23.
         */
        public static final int DEFAULT_NOTIFY_ALLOW_STOP_HOUR = 23;

    }

    public static class Rubbish {

        public static final int DEFAULT_NOTIFY_RUBBISH_APP_CACHE_SIZE = 200;
        public static final int DEFAULT_NOTIFY_RUBBISH_SYSTEM_CACHE_SIZE = 300;

        public static final int DEFAULT_UNUSED_INTERVAL_DAY_THRESOLD = 3;
        public static final int DEFAULT_NOTIFY_RUBBISH_ALLTIMES = 1;
        /**
         * The notification classes use a boolean DEFAULT_BAR_SWITCH set to true, while the dialog
         * classes below use an int DEFAULT_SWITCH_BAR set to 0.
         */
        public static final boolean DEFAULT_BAR_SWITCH = true;

        // SD 剩余空间原提示
        public static final int DEFAULT_SDCARD_FREE_SPACE_NOTIFY_FREQUENCY = 0;
        /**
         * Two free-space thresholds coexist: 20 here and 5 in
         * DEFAULT_SDCARD_FREE_SPACE_NOTIFY_THRESOLD2.
         */
        public static final int DEFAULT_SDCARD_FREE_SPACE_NOTIFY_THRESOLD = 20;

        //  剩余空间垃圾清理原提示
        public static final int DEFAULT_SDCARD_FREE_SPACE_NOTIFY_THRESOLD2 = 5;

        /**
         * Every *_FREQUENCY default in this file is 0 except ScreenLock's, which is 24 * 60.
         */
        public static final int DEFAULT_OVER_DAT_NOTIFY_FREQUENCY = 0;

        public static final int DEFAULT_HOURS_LATER = 72;

        // 垃圾太多时的通知
        public static final int DEFAULT_JUNK_OVERSIZE_THRESOLD = 500;
        public static final int DEFAULT_JUNK_OVER_SIZE_NOTIFY_FREQUENCY = 0;

    }

    public static class Ram {
        public static final int DEFAULT_RAM_OVER_DAY_NO_USED_SPACE_NOTIFY_THRESOLD = 20;

        public static final int DEFAULT_RAM_OVER_DAY_NO_USED_NOTIFY_THRESOLD = 3;

        public static final int DEFAULT_RAM_OVER_DAYS_NO_USED_NOTIFY_FREQUENCY = 0;

        public static final int DEFAULT_RAM_FREE_SPACE_NOTIFY_THRESOLD = 30;
        public static final int DEFAULT_RAM_FREE_SPACE_NOTIFY_FREQUENCY = 0;

        public static final int DEFAULT_NOTIFY_RAM_ALLTIMES = 1;
        public static final boolean DEFAULT_BAR_SWITCH = true;

        public static final int DEFAULT_HOURS_LATER = 72;

    }

    public static class Cpu {
        /**
         * DEFAULT_CPU_DAY_UNUSE is 7 while DEFAULT_CPU_NOT_USED_NOTIFY_THRESOLD below is 2; they
         * are separate constants despite the similar names.
         */
        public static final int DEFAULT_CPU_DAY_UNUSE = 7;
        public static final int DEFAULT_CPU_OVER_TEMPERATURE_NOTIFY_FREQUENCY = 0;

        public static final int DEFAULT_CPU_OVER_TEMPERATUIRE_THRESOLD = 50;
        public static final int DEFAULT_CPU_NOT_USED_NOTIFY_THRESOLD = 2;
        public static final int DEFAULT_NOTIFY_CPU_ALLTIMES = 1;
        public static final boolean DEFAULT_BAR_SWITCH = true;

        public static final int DEFAULT_HOURS_LATER = 72;

    }

    public static class ScreenLock {
        public static final int DEFAULT_NOTIFY_SCREENLOCK_ALLTIMES = 1;
        /**
         * Same name as the Cpu constant but 24 * 60 = 1440 here instead of 0, so the nested-class
         * qualifier decides which value is read.
         */
        public static final int DEFAULT_CPU_OVER_TEMPERATURE_NOTIFY_FREQUENCY = 24 * 60;
        public static final boolean DEFAULT_BAR_SWITCH = true;

        public static final int DEFAULT_HOURS_LATER = 24;

        public static final int DEFAULT_COUNT1 = 3;

        public static final int DEFAULT_HOUR1 = 0;

        public static final int DEFAULT_COUNT2 = 3;
        public static final int DEFAULT_SCREEN_LOCK_RUNTIME = 180;
    }

    public static class Antivirus {
        public static final int DEFAULT_ANTIVIRUS_DAY_UNUSE = 3;
        public static final int DEFAULT_ANTIVIRUS_FRACY_TIME = 0;
        public static final int DEFAULT_NOTIFY_ANTIVIRUS_ALLTIMES = 1;
        public static final boolean DEFAULT_BAR_SWITCH = true;

    }

    public static class SavedBattery {
        /**
         * Shares its name and its value of 3 with Antivirus.DEFAULT_ANTIVIRUS_DAY_UNUSE but is a
         * separate constant.
         */
        public static final int DEFAULT_ANTIVIRUS_DAY_UNUSE = 3;
        public static final int DEFAULT_NOTIFY_BATTERY_FRACY_TIME = 0;
        /**
         * SavedBattery is the only notification class whose ALLTIMES default is 2; the others are
         * 1.
         */
        public static final int DEFAULT_NOTIFY_BATTERY_ALLTIMES = 2;
        public static final boolean DEFAULT_BAR_SWITCH = true;

    }

    public static class AppMgt {
        public static final int DEFAULT_APPMGT_OVER_DAYS_NO_USED_NOTIFY_FREQUENCY = 0;
        public static final int DEFAULT_APPMGT_OVER_DAY_NO_USED_NOTIFY_THRESOLD = 7;
        public static final int DEFAULT_OVER_SIZE = 0;
        public static final int DEFAULT_APP_COUNT = 1;
        public static final int DEFAULT_NOTIFY_APPMGT_ALLTIMES = 1;
        public static final boolean DEFAULT_BAR_SWITCH = true;
        public static final int DEFAULT_HOURS_LATER = 72;

    }


    /**
     * Each dialog class pairs a per-day show limit with an int switch defaulting to 0;
     * SavedBatteryDialog alone adds DEFAULT_PRECENT.
     */
    public static class SavedBatteryDialog {
        public static final int DEFAULT_PRECENT = 30;
        public static final int DEFAULT_MAX_SHOW_COUNT = 2;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class ApplockDialog {
        public static final int DEFAULT_MAX_SHOW_COUNT = 1;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class AntivirusDialog {
        public static final int DEFAULT_MAX_SHOW_COUNT = 1;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class VelvotraDialog {
        public static final int DEFAULT_MAX_SHOW_COUNT = 1;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class BoostDialog {
        public static final int DEFAULT_MAX_SHOW_COUNT = 2;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class JunkDialog {
        public static final int DEFAULT_MAX_SHOW_COUNT = 2;    //最大显示次数 每天
        public static final int DEFAULT_SWITCH_BAR = 0;
    }

    public static class Toast {
        /**
         * These click counts repeat the 2-out-of-3 pairing used by the next-show defaults in
         * Common.
         */
        public static final int DEFAULT_TOAST_SHOW_COUNT_CLICK = 2;    //toast这一屏需要展示多少次
        public static final int DEFAULT_TOAST_SHOW_MAX_COUNT_CLICK = 3; //展示的次数

        public static final int DEFAULT_MAX_TOAST_COUNT_ONEDAY = 2;    //最大显示次数 每天
        public static final int DEFAULT_MAX_DIALOG_COUNT_ONEDAY = 3;    //最大显示次数 每天
        public static final int DEFAULT_MAX_TOAST_COUNT_CLICK = 1;
        /**
         * Independent of the Rubbish cache thresholds, even though those also use the values 300
         * and 200.
         */
        public static final int DEFAULT_JUNK_TOAST_SIZE = 300;
        public static final int DEFAULT_JUNK_PROCESS_TOAST_SIZE = 200;
    }

    /**
     * 主界面进入广告位配置
     */
    public static class MainEnterAd {

        /**
         * 每天展示多少次
         */
        public static final int DEFAULT_AD_SHOW_COUNT = 5;

        /**
         * 展示间隔时间
         */
        public static final int DEFAULT_AD_SHOW_TIME = 3;

    }
}
