/*
 * Groups several display-related cloud settings into one Serializable object whose sections are
 * separate nested types, the ones defined here being small holders with a logging toString. Fields
 * not set stay at Java defaults, except full_version_detail in BatterySaverControl, which starts
 * at 1. The outer toString joins the sections with no separator between them, so anyone reading
 * the logs has to split them on the labels.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CloudControlDisplayBean implements Serializable {
    public DisplayResidualBean residual;
    public SuperFamily superFamily;
    public CommonCfg commonCfg;
    public BatterySaverControl batterySaverConfig;
    public ResultPageControl resultPageControl;
    public DynamicControl dynamicControl;
    public ApplockControl applockControl;
    public LuckyDrawIconBean luckyDrawIconBean;

    @Override
    public String toString() {
        return "CloudControlDisplayBean{" +
                "residual=" + residual +
                "superFamily=" + superFamily +
                "commonCfg=" + commonCfg +
                "BatterySaverControl=" + batterySaverConfig +
                "ResultPageControl=" + resultPageControl +
                "DynamicControl=" + dynamicControl +
                "ApplockControl=" + applockControl +
                "LuckyDrawIconBean=" + luckyDrawIconBean +
                '}';
    }

    /**
     * The same shape as the nested class of the same name in CloudControlMobAdBean, but a distinct
     * type, so an instance of one cannot be assigned to the other's field.
     */
    public static class DisplayResidualBean implements Serializable {
        public String displayTime; //开机未使用时间

        @Override
        public String toString() {
            return "DisplayResidualBean{" +
                    "displayTime='" + displayTime + '\'' +
                    '}';
        }
    }

    public static class SuperFamily implements Serializable {
        public String batterId;

        @Override
        public String toString() {
            return "SuperFamily{" +
                    "batterId='" + batterId +
                    '}';
        }
    }

    public static class CommonCfg implements Serializable {
        public int mobvistaId;
        /**
         * Both ratios are doubles, and nothing here limits their range.
         */
        public double percentAd;
        public double percentMcsAd;

        /**
         * The labels run together: the first value is followed directly by the percentAd label,
         * which has no equals sign, so for example 0 and 0.5 print as ...=0percentAd0.5.
         */
        @Override
        public String toString() {
            return "CommonCfg{" +
                    "mobvistaId='" + mobvistaId +
                    "percentAd" + percentAd +
                    "percentMcsAd=" + percentMcsAd +
                    '}';
        }
    }

    public static class BatterySaverControl implements Serializable {
        public int full_version_ad_title_0;
        public int full_version_ad_title_1;
        public int full_version_ad_title_2;
        public int full_version_ad_title_3;
        public int full_version_ad_banner_0;
        public int full_version_ad_banner_1;
        public int full_version_ad_banner_2;
        /**
         * Defaults to 1, unlike every other field in this class, so a new object reads 1 here
         * until the value is overwritten.
         */
        public int full_version_detail = 1;
        public int battery_use_day;
        public int app_use_day;

        /**
         * Prints the JSON of the fields through a new Gson, as LuckyDrawIconBean does, instead of
         * a hand-built string.
         */
        @Override
        public String toString() {
            Gson gson = new Gson();
            return "BatterySaverControl :" + gson.toJson(this);
        }
    }

    public static class LuckyDrawIconBean implements Serializable {
        public int lucky_draw_icon;
        public int lucky_draw_entry;

        @Override
        public String toString() {
            Gson gson = new Gson();
            return "LuckyDrawIconBean :" + gson.toJson(this);
        }
    }
}
