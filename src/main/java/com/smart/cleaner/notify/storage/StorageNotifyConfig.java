/*
 * Holds the settings for the low-storage push. These are the two free-space percentages that
 * StorageChecker turns into thresholds, the push frequency in minutes, and a stored last-notify
 * time. For the frequency, a locally stored hours-later value wins over the cloud rubbish
 * frequency; saveHoursLaterFrequency sets that value and resetHoursLater clears it.
 */
package com.smart.cleaner.notify.storage;

import android.text.TextUtils;

import com.smart.applock.utils.Logger2;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.cache.CacheNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.StringUtils;


public class StorageNotifyConfig extends CacheNotifyConfig implements
        NotifyConfigListener {
    private static StorageNotifyConfig instance = null;

    private StorageNotifyConfig() {
    }

    /**
     * Lazily creates the shared instance on first call, checking for null again inside the class
     * lock.
     */
    public static StorageNotifyConfig getInstance() {
        if (null == instance) {
            synchronized (StorageNotifyConfig.class) {
                if (null == instance) {
                    instance = new StorageNotifyConfig();
                }
            }
        }
        return instance;
    }

    public void setLastNotifyTime(final long value) {
        putLong("last_sd_storage_insufficient_notify_time", value);
    }

    /**
     * Returns -1 when nothing is stored or after resetHoursLater.
     */
    public int getStoredHoursLater() {
        return getInt("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", -1);
    }


    public long getLastNotifyTime() {
        return getLong("last_sd_storage_insufficient_notify_time", -1L);
    }

    /**
     * A stored hours-later value above 0 wins and is turned into minutes, so 4 hours gives 240.
     * Otherwise the cloud freeSpaceFrequency is used, and a missing field and a value parsed as 0
     * both end at 0.
     */
    public int getNotifyFrequency() {
        int frequency = 0;
        int storedHoursLater = getStoredHoursLater();
        if (storedHoursLater > 0) {
            return storedHoursLater * 60;
        }
        final CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.freeSpaceFrequency)) {
            frequency = StringUtils.toInt(rubbishBean.freeSpaceFrequency);
            if (frequency != 0) {
                return frequency;
            }
        }
        return frequency;
    }

    /**
     * Reads CloudControlCache directly rather than through getRubbishBean. A missing field or a
     * value parsed as 0 gives 20, which StorageChecker turns into an 80 percent used threshold.
     */
    public int getFreeSpacePercent() {
        int fallbackValue = 20;
        CloudControlNoticeBarBean configBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (configBean != null && configBean.rubbish != null &&
                configBean.rubbish.freeSpace != null && !TextUtils.isEmpty(configBean.rubbish.freeSpace)) {
            int value = StringUtils.toInt(configBean.rubbish.freeSpace);
            if (value != 0) {
                return value;
            }
        }
        return fallbackValue;
    }

    /**
     * The same lookup for the tighter level; the default of 5 gives a 95 percent used threshold in
     * StorageChecker.
     */
    public int getFreeSpaceTwoPercent() {
        int fallbackValue = 5;
        CloudControlNoticeBarBean config = CloudControlCache.getInstance().getNoticeBarBean();
        if (config != null && config.rubbish != null &&
                config.rubbish.freeSpaceTwo != null && !TextUtils.isEmpty(config.rubbish.freeSpaceTwo)) {
            int value = StringUtils.toInt(config.rubbish.freeSpaceTwo);
            if (value != 0) {
                return value;
            }
        }
        return fallbackValue;
    }

    /**
     * Writing -1 makes getStoredHoursLater non-positive, so getNotifyFrequency falls back to the
     * cloud value.
     */
    public void resetHoursLater() {
        putInt("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", -1);
    }

    public void saveHoursLaterFrequency() {
        // getHoursLater is inherited. If it returns 0 or less, getNotifyFrequency ignores the
        // stored value.
        final int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled()) {
            Logger2.info(
                    "BaseNotifyConfigManager",
                    "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d",
                    "TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", hoursLater);
        }
        // Stored under the key getStoredHoursLater reads, so getNotifyFrequency uses it while it stays
        // positive
        putInt("TYPE_STORAGE_INSUFFICIENT_HOURSE_LATER", hoursLater);
    }

    @Override
    public int getFrequencyMinutes() {
        return getNotifyFrequency();
    }

    /** The free-space percent under which the storage push is shown. */
    public int getThreshold() {
        // Returns the raw free percent, not the used-percent threshold that StorageChecker derives
        // from it.
        return getFreeSpacePercent();
    }

}
