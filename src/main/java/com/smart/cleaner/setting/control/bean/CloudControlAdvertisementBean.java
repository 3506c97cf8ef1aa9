/*
 * Holds advertising settings received as cloud configuration, grouped into five nested sections of
 * int values: a switch group, per-page pre-cache counts, cache counts, per-page card animation
 * values, and retry and enable values for requests. The Gson annotations decide how Gson reads and
 * writes the fields, and apart from the renamed switch key every JSON key equals its field name.
 * All classes are Serializable, so the whole tree can be passed as one object, and each section
 * adds only a toString used for logging.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CloudControlAdvertisementBean implements Serializable {

    /**
     * The JSON key switch is a Java keyword, so the field is named mSwitch and SerializedName maps
     * the key onto it. The field may be renamed freely, but changing the annotation string stops
     * the section from being read.
     */
    @SerializedName("switch")
    @Expose
    public Switch mSwitch;
    @Expose
    public PreCacheNum preCacheNum;
    public CacheNum cacheNum;
    @Expose
    public CardAnimation cardAnimation;
    public RequestControl requestControl;

    /**
     * Each value is followed by a single quote and no comma, giving for example
     * switch=null'preCacheNum=null'. cacheNum is not printed, so log lines show four of the five
     * sections.
     */
    @Override
    public String toString() {
        return "CloudControlAdvertisementBean{" +
                "switch=" + mSwitch + '\''
                + "preCacheNum=" + preCacheNum + '\''
                + "cardAnimation=" + cardAnimation + '\''
                + "requestControl=" + requestControl + '\''
                +'}';
    }

    /**
     * Eleven int settings. Any that are not set stay 0, the Java default, so callers cannot tell
     * an explicit 0 from a missing key.
     */
    public static class Switch implements Serializable {
        public int facebookClick;

        public int cacheNum;
        public int newUserShowAdOccasion;
        public int enableScreenLockAd;
        public int secondScreenDisplay;

        public int cacheNumJunk;
        public int cacheNumBoost;
        public int cacheNumAntiVirus;
        public int cacheNumCPU;
        public int cacheNumNotify;

        public int isAdviewClicked;

        /**
         * The field cacheNum is printed under the label cpuCacheNum, and the labels follow a
         * different order from the declarations, so search logs by label rather than by field
         * name.
         */
        @Override
        public String toString() {
            return "Switch{" +
                    "facebookClick=" + facebookClick +'\''
                    +"cpuCacheNum=" + cacheNum +'\''
                    +"secondScreenDisplay=" + secondScreenDisplay +'\''
                    +"cacheNumJunk=" + cacheNumJunk +'\''
                    +"cacheNumBoost=" + cacheNumBoost +'\''
                    +"cacheNumAntiVirus=" + cacheNumAntiVirus +'\''
                    +"cacheNumCPU=" + cacheNumCPU +'\''
                    +"cacheNumNotify=" + cacheNumNotify +'\''
                    +"newUserShowAdOccasion=" + newUserShowAdOccasion +'\''
                    +"enableScreenLockAd=" + enableScreenLockAd +'\''
                    +"isAdviewClicked="+isAdviewClicked+'\''
                    +'}';
        }
    }

    /**
     * Per-page counts sharing their first six page names with CardAnimation; this one ends with
     * pageMainHome where CardAnimation has applockAdStyle.
     */
    public static class PreCacheNum implements Serializable {
        public int pageJunk;
        public int pageBoost;
        public int pageAntivirus;
        public int pageCPU;
        public int pageNotify;
        public int pageSavePower;
        public int pageMainHome;

        @Override
        public String toString() {
            return "PreCacheNum{" +
                    "pageJunk=" + pageJunk +'\''
                    +"pageBoost=" + pageBoost +'\''
                    +"pageAntivirus=" + pageAntivirus +'\''
                    +"pageCPU=" + pageCPU +'\''
                    +"pageNotify=" + pageNotify +'\''
                    +"pageSavePower=" + pageSavePower +'\''
                    +"pageMainHome=" + pageMainHome +'\''
                    +'}';
        }
    }

    /**
     * Twelve counts, one per feature name. Because the outer toString skips this section, its
     * values appear in logs only when this toString is called directly.
     */
    public static class CacheNum implements Serializable{
        public int junk;
        public int boost;
        public int antivirus;
        public int cpu;
        public int notify;
        public int screenLock;
        public int savePower;
        public int mainHome;
        public int splash;
        public int appLock;
        public int weather;
        public int pub;

        @Override
        public String toString() {
            return "CacheNum{" +
                    "junk=" + junk +'\''
                    +"boost=" + boost +'\''
                    +"antivirus=" + antivirus +'\''
                    +"cpu=" + cpu +'\''
                    +"notify=" + notify +'\''
                    +"screenLock=" + screenLock +'\''
                    +"savePower=" + savePower +'\''
                    +"mainHome=" + mainHome +'\''
                    +"splash=" + splash +'\''
                    +"appLock=" + appLock +'\''
                    +"weather=" + weather +'\''
                    +"pub=" + pub +'\''
                    +'}';
        }
    }

    public static class CardAnimation implements Serializable {
        public int pageJunk;
        public int pageBoost;
        public int pageAntivirus;
        public int pageCPU;
        public int pageNotify;
        public int pageSavePower;
        public int applockAdStyle;

        @Override
        public String toString() {
            return "CardAnimation{" +
                    "pageJunk=" + pageJunk +'\''
                    +"pageBoost=" + pageBoost +'\''
                    +"pageAntivirus=" + pageAntivirus +'\''
                    +"pageCPU=" + pageCPU +'\''
                    +"pageNotify=" + pageNotify +'\''
                    +"pageSavePower=" + pageSavePower +'\''
                    +"applockAdStyle=" + applockAdStyle +'\''
                    +'}';
        }
    }

    /**
     * Mixes counts whose names end in RetryTimes with values whose names start with enable. All
     * are ints and nothing here checks their range, so zero or negative values reach callers
     * unchanged.
     */
    public static class RequestControl implements Serializable{
        public int splashAdRetryTimes;

        public int interstitialRetryTimes;
        public int pubRetryTimes;
        public int appLockRetryTimes;
        public int screenLockRetryTimes;
        public int enableAppLockTimer;

        public int enableJunkSecondAd;
        public int weatherAdRetryTimes;
        public int enableAntivirusSecondAd;
        public int enableCPUSecondAd;
        public int enableNotifySecondAd;
        public int enableBoostSecondAd;
        public int enableSavePowerSecondAd;

        /**
         * The last label has a space before its equals sign (enableSavePowerSecondAd =), which a
         * log parser matching label= must allow for.
         */
        @Override
        public String toString() {
            return "RequestControl{" +
                    "splashAdRetryTimes=" + splashAdRetryTimes +'\''
                    +"interstitialRetryTimes=" + interstitialRetryTimes +'\''
                    +"pubRetryTimes=" + pubRetryTimes +'\''
                    +"appLockRetryTimes=" + appLockRetryTimes +'\''
                    +"screenLockRetryTimes=" + screenLockRetryTimes +'\''
                    +"enableAppLockTimer=" + enableAppLockTimer +'\''
                    +"enableJunkSecondAd=" + enableJunkSecondAd +'\''
                    +"weatherAdRetryTimes=" + weatherAdRetryTimes  +'\''
                    +"enableAntivirusSecondAd=" + enableAntivirusSecondAd  +'\''
                    +"enableCPUSecondAd=" + enableCPUSecondAd  +'\''
                    +"enableNotifySecondAd=" + enableNotifySecondAd  +'\''
                    +"enableBoostSecondAd=" + enableBoostSecondAd  +'\''
                    +"enableSavePowerSecondAd =" + enableSavePowerSecondAd  +'\''
                    +'}';
        }
    }
}
