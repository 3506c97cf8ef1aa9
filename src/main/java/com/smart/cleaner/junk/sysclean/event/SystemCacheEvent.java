/*
 * Collects the fields of the space_systemcache analytics event through setters and sends the event
 * via DataReporter. Every field starts as an empty string, and each setter turns its argument into
 * the string form that toJson writes, so unset fields still appear as empty values. reportEvent is
 * the sending step, and it is skipped once the auxiliary clean failure count passes the
 * cloud-configured limit.
 */
package com.smart.cleaner.junk.sysclean.event;

import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.junk.auxiliary.sync.AuxiliaryCleanManager;
import com.smart.cleaner.util.CloudControlCache;

import com.smart.applock.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemCacheEvent extends ReportEvent {

    public static String EVENT_NAME = "space_systemcache";

    public static String IS_MATE = "ismate";
    public static String ACTION_CLEAN = "action_clean";
    public static String PERMISSION = "permission";
    public static String ROM_ID = "rom_id";
    public static String NODE_ACTIONS = "actions";
    public static String PROCESS_ID = "process_id";
    public static String PROCESS = "process";
    public static String FAILREAON = "failreaon";
    public static String SCAN_SIZE = "scansize";
    /**
     * Values for setActionClean: 1 fully automatic with permission from the notification, 2 all
     * manual without permission from the notification, 3 from the system-cache permission screen,
     * 4 from the result page, 5 when the number of times is exceeded.
     */
    public static String ACTION_CLEAN_TYPE_AUTO_ALL = "1";//全部全自动(有权限,通知栏点击清理)
    public static String ACTION_CLEAN_TYPE_MANUAL_ALL = "2";//全部手动点击(没有权限,通知栏点击清理)
    public static String ACTION_CLEAN_TYPE_SYSCACHE_PERMISSION_ALL = "3";//系统缓存处理权限获取点击
    public static String ACTION_CLEAN_TYPE_RESULT = "4";//结果页点击清理系统缓存
    public static String ACTION_CLEAN_TYPE_OUTOF_TIMES = "5";//超出次数
    public static String NODE_ACTION = "action";
    public static String RESULT_CODE = "result_code";
    public static String CLEAN_TIME = "cleantime";
    public static String STATE = "state";
    public static String CONTENT = "content";
    public static String CONTENT1 = "content1";

    private String ismate = "";
    private String actionClean = "";
    private String permission = "";
    private String resultCode = "";
    private String processId = "";
    private String romId = "";
    private String scanSize = "";
    private String process = "";
    private String cleanTime = "";
    private String content = "";
    private String content1 = "";
    private String content2 = "";


    public void reportEvent() {
        // Reports only while the failure count is at most authorization.failureTimes; with a limit
        // of 3, a count of 3 still reports and a count of 4 returns without sending.
        if (AuxiliaryCleanManager.getFailureCount() > CloudControlCache.getInstance().getCleaningRulesBean().authorization.failureTimes) {
            return;//上报次数
        }
        DataReporter.getInstance().report(this);
        // The JSON is built a second time here, only for the debug log.
        if (DebugFlag.isEnabled()) {
            Log.i(EVENT_NAME, toJson());
        }
    }

    public SystemCacheEvent() {
    }

    //手机型号
    public void setIsmate(boolean isMate) {
        // Flags are encoded as 1 for true and 2 for false, not as 1 and 0.
        ismate = isMate ? "1" : "2";
    }

    //清理方式
    public void setActionClean(String action) {
        this.actionClean = action;
    }

    //是否有权限
    public void setPermission(boolean success) {
        this.permission = success ? "1" : "2";
    }

    //结果
    public void setResultCode(int result) {
        this.resultCode = String.valueOf(result);
    }

    //进程ID
    public void setProcessId(int id) {
        this.processId = String.valueOf(id);
    }

    //romid
    public void setRomId(int id) {
        this.romId = String.valueOf(id);
    }

    //扫描大小
    public void setScanSize(long size) {
        // Stored as decimal text, so setScanSize(2048) makes scansize the string 2048.
        this.scanSize = String.valueOf(size);
    }

    //清理时间
    public void setCleanTime(long time) {
        this.cleanTime = String.valueOf(time);
    }

    public void setProcess(String process) {
        this.process = process;
    }

    /**
     * Passing null makes toJson drop the content key, since put with a null value removes it.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }


    @Override
    public String toJson() {
        JSONObject obj = new JSONObject();
        JSONArray jsonArray;
        try {
            obj.put("eventname", EVENT_NAME);
            obj.put(IS_MATE, ismate);
            obj.put(ACTION_CLEAN, actionClean);
            obj.put(PERMISSION, permission);
            obj.put(RESULT_CODE, resultCode);
            obj.put(PROCESS_ID, processId);
            obj.put(ROM_ID, romId);
            // process must hold JSON array text, which is parsed so the payload nests a real
            // array; null or empty text gives an empty array. Text that is not a valid array
            // throws here, and the catch then leaves process and every key after it out of the
            // result.
            if (!TextUtils.isEmpty(process)) {
                jsonArray = new JSONArray(process);
                obj.put(PROCESS, jsonArray);
            } else {
                jsonArray = new JSONArray("[]");
                obj.put(PROCESS, jsonArray);
            }
            obj.put(SCAN_SIZE, scanSize);
            obj.put(CLEAN_TIME, cleanTime);
            obj.put(CONTENT, content);
            obj.put(CONTENT1, content1);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return obj.toString();
    }
}
