/*
 * Builds the JSON payload of the space_subsidiary analytics event. The payload records which
 * screen the event came from, whether system-cache permission succeeded, and three free content
 * strings, all given to the constructor and public afterwards.
 */
package com.smart.cleaner.junk.sysclean.event;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SpaceSubsidiaryEvent extends ReportEvent {

    public static final String EVENT_NAME = "space_subsidiary";

    public static final String ENTRY = "entry";
    public static final String SUCCEED_SYSTEMCACHE = "succeed_systemcache";
    public static final String CONTENT = "content";
    public static final String CONTENT1 = "content1";
    public static final String CONTENT2 = "content2";

    /**
     * Values for entry: 1 is the scan-finished page, 2 the permission page, 3 the result page.
     */
    public static final String ENTRY_FINISH_SCAN = "1";//扫描完成页面
    public static final String ENTRY_SYSTEM_CACHE_PERMISSION_ACTIVITY = "2";//授权页面
    public static final String ENTRY_RESULT = "3";//结果页面


    /**
     * Values for succeedSystemCache: 1 for success, 2 for failure.
     */
    public static final String PERMISSION_SUCCESS = "1";//成功
    public static final String PERMISSION_ERROR = "2";//失败

    public String entry;//入口
    public String succeedSystemCache;//是否授权成功
    public String content;
    public String content1;
    public String content2;

    public SpaceSubsidiaryEvent(String entry, String succeedSystemCache, String content, String content1, String content2) {
        this.entry = entry;
        this.succeedSystemCache = succeedSystemCache;
        this.content = content;
        this.content1 = content1;
        this.content2 = content2;
    }

    /**
     * For example, entry ENTRY_RESULT with PERMISSION_SUCCESS yields eventname space_subsidiary,
     * entry 3 and succeed_systemcache 1. Any null field is left out, because JSONObject.put with a
     * null value removes the key. The output is logged under the event name only when the debug
     * flag is on.
     */
    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventname", EVENT_NAME);
            jsonObject.put(ENTRY, entry);
            jsonObject.put(SUCCEED_SYSTEMCACHE, succeedSystemCache);
            jsonObject.put(CONTENT, content);
            jsonObject.put(CONTENT1, content1);
            jsonObject.put(CONTENT2, content2);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.logMessage(EVENT_NAME, jsonObject.toString());
        }
        return jsonObject.toString();
    }
}
