/*
 * Turns a JSON configuration text into a tree of plain beans, and turns the beans back into JSON.
 * The top-level class holds one optional section per top-level key, and each nested static class
 * mirrors one section's keys as public fields. fromJson parses the text once and passes each
 * section's JSONObject to that section's own fromJson. toJson asks each non-null section for its
 * JSON and nests the result under the same key, and both directions use the same fourteen keys.
 * Most values are kept as raw strings read with optString; only the antivirus flag and the
 * intercept counters are ints. JSON errors never escape: they are logged only when
 * DebugFlag.isEnabled() returns true and are otherwise dropped, which leaves a null or partly
 * filled result.
 */
package com.smart.cleaner.setting.control.bean;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the configuration tree. Each public field is one section keyed by the JSON name used in
 * both toJson and fromJson. Callers read sections directly and must handle any of them being null.
 * Java serialization of an instance also reaches every non-null section object, and every nested
 * class in this file implements Serializable.
 */
public class CloudControlNoticeBarBean implements Serializable {

    /**
     * A section stays null unless fromJson found a JSON object under its key, so a missing key, a
     * JSON null, or a non-object value such as a string all leave it unset.
     */
    public NoticeBarCommonBean common;
    public NoticeBarRamBean ram;
    public NoticeBarRubbishBean rubbish;
    public NoticeBarAppMgtBean appmgt;
    public NoticeBarCPUBean cpu;
    public NoticeBarAntivirusBean antivirus;
    public NoticeBarSavedBatteryBean savedBattery;
    public NoticeBarSettingBean setting;
    public NoticeBarInterceptBean intercept;
    public NoticeBarScreenLockBean screenlock;
    /**
     * The holiday section uses a type from CloudControlNoticeToastBean but follows the same
     * contract: it is read through its own fromJson(JSONObject) and written back through its own
     * toJson().
     */
    public CloudControlNoticeToastBean.HolidayBean holiday;
    public SplashCardBean splashCard;
    public HomepageCardBean homepageCard;
    public CloudControlQuickBar quickBar;

    /**
     * Builds one JSONObject holding every non-null section, each nested under its key, and returns
     * it as text. With all sections null the result is "{}".
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // Null sections are skipped, so the output holds only keys that have a value and
            // fromJson on it leaves the skipped sections null again.
            if (common != null) {
                json.putOpt("common", common.toJson());
            }
            if (ram != null) {
                json.putOpt("ram", ram.toJson());
            }
            if (rubbish != null) {
                json.putOpt("rubbish", rubbish.toJson());
            }
            if (appmgt != null) {
                json.putOpt("appmgt", appmgt.toJson());
            }
            if (cpu != null) {
                json.putOpt("cpu", cpu.toJson());
            }
            if (antivirus != null) {
                json.putOpt("antivirus", antivirus.toJson());
            }
            if (savedBattery != null) {
                json.putOpt("savedBattery", savedBattery.toJson());
            }
            if (screenlock != null) {
                json.putOpt("screenlock", screenlock.toJson());
            }
            if (setting != null) {
                json.putOpt("setting", setting.toJson());
            }
            if (intercept != null) {
                json.putOpt("intercept", intercept.toJson());
            }
            // The card and quick-bar sections are written after the older sections. Order here
            // changes only the layout of the output, because fromJson looks each key up by name.
            if (splashCard != null){
                json.putOpt("splashCard",splashCard.toJson());
            }
            if (homepageCard != null){
                json.putOpt("homepageCard",homepageCard.toJson());
            }
            if (quickBar != null) {
                json.putOpt("quickBar", quickBar.toJson());
            }
            // The holiday section is handled last, and its output comes from its own toJson, which
            // is not defined in this file.
            if (holiday != null) {
                json.putOpt("holiday", holiday.toJson());
            }
        } catch (JSONException e) {
            // The exception reaches Logger2.log only when debug logging is on; in normal runs the
            // failure gives no signal beyond the missing keys.
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        return json.toString();
    }

    /**
     * Parses a full configuration text. Null or "" returns null, and text that is not a JSON
     * object (for example "[1]" or "abc") also returns null because the constructor throws before
     * any bean exists. Valid text such as "{}" returns a bean with every section null.
     */
    public static CloudControlNoticeBarBean fromJson(String jsonStr) {
        // Starting from null is what makes the failure path return null: the bean is assigned only
        // after parsing succeeds.
        CloudControlNoticeBarBean bean = null;
        try {
            // TextUtils.isEmpty is true for both null and "", so neither input reaches the JSON
            // parser.
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            // This is the only step here that can throw JSONException for bad input. The later
            // lookups use opt* methods, which return null or defaults instead of throwing.
            JSONObject json = new JSONObject(jsonStr);
            // The bean exists from this point on, so any section found is kept even if a later
            // section is missing or of the wrong type.
            bean = new CloudControlNoticeBarBean();
            // optJSONObject returns null when the key is absent or holds something other than an
            // object. For example, {"common":"x"} leaves common null instead of failing the whole
            // parse.
            JSONObject commonJson = json.optJSONObject("common");
            if (commonJson != null) {
                bean.common = NoticeBarCommonBean.fromJson(commonJson);
            }

            // Each following block repeats the same pattern: look up the key, and call the
            // section's fromJson only when an object was found.
            JSONObject ramJson = json.optJSONObject("ram");
            if (ramJson != null) {
                bean.ram = NoticeBarRamBean.fromJson(ramJson);
            }

            JSONObject rubbishJson = json.optJSONObject("rubbish");
            if (rubbishJson != null) {
                bean.rubbish = NoticeBarRubbishBean.fromJson(rubbishJson);
            }

            JSONObject appmgtJson = json.optJSONObject("appmgt");
            if (appmgtJson != null) {
                bean.appmgt = NoticeBarAppMgtBean.fromJson(appmgtJson);
            }

            JSONObject cpuJson = json.optJSONObject("cpu");
            if (cpuJson != null) {
                bean.cpu = NoticeBarCPUBean.fromJson(cpuJson);
            }

            // The key "antivirus" must match the key written by toJson, or a value stored by
            // toJson would not come back here.
            JSONObject antivirsJson = json.optJSONObject("antivirus");
            if (antivirsJson != null) {
                bean.antivirus = NoticeBarAntivirusBean.fromJson(antivirsJson);
            }
            // "savedBattery" is camel-cased, unlike "appmgt" and "screenlock"; keys are matched
            // exactly, so a payload must use these spellings.
            JSONObject savedbatteryJson = json.optJSONObject("savedBattery");
            if (savedbatteryJson != null) {
                bean.savedBattery = NoticeBarSavedBatteryBean.fromJson(savedbatteryJson);
            }

            JSONObject screenlockJson = json.optJSONObject("screenlock");
            if (screenlockJson != null) {
                bean.screenlock = NoticeBarScreenLockBean.fromJson(screenlockJson);
            }

            JSONObject settingJson = json.optJSONObject("setting");
            if (settingJson != null) {
                bean.setting = NoticeBarSettingBean.fromJson(settingJson);
            }

            JSONObject interceptJson = json.optJSONObject("intercept");
            if (interceptJson != null) {
                bean.intercept = NoticeBarInterceptBean.fromJson(interceptJson);
            }

            JSONObject splashJson = json.optJSONObject("splashCard");
            if (splashJson != null) {
                bean.splashCard = SplashCardBean.fromJson(splashJson);
            }

            JSONObject homepagecardJson = json.optJSONObject("homepageCard");
            if (homepagecardJson != null) {
                bean.homepageCard = HomepageCardBean.fromJson(homepagecardJson);
            }

            JSONObject quickBarJson = json.optJSONObject("quickBar");
            if (quickBarJson != null) {
                bean.quickBar = CloudControlQuickBar.fromJson(quickBarJson);
            }

            // Holiday data is parsed by the HolidayBean defined in CloudControlNoticeToastBean, so
            // its field rules live there.
            JSONObject holidayJson = json.optJSONObject("holiday");
            if (holidayJson != null) {
                bean.holiday = CloudControlNoticeToastBean.HolidayBean.fromJson(holidayJson);
            }
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        // Returns null on empty or unparsable input; otherwise returns a bean whose sections
        // reflect which object-valued keys were present.
        return bean;
    }

    /**
     * Builds a one-line summary for logs by concatenating each section's own toString. A null
     * section prints as "null".
     */
    @Override
    public String toString() {
        return "CloudControlNoticeBarBean{" +
                "common=" + common +
                ", ram=" + ram +
                ", rubbish=" + rubbish +
                ", appmgt=" + appmgt +
                ", cpu=" + cpu +
                ", antivirus=" + antivirus +
                ", savedBattery=" + savedBattery +
                ", setting=" + setting +
                ", intercept=" + intercept +
                ", screenlock=" + screenlock +
                ", splashCard=" + splashCard +
                ", homepagecardbean=" + homepageCard +
                ", quickBar=" + quickBar +
                ", holiday='" + holiday + '}';
    }

    /**
     * Section read from the "common" key. Each field holds the raw string from the payload under
     * the key of the same name.
     */
    public static class NoticeBarCommonBean implements Serializable {

        /**
         * All fields are strings, so any numeric meaning must be parsed by the reader. A JSON
         * number such as 3 is read by optString as "3", and a missing key is read as "".
         */
        public String processSurvivalTime;
        public String dayNoticeNumber;
        public String dayNoticeInterval;
        public String noticeBeginTime;
        public String noticeStopTime;
        public String textColor;
        public String bgColor;
        public String sort;
        public String notifyClickUnderCount;
        public String notifyNextDayCount;
        public String notifyNextDayMoreCount;
        public String adEnterCount;
        public String adEnterTime;

        public String redCount;
        public String sort1;

        /**
         * Copies each known key into the matching field. Unknown keys in the object are ignored,
         * and missing keys become "" rather than null.
         */
        public static NoticeBarCommonBean fromJson(JSONObject json) {
            // The outer fromJson never passes null here, so this check matters only for callers
            // that hand in an arbitrary JSONObject.
            if (json == null) {
                return null;
            }

            NoticeBarCommonBean bean = new NoticeBarCommonBean();
            // Fields are filled in a different order from their declaration. The order makes no
            // difference because each lookup is independent.
            bean.bgColor = json.optString("bgColor");
            bean.dayNoticeInterval = json.optString("dayNoticeInterval");
            bean.dayNoticeNumber = json.optString("dayNoticeNumber");
            bean.noticeStopTime = json.optString("noticeStopTime");
            bean.textColor = json.optString("textColor");
            bean.noticeBeginTime = json.optString("noticeBeginTime");
            bean.processSurvivalTime = json.optString("processSurvivalTime");
            bean.sort = json.optString("sort");

            // These later keys are read the same way, so a payload that lacks them still yields a
            // bean with "" in each field.
            bean.notifyClickUnderCount = json.optString("notifyClickUnderCount");
            bean.notifyNextDayCount = json.optString("notifyNextDayCount");
            bean.notifyNextDayMoreCount = json.optString("notifyNextDayMoreCount");
            bean.adEnterTime = json.optString("adEnterTime");
            bean.adEnterCount = json.optString("adEnterCount");
            bean.redCount = json.optString("redCount");
            bean.sort1 = json.optString("sort1");

            return bean;
        }

        /**
         * Writes each field back under its own key. Because fromJson stores "" for missing keys, a
         * parse followed by toJson emits those keys with "" instead of leaving them out.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // putOpt skips a null value, so only fields set to null in code are left out of
                // the output.
                json.putOpt("bgColor", bgColor);
                json.putOpt("dayNoticeInterval", dayNoticeInterval);
                json.putOpt("dayNoticeNumber", dayNoticeNumber);
                json.putOpt("noticeStopTime", noticeStopTime);
                json.putOpt("textColor", textColor);
                json.putOpt("noticeBeginTime", noticeBeginTime);
                json.putOpt("processSurvivalTime", processSurvivalTime);
                json.putOpt("sort", sort);
                json.putOpt("notifyClickUnderCount", notifyClickUnderCount);
                json.putOpt("notifyNextDayCount", notifyNextDayCount);
                json.putOpt("notifyNextDayMoreCount", notifyNextDayMoreCount);
                json.putOpt("adEnterCount", adEnterCount);
                json.putOpt("adEnterTime", adEnterTime);

                json.putOpt("redCount", redCount);
                json.putOpt("sort1", sort1);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Lists every field with single quotes around the value, for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarCommonBean{" +
                    "processSurvivalTime='" + processSurvivalTime + '\'' +
                    ", dayNoticeNumber='" + dayNoticeNumber + '\'' +
                    ", dayNoticeInterval='" + dayNoticeInterval + '\'' +
                    ", noticeBeginTime='" + noticeBeginTime + '\'' +
                    ", noticeStopTime='" + noticeStopTime + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    ", sort='" + sort + '\'' +
                    ", notifyClickUnderCount='" + notifyClickUnderCount + '\'' +
                    ", notifyNextDayCount='" + notifyNextDayCount + '\'' +
                    ", notifyNextDayMoreCount='" + notifyNextDayMoreCount + '\'' +
                    ", adEnterCount='" + adEnterCount + '\'' +
                    ", adEnterTime='" + adEnterTime + '\'' +
                    ", redCount='" + redCount + '\'' +
                    ", sort1='" + sort1 + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "ram" key. It holds the raw strings found under its twelve keys.
     */
    public static class NoticeBarRamBean implements Serializable {

        /**
         * The rules from the common section apply here too: a missing key becomes "" on read, and
         * a numeric JSON value becomes its decimal text.
         */
        public String barSwitch;
        public String beginTime;
        public String freeSpace;
        public String freeSpaceFrequency;
        public String hoursLater;
        public String usedSpace;
        public String notUsedSpeedDay;
        public String notUsedSpeedDayFrequency;
        public String tipOne;
        public String tipTwo;
        public String tipThree;
        public String times;

        /**
         * Copies each key into the field of the same name and returns null only for a null
         * argument.
         */
        public static NoticeBarRamBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarRamBean bean = new NoticeBarRamBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.beginTime = json.optString("beginTime");
            bean.freeSpace = json.optString("freeSpace");
            bean.freeSpaceFrequency = json.optString("freeSpaceFrequency");
            bean.hoursLater = json.optString("hoursLater");
            bean.usedSpace = json.optString("usedSpace");
            bean.notUsedSpeedDay = json.optString("notUsedSpeedDay");
            bean.notUsedSpeedDayFrequency = json.optString("notUsedSpeedDayFrequency");
            bean.tipOne = json.optString("tipOne");
            bean.tipTwo = json.optString("tipTwo");
            bean.tipThree = json.optString("tipThree");
            bean.times = json.optString("times");
            return bean;
        }

        /**
         * Mirrors fromJson key for key. A bean read from JSON and written back therefore uses the
         * same twelve keys, with "" for any that were missing.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("beginTime", beginTime);
                json.putOpt("freeSpace", freeSpace);
                json.putOpt("freeSpaceFrequency", freeSpaceFrequency);
                json.putOpt("hoursLater", hoursLater);
                json.putOpt("usedSpace", usedSpace);
                json.putOpt("notUsedSpeedDay", notUsedSpeedDay);
                json.putOpt("notUsedSpeedDayFrequency", notUsedSpeedDayFrequency);
                json.putOpt("tipOne", tipOne);
                json.putOpt("tipTwo", tipTwo);
                json.putOpt("tipThree", tipThree);
                json.putOpt("times", times);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints each field quoted, for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarRamBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", freeSpace='" + freeSpace + '\'' +
                    ", freeSpaceFrequency='" + freeSpaceFrequency + '\'' +
                    ", hoursLater='" + hoursLater + '\'' +
                    ", usedSpace='" + usedSpace + '\'' +
                    ", notUsedSpeedDay='" + notUsedSpeedDay + '\'' +
                    ", notUsedSpeedDayFrequency='" + notUsedSpeedDayFrequency + '\'' +
                    ", tipOne='" + tipOne + '\'' +
                    ", tipTwo='" + tipTwo + '\'' +
                    ", tipThree='" + tipThree + '\'' +
                    ", times='" + times + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "rubbish" key. It has the most string fields of the sections, and all
     * of them are read and written under identical key names.
     */
    public static class NoticeBarRubbishBean implements Serializable {

        /**
         * Like the other sections, these fields are raw strings: numbers arrive as text, and
         * missing keys arrive as "".
         */
        public String barSwitch;
        public String beginTime;
        public String hoursLater;
        public String day;
        public String dayFrequency;
        public String freeSpace;
        public String freeSpaceTwo;
        public String freeSpaceFrequency;
        public String size;
        public String sizeFrequency;

        public String tipOne;
        public String tipTwo;
        public String tipThree;
        public String tipFour;
        public String times;

        /**
         * The two cache-size fields follow the same rules; they are also written by toJson and
         * printed by toString.
         */
        public String appCacheSize;
        public String systemCacheSize;

        /**
         * Returns null only for a null argument. Otherwise it fills all seventeen fields, using ""
         * where a key is absent.
         */
        public static NoticeBarRubbishBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            NoticeBarRubbishBean bean = new NoticeBarRubbishBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.beginTime = json.optString("beginTime");
            bean.hoursLater = json.optString("hoursLater");
            bean.day = json.optString("day");
            bean.dayFrequency = json.optString("dayFrequency");
            bean.freeSpace = json.optString("freeSpace");
            bean.freeSpaceTwo = json.optString("freeSpaceTwo");
            bean.freeSpaceFrequency = json.optString("freeSpaceFrequency");
            bean.size = json.optString("size");
            bean.sizeFrequency = json.optString("sizeFrequency");
            bean.tipOne = json.optString("tipOne");
            bean.tipTwo = json.optString("tipTwo");
            bean.tipThree = json.optString("tipThree");
            bean.tipFour = json.optString("tipFour");
            bean.times = json.optString("times");

            // These two keys are read last, after the tip and times fields; any order gives the
            // same result.
            bean.appCacheSize = json.optString("appCacheSize");
            bean.systemCacheSize = json.optString("systemCacheSize");
            return bean;
        }

        /**
         * Writes the fields back in the same order fromJson reads them. A null field is omitted,
         * and a "" field is written as "".
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("beginTime", beginTime);
                json.putOpt("hoursLater", hoursLater);
                json.putOpt("day", day);
                json.putOpt("dayFrequency", dayFrequency);
                json.putOpt("freeSpace", freeSpace);
                json.putOpt("freeSpaceTwo", freeSpaceTwo);
                json.putOpt("freeSpaceFrequency", freeSpaceFrequency);
                json.putOpt("size", size);
                json.putOpt("sizeFrequency", sizeFrequency);
                json.putOpt("tipOne", tipOne);
                json.putOpt("tipTwo", tipTwo);
                json.putOpt("tipThree", tipThree);
                json.putOpt("tipFour", tipFour);
                json.putOpt("times", times);

                json.putOpt("appCacheSize", appCacheSize);
                json.putOpt("systemCacheSize", systemCacheSize);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints all seventeen fields quoted, for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarRubbishBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", hoursLater='" + hoursLater + '\'' +
                    ", day='" + day + '\'' +
                    ", dayFrequency='" + dayFrequency + '\'' +
                    ", freeSpace='" + freeSpace + '\'' +
                    ", freeSpaceTwo='" + freeSpaceTwo + '\'' +
                    ", freeSpaceFrequency='" + freeSpaceFrequency + '\'' +
                    ", size='" + size + '\'' +
                    ", sizeFrequency='" + sizeFrequency + '\'' +
                    ", tipOne='" + tipOne + '\'' +
                    ", tipTwo='" + tipTwo + '\'' +
                    ", tipThree='" + tipThree + '\'' +
                    ", tipFour='" + tipFour + '\'' +
                    ", times='" + times + '\'' +
                    ", appCacheSize='" + appCacheSize + '\'' +
                    ", systemCacheSize='" + systemCacheSize + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "appmgt" key, with ten string fields.
     */
    public static class NoticeBarAppMgtBean implements Serializable {

        /**
         * Each field is the optString result for its key: "" if absent, decimal text if the JSON
         * value is a number.
         */
        public String barSwitch;
        public String beginTime;
        public String hoursLater;
        public String day;
        public String dayFrequency;
        public String appCount;
        public String overSize;
        public String tipOne;
        public String tipTwo;
        public String times;

        /**
         * Returns null only for a null argument. The tip fields are read before overSize and
         * appCount, which affects nothing.
         */
        public static NoticeBarAppMgtBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarAppMgtBean bean = new NoticeBarAppMgtBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.beginTime = json.optString("beginTime");
            bean.hoursLater = json.optString("hoursLater");
            bean.day = json.optString("day");
            bean.dayFrequency = json.optString("dayFrequency");
            bean.tipOne = json.optString("tipOne");
            bean.tipTwo = json.optString("tipTwo");
            bean.overSize = json.optString("overSize");
            bean.appCount = json.optString("appCount");
            bean.times = json.optString("times");
            return bean;
        }

        /**
         * Writes the same ten keys that fromJson reads; only fields set to null are left out.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("beginTime", beginTime);
                json.putOpt("hoursLater", hoursLater);
                json.putOpt("day", day);
                json.putOpt("dayFrequency", dayFrequency);
                json.putOpt("tipOne", tipOne);
                json.putOpt("tipTwo", tipTwo);
                json.putOpt("overSize", overSize);
                json.putOpt("appCount", appCount);
                json.putOpt("times", times);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints the fields in declaration order for logs, which differs from the order fromJson
         * reads them.
         */
        @Override
        public String toString() {
            return "NoticeBarAppMgtBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", hoursLater='" + hoursLater + '\'' +
                    ", day='" + day + '\'' +
                    ", dayFrequency='" + dayFrequency + '\'' +
                    ", appCount='" + appCount + '\'' +
                    ", overSize='" + overSize + '\'' +
                    ", tipOne='" + tipOne + '\'' +
                    ", tipTwo='" + tipTwo + '\'' +
                    ", times='" + times + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "cpu" key, with twelve string fields.
     */
    public static class NoticeBarCPUBean implements Serializable {

        /**
         * Values keep the raw string form, so a caller comparing a value such as temperature must
         * parse it first; "" means the key was absent.
         */
        public String barSwitch;
        public String beginTime;
        public String hoursLater;
        public String dayFrequency;
        public String tipOne;
        public String tipTwo;
        public String tipOneNew;
        public String temperature;
        public String cpuInterval;
        public String boostInterval;
        public String times;
        public String unuseDayCpu;

        /**
         * Returns null only for a null argument; otherwise it fills every field.
         */
        public static NoticeBarCPUBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarCPUBean bean = new NoticeBarCPUBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.beginTime = json.optString("beginTime");
            bean.hoursLater = json.optString("hoursLater");
            bean.dayFrequency = json.optString("dayFrequency");
            bean.tipOne = json.optString("tipOne");
            bean.tipTwo = json.optString("tipTwo");
            bean.tipOneNew = json.optString("tipOneNew");
            bean.temperature = json.optString("temperature");
            bean.cpuInterval = json.optString("cpuInterval");
            bean.boostInterval = json.optString("boostInterval");
            bean.times = json.optString("times");

            // unuseDayCpu is read last and, like the rest, becomes "" when missing.
            bean.unuseDayCpu = json.optString("unuseDayCpu");
            return bean;
        }

        /**
         * Writes back all twelve keys with the names fromJson reads, so a parsed bean survives a
         * round trip.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("beginTime", beginTime);
                json.putOpt("hoursLater", hoursLater);
                json.putOpt("dayFrequency", dayFrequency);
                json.putOpt("tipOne", tipOne);
                json.putOpt("tipTwo", tipTwo);
                json.putOpt("tipOneNew", tipOneNew);
                json.putOpt("temperature", temperature);
                json.putOpt("cpuInterval", cpuInterval);
                json.putOpt("boostInterval", boostInterval);
                json.putOpt("times", times);

                json.putOpt("unuseDayCpu", unuseDayCpu);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints every field quoted, for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarCPUBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", hoursLater='" + hoursLater + '\'' +
                    ", dayFrequency='" + dayFrequency + '\'' +
                    ", tipOne='" + tipOne + '\'' +
                    ", tipTwo='" + tipTwo + '\'' +
                    ", tipOneNew='" + tipOneNew + '\'' +
                    ", temperature='" + temperature + '\'' +
                    ", cpuInterval='" + cpuInterval + '\'' +
                    ", boostInterval='" + boostInterval + '\'' +
                    ", times='" + times + '\'' +
                    ", unuseDayCpu='" + unuseDayCpu + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "antivirus" key. It mixes three string fields with one int field.
     */
    public static class NoticeBarAntivirusBean implements Serializable {

        public String barSwitch;
        public String times;
        public String unuseDayAntivirus;
        /**
         * Unlike the strings beside it, this is an int and defaults to 0. A missing key, or a
         * value that cannot be read as a number, gives 0, while a numeric string such as "1" gives
         * 1.
         */
        public int AntivirusBitcoinNotice;


        /**
         * Returns null only for a null argument. The int field is read with an explicit default of
         * 0.
         */
        public static NoticeBarAntivirusBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarAntivirusBean bean = new NoticeBarAntivirusBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.times = json.optString("times");
            bean.unuseDayAntivirus = json.optString("unuseDayAntivirus");
            bean.AntivirusBitcoinNotice = json.optInt("AntivirusBitcoinNotice", 0);
            return bean;
        }

        /**
         * The int is boxed when passed to putOpt, so it is never null and the key is always
         * written, even when its value is 0.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("times", times);
                json.putOpt("unuseDayAntivirus", unuseDayAntivirus);
                json.putOpt("AntivirusBitcoinNotice", AntivirusBitcoinNotice);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Quotes the int value as well, so 0 prints as '0'.
         */
        @Override
        public String toString() {
            return "NoticeBarAntivirusBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", times='" + times + '\'' +
                    ", unuseDayAntivirus='" + unuseDayAntivirus + '\'' +
                    ", AntivirusBitcoinNotice='" + AntivirusBitcoinNotice + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "savedBattery" key, with three string fields.
     */
    public static class NoticeBarSavedBatteryBean implements Serializable {

            /**
             * Raw string values: "" when the key is missing, decimal text when the JSON value is a
             * number.
             */
            public String barSwitch;
            public String times;
            public String unuseDayBattery;


        /**
         * Returns null only for a null argument; otherwise it copies the three keys.
         */
        public static NoticeBarSavedBatteryBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarSavedBatteryBean bean = new NoticeBarSavedBatteryBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.times = json.optString("times");
            bean.unuseDayBattery = json.optString("unuseDayBattery");
            return bean;
        }

        /**
         * Writes the same three keys back, leaving out any field set to null.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("times", times);
                json.putOpt("unuseDayBattery", unuseDayBattery);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints the three fields for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarAntivirusBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", times='" + times + '\'' +
                    ", unuseDayBattery='" + unuseDayBattery + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "setting" key. Besides plain parsing, it offers a switch check and
     * turns its two comma-separated strings into int arrays.
     */
    public static class NoticeBarSettingBean implements Serializable {

        public String remindInterval;
        public String remindSize;
        public String remindSwitch;

        /**
         * Returns null only for a null argument. A missing key becomes "", which the array helpers
         * then treat as empty.
         */
        public static NoticeBarSettingBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarSettingBean bean = new NoticeBarSettingBean();
            bean.remindInterval = json.optString("remindInterval");
            bean.remindSize = json.optString("remindSize");
            bean.remindSwitch = json.optString("remindSwitch");
            return bean;
        }

        /**
         * True only when remindSwitch is exactly "0". Any other value, including "1", "", null, or
         * " 0" with a space, gives false.
         */
        public boolean isSwitchYes() {
            return "0".equals(remindSwitch);
        }

        /**
         * Writes the three raw strings back unchanged, so the comma lists keep their original
         * text.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("remindInterval", remindInterval);
                json.putOpt("remindSize", remindSize);
                json.putOpt("remindSwitch", remindSwitch);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }


        /**
         * Prints the raw strings, not the parsed arrays.
         */
        @Override
        public String toString() {
            return "NoticeBarSettingBean{" +
                    "remindInterval='" + remindInterval + '\'' +
                    ", remindSize='" + remindSize + '\'' +
                    ", remindSwitch='" + remindSwitch + '\'' +
                    '}';
        }


        /**
         * Returns null when remindInterval is null or "", which is also what fromJson stores for a
         * missing key. Otherwise it hands the whole string to StringUtils.splitToInts with "," as
         * the separator and returns that result.
         */
        public int[] toIntervalArray() {
            if (!TextUtils.isEmpty(remindInterval)) {
                return StringUtils.splitToInts(remindInterval, ",");
            }
            return null;
        }

        /**
         * Same as toIntervalArray but for remindSize: null for null or "" input, otherwise the
         * result of splitToInts on ",".
         */
        public int[] toSizeArray() {
            if (!TextUtils.isEmpty(remindSize)) {
                return StringUtils.splitToInts(remindSize, ",");
            }
            return null;
        }
    }

    /**
     * Section read from the "intercept" key. All four of its fields are ints.
     */
    public static class NoticeBarInterceptBean implements Serializable {

        /**
         * Each counter defaults to 0 when its key is missing or cannot be read as a number. A bean
         * built without fromJson also starts at 0.
         */
        public int firstIcptCounts;
        public int nofirstIcptCounts;
        public int noticeInterceptNotifyCount;
        public int actionTimes;

        /**
         * Returns null only for a null argument; optInt without a fallback gives 0 for any absent
         * key.
         */
        public static NoticeBarInterceptBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarInterceptBean bean = new NoticeBarInterceptBean();
            // optInt also accepts numeric strings, so {"actionTimes":"4"} yields 4.
            bean.actionTimes = json.optInt("actionTimes");
            bean.firstIcptCounts = json.optInt("firstIcptCounts");
            bean.nofirstIcptCounts = json.optInt("nofirstIcptCounts");
            bean.noticeInterceptNotifyCount = json.optInt("noticeInterceptNotifyCount");
            return bean;
        }

        /**
         * Every int is boxed and non-null, so all four keys are always written, including zeros.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("actionTimes", actionTimes);
                json.putOpt("firstIcptCounts", firstIcptCounts);
                json.putOpt("nofirstIcptCounts", nofirstIcptCounts);
                json.putOpt("noticeInterceptNotifyCount", noticeInterceptNotifyCount);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }
    }


    /**
     * Section read from the "screenlock" key, with ten string fields.
     */
    public static class NoticeBarScreenLockBean implements Serializable {
        /**
         * Each field is the optString value for its key: "" when missing, decimal text for a
         * number.
         */
        public String barSwitch;
        public String beginTime;
        public String hoursLater;
        public String dayFrequency;
        public String tipOne;
        public String runTime;
        public String count1;
        public String hour1;
        public String count2;
        public String times;

        /**
         * Returns null only for a null argument; otherwise it fills every field.
         */
        public static NoticeBarScreenLockBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            NoticeBarScreenLockBean bean = new NoticeBarScreenLockBean();
            bean.barSwitch = json.optString("barSwitch");
            bean.beginTime = json.optString("beginTime");
            bean.hoursLater = json.optString("hoursLater");
            bean.dayFrequency = json.optString("dayFrequency");
            bean.tipOne = json.optString("tipOne");
            bean.runTime = json.optString("runTime");
            bean.count1 = json.optString("count1");
            bean.hour1 = json.optString("hour1");
            bean.count2 = json.optString("count2");
            bean.times = json.optString("times");
            return bean;
        }

        /**
         * Writes the ten keys that fromJson reads, leaving out only fields that are null.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("barSwitch", barSwitch);
                json.putOpt("beginTime", beginTime);
                json.putOpt("hoursLater", hoursLater);
                json.putOpt("dayFrequency", dayFrequency);
                json.putOpt("tipOne", tipOne);
                json.putOpt("runTime", runTime);
                json.putOpt("count1", count1);
                json.putOpt("hour1", hour1);
                json.putOpt("count2", count2);
                json.putOpt("times", times);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints every field quoted, for logs.
         */
        @Override
        public String toString() {
            return "NoticeBarScreenLockBean{" +
                    "barSwitch='" + barSwitch + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", hoursLater='" + hoursLater + '\'' +
                    ", dayFrequency='" + dayFrequency + '\'' +
                    ", tipOne='" + tipOne + '\'' +
                    ", runTime='" + runTime + '\'' +
                    ", count1='" + count1 + '\'' +
                    ", hour1='" + hour1 + '\'' +
                    ", count2='" + count2 + '\'' +
                    ", times='" + times + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "splashCard" key, with seven string fields whose JSON keys are mostly
     * all lower case.
     */
    public static class SplashCardBean implements Serializable {

        /**
         * Keys are matched exactly: "prioritysplashcard" and "batterymaxtimes" must appear in the
         * payload in that exact case to be read.
         */
        public String prioritysplashcard;
        public String startcard;
        public String batterymaxtimes;
        public String notificationcleanmaxtimes;
        public String chargemaxtimes;
        public String maxRecommendTimes;
        public String adcleanmaxtimes;

        /**
         * Returns null only for a null argument. A missing key becomes "".
         */
        public static SplashCardBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            SplashCardBean bean = new SplashCardBean();
            bean.prioritysplashcard = json.optString("prioritysplashcard");
            bean.startcard = json.optString("startcard");
            bean.batterymaxtimes = json.optString("batterymaxtimes");
            bean.notificationcleanmaxtimes = json.optString("notificationcleanmaxtimes");
            bean.chargemaxtimes = json.optString("chargemaxtimes");
            bean.maxRecommendTimes = json.optString("maxRecommendTimes");
            bean.adcleanmaxtimes = json.optString("adcleanmaxtimes");
            return bean;
        }

        /**
         * Writes each field under the same lower-case key it was read from, so a round trip keeps
         * the payload's key names.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("prioritysplashcard", prioritysplashcard);
                json.putOpt("startcard", startcard);
                json.putOpt("batterymaxtimes", batterymaxtimes);
                json.putOpt("notificationcleanmaxtimes", notificationcleanmaxtimes);
                json.putOpt("chargemaxtimes", chargemaxtimes);
                json.putOpt("maxRecommendTimes", maxRecommendTimes);
                json.putOpt("adcleanmaxtimes", adcleanmaxtimes);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * The labels printed here are for reading only; some use a different case from the JSON
         * keys.
         */
        @Override
        public String toString() {
            return "SplashCardBean{" +
                    "prioritysplashcard='" + prioritysplashcard + '\'' +
                    ", startCard='" + startcard + '\'' +
                    ", batteryMaxTimes='" + batterymaxtimes + '\'' +
                    ", notificationcleanmaxtimes='" + notificationcleanmaxtimes + '\'' +
                    ", chargemaxtimes='" + chargemaxtimes + '\'' +
                    ", maxRecommendTimes='" + maxRecommendTimes + '\'' +
                    ", adcleanmaxtimes='" + adcleanmaxtimes + '\'' +
                    '}';
        }
    }
    
    /**
     * Section read from the "homepageCard" key, with fifteen string fields.
     */
    public static class HomepageCardBean implements Serializable {
        public String homepageCardSort;
        @Deprecated
        public String prioritysplashcardNew;

        public String startcard;
        public String antivirusmaxtimes;
        public String notificationcleanmaxtimes;
        public String maxRecommendTimes;
        public String admaxtimes;
        public String applockmaxtimes;
        public String smartcharingmaxtimes;
        public String gameboostMaxTimes;
        public String batteryMaxTimes;
        public String cameraMaxTimes;
        public String pbrowserMaxTimes;
        public String minibrowserMaxTimes;
        public String applock2MaxTimes;
        public String cpucoolMaxTimes;

        /**
         * Returns null only for a null argument. Every key, including the deprecated one, is
         * copied with "" as the default.
         */
        public static HomepageCardBean fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            HomepageCardBean bean = new HomepageCardBean();
            bean.homepageCardSort = json.optString("homepageCardSort");
            
            // Reading the deprecated key here keeps its value available to any code that still
            // uses it.
            bean.prioritysplashcardNew = json.optString("prioritysplashcardNew");
            bean.startcard = json.optString("startcard");
            bean.antivirusmaxtimes = json.optString("antivirusmaxtimes");
            bean.notificationcleanmaxtimes = json.optString("notificationcleanmaxtimes");
            bean.maxRecommendTimes = json.optString("maxRecommendTimes");
            bean.admaxtimes = json.optString("admaxtimes");
            bean.applockmaxtimes = json.optString("applockmaxtimes");
            bean.smartcharingmaxtimes = json.optString("smartcharingmaxtimes");
            bean.gameboostMaxTimes = json.optString("gameboostMaxTimes");
            bean.batteryMaxTimes = json.optString("batteryMaxTimes");

            // The remaining keys are read the same way; none are required.
            bean.cameraMaxTimes = json.optString("cameraMaxTimes");
            bean.pbrowserMaxTimes = json.optString("pbrowserMaxTimes");
            bean.minibrowserMaxTimes = json.optString("minibrowserMaxTimes");
            bean.applock2MaxTimes = json.optString("applock2MaxTimes");
            bean.cpucoolMaxTimes = json.optString("cpucoolMaxTimes");
            return bean;
        }

        /**
         * Writes all fifteen keys under the names fromJson reads, so parsing the output gives back
         * the same values.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("homepageCardSort", homepageCardSort);
                json.putOpt("prioritysplashcardNew", prioritysplashcardNew);
                json.putOpt("startcard", startcard);
                json.putOpt("antivirusmaxtimes", antivirusmaxtimes);
                json.putOpt("notificationcleanmaxtimes", notificationcleanmaxtimes);
                json.putOpt("maxRecommendTimes", maxRecommendTimes);
                json.putOpt("admaxtimes", admaxtimes);
                json.putOpt("applockmaxtimes", applockmaxtimes);
                json.putOpt("smartcharingmaxtimes", smartcharingmaxtimes);
                json.putOpt("gameboostMaxTimes", gameboostMaxTimes);

                // These later keys follow the same rule: a field is omitted only when it is null.
                json.putOpt("batteryMaxTimes", batteryMaxTimes);
                json.putOpt("cameraMaxTimes", cameraMaxTimes);
                json.putOpt("pbrowserMaxTimes", pbrowserMaxTimes);
                json.putOpt("minibrowserMaxTimes", minibrowserMaxTimes);
                json.putOpt("applock2MaxTimes", applock2MaxTimes);
                json.putOpt("cpucoolMaxTimes", cpucoolMaxTimes);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints the fields in an order that differs from fromJson, for logs.
         */
        @Override
        public String toString() {
            return "homepageCard{" +
                    "maxRecommendTimes='" + maxRecommendTimes + '\'' +
                    ", antivirusmaxtimes='" + antivirusmaxtimes + '\'' +
                    ", notificationcleanmaxtimes='" + notificationcleanmaxtimes + '\'' +
                    ", startcard='" + startcard + '\'' +
                    ", prioritysplashcardNew='" + prioritysplashcardNew + '\'' +
                    ", homepageCardSort='" + homepageCardSort + '\'' +
                    ", admaxtimes='" + admaxtimes + '\'' +
                    ", applockmaxtimes='" + applockmaxtimes + '\'' +
                    ", smartcharingmaxtimes='" + smartcharingmaxtimes + '\'' +
                    ", gameboostMaxTimes='" + gameboostMaxTimes + '\'' +
                    ", batteryMaxTimes='" + batteryMaxTimes + '\'' +
                    ", cameraMaxTimes='" + cameraMaxTimes + '\'' +
                    ", pbrowserMaxTimes='" + pbrowserMaxTimes + '\'' +
                    ", minibrowserMaxTimes='" + minibrowserMaxTimes + '\'' +
                    ", applock2MaxTimes='" + applock2MaxTimes + '\'' +
                    ", cpucoolMaxTimes='" + cpucoolMaxTimes + '\'' +
                    '}';
        }
    }

    /**
     * Section read from the "quickBar" key, holding one raw string under "quickbarswitch".
     */
    public static class CloudControlQuickBar implements Serializable {
        public String quickbarswitch;

        /**
         * Returns null only for a null argument; otherwise quickbarswitch is the key's string, or
         * "" when it is absent.
         */
        public static CloudControlQuickBar fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            CloudControlQuickBar bean = new CloudControlQuickBar();
            bean.quickbarswitch = json.optString("quickbarswitch");
            return bean;
        }

        /**
         * Writes the single key back unless the field is null, in which case the object comes back
         * as "{}".
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("quickbarswitch", quickbarswitch);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
            return json;
        }

        /**
         * Prints the switch value quoted, for logs.
         */
        @Override
        public String toString() {
            return "CloudControlQuickBar{" +
                    "quickbarswitch='" + quickbarswitch + '\'' +
                    '}';
        }
    }
}
