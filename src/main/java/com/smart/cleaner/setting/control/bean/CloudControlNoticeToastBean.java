/*
 * Holds cloud-set switches and limits for toast notices in three sections (common, junk and
 * boost), and converts them to and from a JSON string. The outer fromJson parses the top-level
 * object and hands each section object it finds to that section's own fromJson. The outer toJson
 * does the reverse: it asks each non-null section for its JSONObject and nests it under the same
 * key. Every switch and limit is kept as a String, so callers must parse any numbers themselves.
 * HolidayBean follows the same fromJson/toJson pattern, but the outer methods never read or write
 * it.
 */
package com.smart.cleaner.setting.control.bean;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云控提示Toast
 */
public class CloudControlNoticeToastBean implements Serializable {

    /**
     * Shared display limits. Null when the parsed JSON has no "common" object, and then left out
     * of the toJson output.
     */
    public CommonBean common;

    /**
     * 空间空间弹toast
     */
    public JunkBean junk;

    /**
     * Boost toast switches. Like the other sections, this is null unless fromJson found a "boost"
     * object.
     */
    public BoostBean boost;

    public static class JunkBean implements Serializable {

        /**
         * 垃圾弹toast总开关
         */
        public String junkSizeRamToastSwitch;
        /**
         * 垃圾清理弹toast开关
         */
        public String junkSizeUnUseToastSwitch;
        /**
         * cpu降温弹toast开关
         */
        public String cpuTempertureUnUseToastSwitch;
        /**
         * 无用App弹toast开关
         */
        public String appUnusedSwitch;

        /**
         * Returns null for a null object. Otherwise each field is read with optString, which
         * yields an empty string for a missing key, so absent switches come back as "" rather than
         * null.
         */
        public static JunkBean fromJson(JSONObject o) {
            if (o == null) {
                return null;
            }
            JunkBean bean = new JunkBean();
            bean.junkSizeRamToastSwitch = o.optString("junkSizeRamToastSwitch");
            bean.junkSizeUnUseToastSwitch = o.optString("junkSizeUnUseToastSwitch");
            bean.cpuTempertureUnUseToastSwitch = o.optString("cpuTempertureUnUseToastSwitch");
            bean.appUnusedSwitch = o.optString("appUnusedSwitch");
            return bean;
        }

        /**
         * putOpt skips null values, so a field that was never set is left out of the object
         * instead of being written as null. Empty strings read by fromJson are still written. A
         * JSONException is logged only when DebugFlag is enabled, and the partly filled object is
         * still returned.
         */
        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("junkSizeRamToastSwitch", junkSizeRamToastSwitch);
                object.putOpt("junkSizeUnUseToastSwitch", junkSizeUnUseToastSwitch);
                object.putOpt("cpuTempertureUnUseToastSwitch", cpuTempertureUnUseToastSwitch);
                object.putOpt("appUnusedSwitch", appUnusedSwitch);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
            return object;
        }

        @Override
        public String toString() {
            return "JunkBean{" +
                    "junkSizeRamToastSwitch='" + junkSizeRamToastSwitch + '\'' +
                    ", junkSizeUnUseToastSwitch='" + junkSizeUnUseToastSwitch + '\'' +
                    ", cpuTempertureUnUseToastSwitch='" + cpuTempertureUnUseToastSwitch + '\'' +
                    ", appUnusedSwitch='" + appUnusedSwitch + '\'' +
                    '}';
        }
    }

    public static class BoostBean implements Serializable {

        public String boostUnUseToastSwitch;
        public String boostOverToastSwitch;

        /**
         * Same rule as JunkBean.fromJson: null in, null out. A missing key becomes an empty
         * string.
         */
        public static BoostBean fromJson(JSONObject o) {
            if (o == null) {
                return null;
            }
            BoostBean bean = new BoostBean();
            bean.boostOverToastSwitch = o.optString("boostOverToastSwitch");
            bean.boostUnUseToastSwitch = o.optString("boostUnUseToastSwitch");
            return bean;
        }

        /**
         * Writes both switches with putOpt, so null fields are omitted. Errors are handled the
         * same way as in JunkBean.toJson.
         */
        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("boostOverToastSwitch", boostOverToastSwitch);
                object.putOpt("boostUnUseToastSwitch", boostUnUseToastSwitch);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
            return object;
        }

        @Override
        public String toString() {
            return "BoostBean{" +
                    "boostUnUseToastSwitch='" + boostUnUseToastSwitch + '\'' +
                    ", boostOverToastSwitch='" + boostOverToastSwitch + '\'' +
                    '}';
        }
    }

    /**
     * Limits shared by all toast kinds. Per the field notes, these are a daily cap, intervals and
     * a next-day cap, all kept as strings and not converted to numbers here.
     */
    public static class CommonBean implements Serializable {

        /**
         * 单日弹次数上限
         */
        public String toastMaxCount;
        /**
         * 点击取消或关闭弹窗的间隔
         */
        public String toastClickUnderCount;
        /**
         * 同一弹框两次之间的间隔
         */
        public String toastNextDayUnderCount;
        /**
         * 同一弹框次日关闭弹出上限
         */
        public String toastNextDayMoreCount;

        /**
         * Null input gives null. Each missing key gives an empty string, which a caller must
         * handle before parsing a number from it.
         */
        public static CommonBean fromJson(JSONObject o) {
            if (o == null) {
                return null;
            }
            CommonBean bean = new CommonBean();
            bean.toastMaxCount = o.optString("toastMaxCount");
            bean.toastClickUnderCount = o.optString("toastClickUnderCount");
            bean.toastNextDayUnderCount = o.optString("toastNextDayUnderCount");
            bean.toastNextDayMoreCount = o.optString("toastNextDayMoreCount");
            return bean;
        }

        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("toastMaxCount", toastMaxCount);
                object.putOpt("toastClickUnderCount", toastClickUnderCount);
                object.putOpt("toastNextDayUnderCount", toastNextDayUnderCount);
                object.putOpt("toastNextDayMoreCount", toastNextDayMoreCount);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
            return object;
        }

        @Override
        public String toString() {
            return "CommonBean{" +
                    "toastMaxCount='" + toastMaxCount + '\'' +
                    ", toastClickUnderCount='" + toastClickUnderCount + '\'' +
                    ", toastNextDayUnderCount='" + toastNextDayUnderCount + '\'' +
                    ", toastNextDayMoreCount='" + toastNextDayMoreCount + '\'' +
                    '}';
        }
    }


    /**
     * Builds the string form of the whole config. Null sections are omitted, so a bean with all
     * three sections null serializes to "{}". The keys match those fromJson reads, so the result
     * can be parsed back by fromJson.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            if (common != null) object.putOpt("common", common.toJson());
            if (junk != null) object.putOpt("junk", junk.toJson());
            if (boost != null) object.putOpt("boost", boost.toJson());
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return object.toString();
    }

    /**
     * Returns null for null or empty input. It also returns null when the text is not a JSON
     * object, because that exception is caught before bean is assigned. Once the top-level parse
     * succeeds, a bean is returned, and any section whose key is missing or not an object stays
     * null.
     */
    public static CloudControlNoticeToastBean fromJson(String json) {
        CloudControlNoticeToastBean bean = null;
        try {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            bean = new CloudControlNoticeToastBean();
            // optJSONObject returns null for an absent key or a non-object value. For example, a
            // string or an array under "common" leaves common null.
            JSONObject commonjObject = jsonObject.optJSONObject("common");
            if (commonjObject != null)
                bean.common = CommonBean.fromJson(commonjObject);
            JSONObject junkObject = jsonObject.optJSONObject("junk");
            if (junkObject != null)
                bean.junk = JunkBean.fromJson(junkObject);
            JSONObject boostObject = jsonObject.optJSONObject("boost");
            if (boostObject != null)
                bean.boost = BoostBean.fromJson(boostObject);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return bean;
    }

    @Override
    public String toString() {
        return "CloudControlNoticeDialogBean{" +
                "common='" + common + '\'' +
                ", junk='" + junk + '\'' +
                ", boost='" + boost + '\'' +
                '}';
    }

    /**
     * Holiday config with one int switch. It is read with optInt, so a missing key gives 0.
     */
    public static class HolidayBean implements Serializable {

        public int halloween_switch;

        public static HolidayBean fromJson(JSONObject o) {
            if (o == null) {
                return null;
            }
            HolidayBean bean = new HolidayBean();
            bean.halloween_switch = o.optInt("halloween_switch");
            return bean;
        }

        /**
         * Only the exact value 1 turns the feature on. A 0 from a missing key, or any other number
         * such as 2, reads as off.
         */
        public boolean isShowHalloween() {

            return 1 == halloween_switch;
        }

        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("halloween_switch", halloween_switch);
            } catch (JSONException e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
            return object;
        }
    }
}
