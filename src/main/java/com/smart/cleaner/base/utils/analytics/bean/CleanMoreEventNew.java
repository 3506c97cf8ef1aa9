/*
 * Builds the Bundle-based space_clean_more event for the end of a scan and the end of a clean, and
 * sends each through reportEvent from AdviceCleanBaseEvent. Both static factories fill entry,
 * action and first through the constructor, derive the status from the engine start mode, then set
 * the fields their phase has, leaving the rest null. toBundle writes every field under a fixed
 * key, so both phases share one key layout and unset fields go out as null values.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.junk.cleanmgr.EngineStartMode;

public class CleanMoreEventNew extends AdviceCleanBaseEvent {
    private static final String TAG = CleanMoreEvent.class.getSimpleName();

    //清理卫士状态 2代表自动 1手动
    public String mStatus;

    public String mEntry;                 //入口
    public String mAction;                //动作
    public String mFirst;                 //是否第一次
    public String mScantime;              //扫描耗时
    public String mTotal;
    public String mScanType;              //扫描方式
    public String mSuggest;               //建议
    public String mCleanSize;             //清理大小
    public String mName = "space_clean_more";  //事件名称

    public CleanMoreEventNew(String entry, String action, String first) {
        mEntry = entry;
        mFirst = first;
        mAction = action;
    }


    /**
     * 扫描结束时上报
     *
     * @param entry    入口
     * @param action   行为
     * @param first    是否第一次
     * @param mode     模式
     * @param scanTime 扫描耗时
     * @param suggest  扫描建议
     * @param total    总数
     * @param scanType 扫描方式
     */
    public static void reportScanEnd(String entry, int action, String first, EngineStartMode mode,
                                     String scanTime, String suggest, String total, String scanType) {
        // The int action is turned into its decimal text; for example 3 becomes "3".
        CleanMoreEventNew cleanMoreEvent = new CleanMoreEventNew(entry, String.valueOf(action), first);
        cleanMoreEvent.setStatus(mode);
        cleanMoreEvent.mScantime = scanTime;
        cleanMoreEvent.mSuggest = suggest;
        cleanMoreEvent.mTotal = total;
        cleanMoreEvent.mScanType = scanType;
        reportEvent(cleanMoreEvent);
    }

    /**
     * 清理结束时上报
     *
     * @param entry        入口
     * @param action       行为
     * @param first        是否第一次
     * @param mode         模式
     * @param actualSuc    建议
     * @param adviceSuc    总数
     * @param actualTotal  清理大小
     * @param adviceScants 扫描方式
     */
    public static void reportCleanEnd(String entry, int action, String first, EngineStartMode mode,
                                      String actualSuc, String adviceSuc, String actualTotal,
                                      String adviceScants) {
        CleanMoreEventNew cleanMoreEvent = new CleanMoreEventNew(entry, String.valueOf(action), first);
        cleanMoreEvent.setStatus(mode);
        // The clean results reuse the scan-phase slots: actualSuc goes out under suggest,
        // adviceSuc under total, actualTotal under cleansite and adviceScants under scantype,
        // while scantime stays null.
        cleanMoreEvent.mSuggest = actualSuc;
        cleanMoreEvent.mTotal = adviceSuc;
        cleanMoreEvent.mCleanSize = actualTotal;
        cleanMoreEvent.mScanType = adviceScants;
        reportEvent(cleanMoreEvent);
    }

    /**
     * Only MODE_AUTO_CLEAN yields status "2"; every other mode, including null, yields "1", so a
     * missing mode counts as manual.
     */
    public void setStatus(EngineStartMode mode) {
        if (mode != null && mode == EngineStartMode.MODE_AUTO_CLEAN) {
            mStatus = "2";
        } else {
            mStatus = "1";
        }
    }

    @Override
    public String toJson() {
        return "";
    }

    @Override
    public Bundle toBundle() {

        Bundle result = new Bundle();
        result.putString("eventname", mName);
        result.putString("entry", mEntry);
        result.putString("action", mAction);
        result.putString("first", mFirst);
        result.putString("scantime", mScantime);
        result.putString("total", mTotal);
        result.putString("scantype", mScanType);
        result.putString("suggest", mSuggest);
        result.putString("cleansite", mCleanSize);
        // status is set only by setStatus, so an instance built straight from the constructor
        // sends it as null.
        result.putString("status", mStatus);

        return result;
    }
}
