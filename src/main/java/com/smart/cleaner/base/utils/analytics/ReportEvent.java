package com.smart.cleaner.base.utils.analytics;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;

import org.json.JSONObject;

/**
 * 自类可通过实现此 有数据上报需求时直接调用 AnalyticsManager.getInstance().report()上报
 */
public abstract class ReportEvent {
    protected boolean isAllReport = false;

    public boolean isAllReport() {
        return isAllReport;
    }

    /**
     * @return 转化成 {@link Bundle}，默认为 null
     */
    public Bundle toBundle() {
        return null;
    }

    /**
     * @return 转化成 JSONObject，出错时为空对象
     */
    public JSONObject parseToJSONObject() {
        JSONObject jsonObj;
        try {
            // Never returns null: if serialization or parsing fails, the result is an empty
            // object.
            jsonObj = new JSONObject(toJson());
        } catch (Exception e) {
            jsonObj = new JSONObject();
        }
        return jsonObj;
    }


    /**
     * 通过 putString生成对应的存储json key:value
     *
     * @param reportData bundle
     * @param key        key
     * @param value      value
     */
    public void putExtra(Bundle reportData, String key, String value) {
        // A null key, value or bundle is silently ignored.
        if (key != null && value != null && reportData != null) {
            reportData.putString(key, value);
        }
    }

    /**
     * @return json string
     */
    public String toJson() {
        // Uses the runtime class so fields declared in subclasses are serialized.
        return DataReporter.getGson().toJson(this, this.getClass());
    }

}
