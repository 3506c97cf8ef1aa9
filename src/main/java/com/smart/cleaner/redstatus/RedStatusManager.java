/*
 * Stores the main screen's junk red-dot flag and a count of how often the dot was shown, in the
 * main_red_status_sp preferences file. The count stops growing at a cap read from the
 * cloud-control notice-bar config, and hasRedCountLeft compares against the same cap.
 */
package com.smart.cleaner.redstatus;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class RedStatusManager {

    private static RedStatusManager instance;
    private SharedPreferences prefs;

    private int getMaxRedCount() {
        CloudControlNoticeBarBean bean = CloudControlCache.getInstance().getNoticeBarBean();
        int maxCount = 0;
        try {
            // A missing bean, a missing common section or a non-numeric redCount all fall back to
            // 0. A cap of 0 makes hasRedCountLeft false and increaseRedCount a no-op.
            maxCount = Integer.parseInt(bean.common.redCount);
        } catch (Exception e) {
            maxCount = 0;
        }

        return maxCount;
    }

    public static RedStatusManager getInstance() {
        if (instance == null) {
            synchronized (RedStatusManager.class) {
                if (instance == null) {
                    instance = new RedStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存垃圾小红点状态
     */
    public void setJunkRedStatus(boolean isRed) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("is_main_junk_red_status", isRed);
        PreferenceUtil.commitAsync(editor);
    }

    /**
     * 记录垃圾小红点的显示次数
     */
    public void increaseRedCount() {
        int count = getPrefs().getInt("is_main_red_count", 0);
        // Example: with a cap of 3, successive calls take the stored count 0 to 1, 2 and 3. Later
        // calls return here without writing.
        if(count >= getMaxRedCount()) {
            return; // 不再记录红点显示次数
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("is_main_red_count", ++count);
        PreferenceUtil.commitAsync(editor);
    }

    public SharedPreferences getPrefs() {
        // Opened lazily, so the application context is needed only on first use.
        if(prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("main_red_status_sp", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 是否显示垃圾小红点
     */
    public boolean isJunkRedStatus() {
        // Defaults to true, so the dot shows until setJunkRedStatus(false) has been saved.
        return getPrefs().getBoolean("is_main_junk_red_status", true);
    }

    public boolean hasRedCountLeft() {
        int count = getPrefs().getInt("is_main_red_count", 0);
        return count < getMaxRedCount();
    }
}
