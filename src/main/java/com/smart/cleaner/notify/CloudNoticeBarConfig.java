package com.smart.cleaner.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache2;
import com.smart.mig.commonframework.base.BaseApplication;

public abstract class CloudNoticeBarConfig extends PrefsHelper {
    public CloudControlNoticeBarBean config;

    private SharedPreferences prefs;

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("cloud_contrl_common", Context.MODE_PRIVATE);
            loadConfig();
        }
        return prefs;
    }

    public CloudControlNoticeBarBean.NoticeBarCommonBean getCommonBean() {
        loadConfig();
        if (config != null) {
            return config.common;
        }
        return null;
    }

    /**
     * Falls back to white when the config, its common part or the color is missing or empty.
     */
    public String getBgColor() {
        CloudControlNoticeBarBean.NoticeBarCommonBean bean = getCommonBean();
        if (bean != null && !TextUtils.isEmpty(bean.bgColor)) {
            String bgColor = bean.bgColor;
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = "#ffffff";
            }
            return bgColor;
        }
        return "#ffffff";
    }

    /**
     * Uses the same fallback rule, with "#2c2c2c" as the default.
     */
    public String getTextColor() {
        CloudControlNoticeBarBean.NoticeBarCommonBean bean = getCommonBean();
        if (bean != null && !TextUtils.isEmpty(bean.textColor)) {
            String textColor = bean.textColor;
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#2c2c2c";
            }
            return textColor;
        }
        return "#2c2c2c";
    }

    /**
     * Fetches only while config is null, so a null result from the cache is tried again on the
     * next call.
     */
    public void loadConfig() {
        if (config == null) {
            config = CloudControlCache2.getInstance().getNoticeBarBean();
        }
    }

}
