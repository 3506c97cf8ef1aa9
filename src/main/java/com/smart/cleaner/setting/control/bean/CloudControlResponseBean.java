/*
 * Models the cloud control response body. The class extends BaseBean for the shared response
 * fields, and data holds one optional sub-config per feature, from display and notice bars through
 * ads, game box and battery saver. Each sub-config has its own bean type. Nothing in this file
 * parses or validates, so a missing section is just a null field.
 */
package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 云控接口返回的数据
 */
public class CloudControlResponseBean extends BaseBean {
    /**
     * Null when the response has no data section, so callers must check it before reading any
     * sub-config.
     */
    public CloudControlResponseDataBean data;

    /**
     * Each field is independent and may be null. noticeToast is the CloudControlNoticeToastBean
     * type, which also has its own string-based fromJson and toJson.
     */
    public static class CloudControlResponseDataBean implements Serializable {
        public CloudControlDisplayBean display;
        public CloudControlNoticeBarBean noticeBar;
        public CloudControlNoticeToastBean noticeToast;
        public CloudControlNoticeDialogBean noticeDialog;
        public CloudControlPopWindowBean popupWindow;
        public CloudControlGameBoxBean gamebox;
        public CloudControlWordingBean wording;
        public CloudControlSettingBean setting;
        public CloudControlRubbishBean rubbish;
        public CloudControlScreenLockBean lockscreen;
        public CloudControlCleaningRulesBean cleaningRules;
        public CloudControlMobAdBean mobAd;
        public CloudControlAdvertisementBean  advertisement;
        public CloudControlAutoAccelerationBean  autoacceleration;
        public CloudControlBatterySaverBean batterySaver;

        @Override
        public String toString() {
            return "CloudControlResponseDataBean{" +
                    "display=" + display +
                    ", noticeBar=" + noticeBar +
                    ", noticeToast=" + noticeToast +
                    ", noticeDialog=" + noticeDialog +
                    ", popupWindow=" + popupWindow +
                    ", wording=" + wording +
                    ", setting=" + setting +
                    ", rubbish=" + rubbish +
                    ", lockscreen=" + lockscreen +
                    ", cleaningRules=" + cleaningRules +
                    ", advertisement=" + advertisement +
                    ", batterySaver=" + batterySaver +
                    ", gamebox=" + gamebox +
                    '}';
        }
    }

    /**
     * Appends super.toString(), so the fields inherited from BaseBean appear in the log line after
     * data.
     */
    @Override
    public String toString() {
        return "CloudControlResponseBean{" +
                "data=" + data +
                "} " + super.toString();
    }
}
