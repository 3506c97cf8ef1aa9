/*
 * Defines the shared send flow for a push. performAction asks the subclass for a NotificationModel
 * and hands it to the NotificationSender singleton. On success it stores the current time as the
 * last notify time, increments the stored notification count in NotifyParamConfigManager and
 * reports a NotificationEvent. On failure it calls onPushSkipped, which does nothing here.
 */
package com.smart.cleaner.notify.push;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.notify.NotificationSender;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.condition.ActivityCondition;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

import app.permission2.PermissionNode;
import lib.common.log.util.Logger;

/**
 * 推送基类。
 */
public abstract class BaseNotifyPush extends ActivityCondition {

    public static final String TAG = "a";

    /**
     * Passes null as ActivityCondition's first argument. In AppLongTimeNotify the second node is
     * the AppLongTimeCondition chain.
     */
    protected BaseNotifyPush(PermissionNode fromNotify, PermissionNode deviceStorage) {
        super(null, fromNotify, deviceStorage);
    }

    /**
     * A null model is not reported. Otherwise the event carries the current date and the model's
     * report type, and DataReporter sends it.
     */
    private void reportNotifyEvent(NotificationModel model) {
        if (model == null) {
            return;
        }
        if (DebugFlag.isEnabled()) {
            Logger.debug("notifyRecord", "action=1reportType=" + model.mReportType);
        }
        NotificationEvent event = new NotificationEvent("2", DateUtils.getCurrentDate(), model.mReportType, "");
        DataReporter.getInstance().report(event);
    }

    /**
     * A null model skips only the log and the report; the time and count are still updated.
     * Subclasses override this to add their own bookkeeping after calling super.
     */
    public void onPushSuccess(NotificationModel model) {
        if (DebugFlag.isEnabled() && model != null) {
            Logger.debug(TAG, model.mTitle + "ABaseNotifyPush=======" + this + " onNotifySuccess" + model.mContent);
        }
        NotifyParamConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis());
        int notificationCount = NotifyParamConfigManager.getInstance().getNotificationCount();
        NotifyParamConfigManager.getInstance().setNotificationCount(notificationCount + 1);
        reportNotifyEvent(model);
    }

    public void onPushSkipped() {
    }

    @Override
    public void performAction() {
        NotificationModel model = buildModel();
        // buildModel may return null; AppLongTimeNotify does when it has no packages. Only send's
        // boolean result picks the branch.
        if (NotificationSender.getInstance().send(model)) {
            onPushSuccess(model);
        } else {
            // 失败的时候不管，先继续为失败
            onPushSkipped();
        }
    }

    /**
     * Returns the notification to send, or null when there is nothing to show.
     */
    public abstract NotificationModel buildModel();
}
