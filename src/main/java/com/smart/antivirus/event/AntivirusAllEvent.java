/*
 * Collects details of one detected threat or one recommendation into an analytics event serialized
 * as JSON under space_antivirus_all. Callers chain setters: setAntivirus copies app name,
 * description and virus name from a scan result, and setRecommend derives path and type from the
 * recommendation shown. Each setter returns the same instance. A null input to setAntivirus or
 * setRecommend leaves the event unchanged.
 */
package com.smart.antivirus.event;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.setting.recommend.bean.AppRecommendDisplayBean;
import com.smart.cleaner.setting.recommend.bean.IRecommendDisplay;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AntivirusAllEvent extends ReportEvent {
    public String mName = "space_antivirus_all";
    public String app_name;
    public String virus_name;
    public String virus_describe;
    public String type;
    public String path;
    public String content;

    @Override
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventname", mName);
            obj.put("app_name", app_name);
            obj.put("virus_name", virus_name);
            obj.put("virus_describe", virus_describe);
            obj.put("type", type);
            obj.put("path", path);
            obj.put("content", content);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return obj.toString();
    }

    public AntivirusAllEvent setAntivirus(AntiVirusInfo antiVirusInfo) {
        if (antiVirusInfo == null) return this;
        setApp_name(antiVirusInfo.appName);
        setVirus_describe(antiVirusInfo.getDescription());
        setVirus_name(antiVirusInfo.virusName);
        return this;
    }

    public AntivirusAllEvent setApp_name(String app_name) {
        this.app_name = app_name;
        return this;
    }

    public AntivirusAllEvent setVirus_name(String virus_name) {
        this.virus_name = virus_name;
        return this;
    }

    public AntivirusAllEvent setVirus_describe(String virus_describe) {
        this.virus_describe = virus_describe;
        return this;
    }

    public AntivirusAllEvent setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Overwrites any type set by setType when a known bean matches. For other display kinds, or
     * for a RecommendDisplayBean without a target, path becomes empty and type is kept.
     */
    public AntivirusAllEvent setRecommend(IRecommendDisplay display) {
        if (display == null) return this;
        StringBuilder stringBuilder = new StringBuilder();
        // App beans are tested first: an opened app reports its package name with type "10", and
        // any other state reports a store link to it with type "11".
        if (display instanceof AppRecommendDisplayBean) {
            AppRecommendDisplayBean bean = (AppRecommendDisplayBean) display;
            if (bean.state == AppRecommendDisplayBean.RecommendStatus.OPEN) {
                stringBuilder.append(bean.packageName);
                type = "10";

            } else {
                stringBuilder.append("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(bean.packageName);
                type = "11";
            }

        } else if (display instanceof RecommendDisplayBean) {
            // A generic recommendation reports its target with type "9".
            RecommendDisplayBean dataBean = (RecommendDisplayBean) display;
            if (dataBean.target != null) {
                stringBuilder.append(dataBean.target);
                type = "9";
            }
        }
        path = stringBuilder.toString();
        return this;
    }
}
