/*
 * Builds the unused-app notification and wires its conditions. create nests condition objects for
 * type 6: a factory condition, then NotifyChainBase, DailyTypeLimitCondition,
 * ShowOncePerDayCondition, FrequencyCondition and finally AppLongTimeCondition. It passes the
 * outermost one to this push and registers the push as that condition's callback. The condition's
 * loader supplies the package list through setPackages, then calls recheck. buildModel uses the
 * cloud-configured text when present, otherwise local strings built from cached app names or from
 * the count and total size.
 */
package com.smart.cleaner.notify.push.appunused;

import android.text.SpannableString;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.appmgr.util.FileSizeUtils;
import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.condition.ActivityCondition;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.reminder.NoticeTextFormatter;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean.NoticeBarAppMgtBean;
import com.smart.cleaner.util.ResourceUtil;

import app.permission2.PermissionNode;
import lib.common.log.util.Logger;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;
import device.prefs.AppMgrPrefs;

import java.util.List;

public class AppLongTimeNotify extends BaseNotifyPush {
    /**
     * Written only through setPackages. buildModel returns null while it is null or empty.
     */
    List<InstalledPackageInfo> packages;

    /**
     * Private, so instances come only from create, which wires the callback.
     */
    private AppLongTimeNotify(PermissionNode fromNotify, PermissionNode deviceStorage) {
        super(fromNotify, deviceStorage);
    }

    public static AppLongTimeNotify create(PermissionNode fromNotify) {
        // 依次串联各项推送条件，6 为本推送的类型
        BaseCondition frequencyLimit = NotifyFactory.create(6);
        NotifyChainBase once = new NotifyChainBase(frequencyLimit, 6);
        DailyTypeLimitCondition appMGTTypeLimit = new DailyTypeLimitCondition(once, 6);
        ShowOncePerDayCondition condition = new ShowOncePerDayCondition(appMGTTypeLimit, 6);
        FrequencyCondition appmgtFrequency = new FrequencyCondition(condition, 6);
        AppLongTimeCondition longTimeCondition = new AppLongTimeCondition(appmgtFrequency);
        // The anonymous subclass keeps references to two inner conditions. super runs first, so
        // the global time, count and event are recorded before the once-per-day mark and the daily
        // type send.
        AppLongTimeNotify longTimeNotify = new AppLongTimeNotify(fromNotify, longTimeCondition) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                super.onPushSuccess(model);
                condition.markShown();
                appMGTTypeLimit.recordSent();
            }
        };
        // Without this link, the condition's loader thread would have no callback to hand the list
        // to.
        longTimeCondition.setCallback(longTimeNotify);
        return longTimeNotify;
    }

    /**
     * A null list gives 0. Packages with 100 MB data, 20 MB external cache and 30 MB cache total
     * 157,286,400 bytes.
     */
    public long getTotalSize(List<InstalledPackageInfo> packages) {
        long totalSize = 0;
        if (packages != null) {
            for (InstalledPackageInfo info : packages) {
                totalSize += info.dataSize + info.externalCacheSize + info.cacheSize;
            }
        }
        return totalSize;
    }

    /**
     * Runs the push chain again once the unused-app list has been loaded in the background.
     */
    public void recheck() {
        trigger();
    }

    public void setPackages(List<InstalledPackageInfo> packages) {
        this.packages = packages;
    }

    @Override
    public NotificationModel buildModel() {
        if (packages == null || packages.size() == 0) {
            return null;
        }
        NotificationModel model = new NotificationModel();
        // The day count defaults to 7 when the cloud value is missing or zero.
        String day = String.valueOf(AppMgtNotifyConfig.getInstance().getDay());
        NoticeBarAppMgtBean appMgtBean = AppMgtNotifyConfig.getInstance().getAppMgtBean();
        int size = packages.size();
        String unused_time_total_size = FileSizeUtils.formatSize(getTotalSize(packages));
        // promptType comes from the cloud bean and selects both the text form and the report type.
        int promptType = NoticeTextFormatter.getPromptType(appMgtBean);
        String notifyMsg = NoticeTextFormatter.formatAppMgtTip(promptType, appMgtBean, size, day, unused_time_total_size);
        if (DebugFlag.isEnabled()) {
            Logger.info(TAG, "promptType = %s, cloud notifyMsg = %s", promptType, notifyMsg);
        }
        // A non-empty cloud message wins. The highlighted SpannableString is used when
        // highlightMaskedText returns one, otherwise the plain string.
        if (!TextUtils.isEmpty(notifyMsg)) {
            SpannableString mm = AppUtils.highlightMaskedText(notifyMsg, ColorRes.nc_text_red_color);
            if (mm != null) {
                model.mTitle = mm;
            } else {
                model.mTitle = notifyMsg;
            }
        } else { // from cache  app names
            // Maps 0 to 2 and 1 to 3. Value 2 selects the cached-name text; any other value uses
            // the count-and-size tip2 text.
            if (promptType == 0) {
                promptType = 2;
            }
            if (promptType == 1) {
                promptType = 3;
            }
            String notifyTickerTitle;
            if (promptType == 2) {
                // age is the cached count string from AppMgrPrefs, passed as the second format
                // argument.
                String age = AppMgrPrefs.getInstance().getAppCount();
                String firstName = AppMgrPrefs.getInstance().getFirstName();
                String secondName = AppMgrPrefs.getInstance().getSecondName();
                String appName = firstName + "、" + secondName;
                // If either cached name is empty, tip1 with count, day and total size is used
                // instead, and the joined appName is dropped.
                if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(secondName)) {
                    notifyTickerTitle = ResourceUtil.getString(StringIds.nc_appmgt_tip1, size, day, unused_time_total_size);
                } else {
                    notifyTickerTitle = ResourceUtil.getString(StringIds.notify_apmt_long_unuse, appName, age);
                }
            } else {
                notifyTickerTitle = ResourceUtil.getString(StringIds.nc_appmgt_tip2, size, unused_time_total_size);
            }
            if (DebugFlag.isEnabled()) {
                Logger.info(TAG, "get data from promptType = %s, local title = %s", promptType, notifyTickerTitle);
            }
            SpannableString mm = AppUtils.highlightMaskedText(notifyTickerTitle, ColorRes.nc_text_red_color);
            if (mm != null) {
                model.mTitle = mm;
            } else {
                model.mTitle = notifyTickerTitle;
            }
        }
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_apmt_delete_app);
        // Id 16 is reused as the pending-intent request code.
        model.mNotifyId = 16;
        model.mPendingIntentRequestCode = model.mNotifyId;
        // 按应用名提示上报 "8"，其余上报 "9"
        model.mReportType = promptType == 2 || promptType == 0 ? "8" : "9";
        // The formatted total size is reported alongside the type.
        model.mReportValue = unused_time_total_size;
        return model;
    }

}
