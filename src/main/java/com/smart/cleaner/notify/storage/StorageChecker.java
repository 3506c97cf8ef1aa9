/*
 * Measures used space on up to three storage sources and maps each to a level: 1 for the tighter
 * threshold, 2 for the looser one, and 3 for neither or for bad sizes. The data directory is
 * checked first. The StorageInfo from NoticeDataUtil.getRubbishApps comes next, but only when
 * isSdcardDataSame is false, and the one from getUnusedApps comes last. isStorageInsufficient
 * sends a notification for each short source and stops at the first send that succeeds.
 * hasStorageInsufficient runs the same checks without sending, and a source tagged type 1 never
 * counts in either.
 */
package com.smart.cleaner.notify.storage;

import com.smart.cleaner.util.StorageInfo;

import android.text.SpannableString;
import android.text.TextUtils;

import com.smart.applock.utils.Logger2;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.config.filedeleter.JunkScanFlags;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.notify.NotificationSender;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.reminder.NoticeDataUtil;
import com.smart.cleaner.notify.reminder.NoticeTextFormatter;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StorageUtil;
import com.smart.cleaner.util.StringUtils;

public class StorageChecker {
    public static final String TAG = NotifyManager.TAG;

    // Returns 1 when used space reaches the second threshold, 2 when it reaches the first, otherwise 3
    public static int getInsufficientLevel(long totalSpace,
                                           long freeSpace) {

        // Bad sizes count as not short instead of reaching the percent calculation.
        if (totalSpace <= 0 || freeSpace < 0) {
            return 3;
        }

        int usedSpacePercent = computeUsedPercent(totalSpace, freeSpace);
        if (-1 == usedSpacePercent) {
            return 3;
        }
        // The tighter threshold must be checked first; in the other order, any value past the
        // looser threshold would return 2 and level 1 could never come back. With the defaults 5
        // and 20 the thresholds are 95 and 80, so a used percent of 90 gives 2 and 97 gives 1.
        int percentThreshold2 = 100 - StorageNotifyConfig.getInstance().getFreeSpaceTwoPercent();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "usedSpacePercent = %d, percentThreshold2 = %d",
                    usedSpacePercent, percentThreshold2);
        }
        if (usedSpacePercent >= percentThreshold2) {
            return 1;
        }

        int percentThreshold = 100 - StorageNotifyConfig.getInstance().getFreeSpacePercent();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "percentThreshold = %d", percentThreshold);
        }
        if (usedSpacePercent >= percentThreshold) {
            return 2;
        }
        return 3;
    }

    /**
     * Returns -1 if NoticeDataUtil.percent throws IllegalArgumentException, and
     * getInsufficientLevel turns that into level 3.
     */
    private static int computeUsedPercent(long totalSpace, long freeSpace) {
        try {
            return NoticeDataUtil.percent((totalSpace - freeSpace),
                    totalSpace);
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * Returns true as soon as one source's notification is sent, so later sources are neither
     * checked nor notified. False means no send succeeded.
     */
    public static boolean isStorageInsufficient() {
        StorageInfo systemSi = StorageUtil.getDataDirectoryAvailableStats();
        boolean s_bSdcardDataSame = JunkScanFlags.isSdcardDataSame;
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG,
                    "checkStorageWhetherInsufficient systemSi = %s, s_bSdcardDataSame = %b",
                    systemSi, s_bSdcardDataSame);
        }
        if (systemSi != null) {
            int type;
            // When data and sd card share storage, the data directory is tagged type 3 and the
            // getRubbishApps source is skipped. Otherwise it is tagged type 1, which never sends,
            // and the getRubbishApps source is checked as type 2 instead.
            if (s_bSdcardDataSame) {
                type = 3;
            } else {
                type = 1;
            }

            if (isInsufficientForSource(systemSi.totalSpace, systemSi.freeSpace, type)) {
                return true;
            }
        }
        if (!s_bSdcardDataSame) {
            StorageInfo internalSdSi = NoticeDataUtil.getRubbishApps();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "checkStorageWhetherInsufficient internalSdSi = %s",
                        internalSdSi);
            }

            if (internalSdSi != null && isInsufficientForSource(internalSdSi.totalSpace, internalSdSi.freeSpace,
                    2)) {
                return true;
            }
        }
        // Tagged type 4 in both cases, and reached only when the earlier sources sent nothing.
        StorageInfo removeableSdSi = NoticeDataUtil.getUnusedApps();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "checkStorageWhetherInsufficient removeableSdSi = %s",
                    removeableSdSi);
        }
        if (removeableSdSi != null && isInsufficientForSource(removeableSdSi.totalSpace, removeableSdSi.freeSpace,
                4)) {
            return true;
        }
        return false;
    }

    // Sends the notification when the storage is short and the source type is not 1
    private static boolean isInsufficientForSource(long totalSpace,
                                                   long freeSpace,
                                                   int type) {
        int insufficientLevel = getInsufficientLevel(totalSpace, freeSpace);
        if (insufficientLevel == 3
                || 1 == type) {
            return false;
        }
        // Reaching here means getInsufficientLevel returned 1 or 2, so the total is positive and
        // the free size is not negative.
        int freeSpacePercent = NoticeDataUtil
                .percent(freeSpace, totalSpace);
        // A free percent of 0 or below is shown as 1, so a full disk reads as 1% free and 99% used
        // rather than 0.
        long notifyPercent = freeSpacePercent > 0 ? freeSpacePercent : 1;

        // The result is the sender's answer, so a short source whose send is refused returns false
        // and the caller moves on to the next source.
        boolean sendNotification = NotificationSender.getInstance().send(
                createNotification(insufficientLevel, notifyPercent));
        if (sendNotification) {
            return true;
        }
        return false;
    }

    /**
     * Same sources, order and type tags as isStorageInsufficient, but it only tests levels through
     * isInsufficientForType and never sends. StorageInsufficientCondition uses it to check storage
     * without side effects.
     */
    public static boolean hasStorageInsufficient() {
        int type;
        StorageInfo systemSi = StorageUtil.getDataDirectoryAvailableStats();
        boolean s_bSdcardDataSame = JunkScanFlags.isSdcardDataSame;
        if (systemSi != null) {
            if (s_bSdcardDataSame) {
                type = 3;
            } else {
                type = 1;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG,
                        "systemSi type = %s, systemSi = %s",
                        type, systemSi);
            }
            if (isInsufficientForType(systemSi.totalSpace, systemSi.freeSpace, type)) {
                return true;
            }
        }
        if (!s_bSdcardDataSame) {
            StorageInfo internalSdSi = NoticeDataUtil.getRubbishApps();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "internalSdSi internalSdSi = %s", internalSdSi);
            }

            if (internalSdSi != null && isInsufficientForType(internalSdSi.totalSpace, internalSdSi.freeSpace,
                    2)) {
                return true;
            }
        }
        StorageInfo removeableSdSi = NoticeDataUtil.getUnusedApps();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, " removeableSdSi = %s", removeableSdSi);
        }
        return removeableSdSi != null && isInsufficientForType(removeableSdSi.totalSpace, removeableSdSi.freeSpace,
                4);

    }

    /**
     * Tries a cloud title first by joining the first two texts from NoticeTextFormatter and
     * filling in the free percent. If those texts are absent, fail to format or give an empty
     * title, a local string for the level is filled with the used percent instead. For example, a
     * notifyPercent of 8 shows "8%" in a cloud title but "92%" in a local one, and the report
     * value is "92".
     */
    public static NotificationModel createNotification(int level,
                                                       long notifyPercent) {
        NotificationModel model = new NotificationModel();
        String title = "";

        String titleFormat;
        final String[] rubbishTipFourTexts = NoticeTextFormatter
                .getRubbishTipFourTexts(3, level);

        if (rubbishTipFourTexts != null) {
            // An array shorter than two entries or a bad format pattern throws here. Setting title
            // to null sends the code to the local strings.
            try {
                titleFormat = rubbishTipFourTexts[0] + ", " + rubbishTipFourTexts[1];
                title = StringUtils.format(titleFormat, notifyPercent + "%");
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    e.printStackTrace();
                    Logger2.info(TAG, "format  异常");
                }
                title = null;
            }
        }

        if (!TextUtils.isEmpty(title)) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from cloud title = %s", title);
            }
            // Uses the highlighted span when highlightMaskedText returns one, and the plain title
            // otherwise.
            final SpannableString highlightMaskedText = AppUtils
                    .highlightMaskedText(title, ColorRes.nc_text_red_color);
            if (highlightMaskedText != null) {
                model.mTitle = highlightMaskedText;
            } else {
                model.mTitle = title;
            }
        } else {
            if (level == 1) {
                title = ResourceUtil.getString(StringIds.nc_junk_tip1,
                        (100 - notifyPercent) + "%");
            } else {
                title = ResourceUtil.getString(StringIds.nc_junk_tip2,
                        (100 - notifyPercent) + "%");
            }
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "get data from local title = %s", title);
            }
            final SpannableString highlightMaskedText = AppUtils
                    .highlightMaskedText(title, ColorRes.nc_text_red_color);
            if (highlightMaskedText != null) {
                model.mTitle = highlightMaskedText;
            } else {
                model.mTitle = title;
            }
        }
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil
                .getStringOrEmpty(StringIds.notify_junk_system_cache_button);
        model.mNotifyId = 13;

        model.mPendingIntentRequestCode = model.mNotifyId;
        if (level == 1) {
            model.mReportType = "7";
        } else if (level == 2) {
            model.mReportType = "1";
        } else {
            model.mReportType = "-1";
        }
        model.mReportValue = String.valueOf(100 - notifyPercent);
        return model;
    }

    /**
     * A check with no side effects: type 1 never counts, and any other type counts when the level
     * is 1 or 2.
     */
    public static boolean isInsufficientForType(long totalSpace, long freeSpace,
                                                int type) {
        if (type == 1) {
            return false;
        }
        int insufficientLevel = getInsufficientLevel(totalSpace, freeSpace);
        return insufficientLevel != 3;
    }


}
