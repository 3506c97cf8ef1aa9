/*
 * Keeps the system-cache notification's stored timing state on top of the shared cloud settings. A
 * lazily created singleton reads and writes a last-notify time and an hours-later override through
 * the inherited get/put helpers. getFrequencyMinutes prefers a positive override, then the cloud
 * sizeFrequency, then 0. saveHoursLaterFrequency copies the cloud hoursLater into the override,
 * and clearOverSizeHoursLater resets it to -1.
 */
package com.smart.cleaner.notify.cache.push;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.cache.CacheNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import lib.common.log.util.Logger;

public class SystemCacheNotifyConfig extends CacheNotifyConfig implements NotifyConfigListener {

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static SystemCacheNotifyConfig sInstant;

    public static SystemCacheNotifyConfig getInstance() {
        if (sInstant == null) {
            synchronized (SystemCacheNotifyConfig.class) {
                if (sInstant == null) {
                    sInstant = new SystemCacheNotifyConfig();
                }
            }
        }

        return sInstant;
    }

    private SystemCacheNotifyConfig() {
    }

    public void setLastNotifyTime(long time) {
        putLong("last_notify_system_cache_time", time);
    }

    public long getLastNotifyTime() {
        // -1 means no notification time has been stored yet.
        return getLong("last_notify_system_cache_time", -1L);
    }

    public int getOverSizeHoursLater() {
        // -1 means no override is stored.
        return getInt("TYPE_OVER_SIZE_HOURSE_LATER", -1);
    }

    /**
     * Example: an override of 24 hours yields 1440 minutes. Without a positive override, a
     * sizeFrequency of "60" yields 60, and an empty or "0" field yields 0.
     */
    public int getFrequencyMinutes() {
        int hoursLater = getOverSizeHoursLater();
        if (hoursLater > 0) {
            return hoursLater * 60;
        }

        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.sizeFrequency)) {
            int temp = StringUtils.toInt(rubbishBean.sizeFrequency);
            if (temp != 0) {
                return temp;
            }
        }
        return 0;
    }

    public void clearOverSizeHoursLater() {
        putInt("TYPE_OVER_SIZE_HOURSE_LATER", -1);
    }

    public void saveHoursLaterFrequency() {
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled()) {
            Logger.info("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d",
                    "TYPE_OVER_SIZE_HOURSE_LATER", hoursLater);
        }

        // Stored under the key that getOverSizeHoursLater reads, so the next frequency lookup
        // returns hoursLater × 60.
        putInt("TYPE_OVER_SIZE_HOURSE_LATER", hoursLater);
    }
}
