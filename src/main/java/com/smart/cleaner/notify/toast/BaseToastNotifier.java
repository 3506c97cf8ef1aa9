/*
 * Shared bookkeeping for toast notifiers built on TipDialogAction. onShown raises the day's show
 * count and stamps the show time, which ToastManager uses for its daily cap and one-hour gap.
 * launchNotification stamps the click time and raises the click count that set the next day's cap.
 * prepareModel reports an event for each non-null model.
 */
package com.smart.cleaner.notify.toast;

import android.content.Context;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.analytics.bean.NotificationToastEvent;
import com.smart.cleaner.notify.action.TipDialogAction;
import com.smart.cleaner.notify.bean.NotificationModel;

public abstract class BaseToastNotifier extends TipDialogAction {
    @Override
    public void onShown(){
        ToastPreferences.getInstance().setShowCountLast(ToastPreferences.getInstance().getShowCountLast() + 1);
        ToastPreferences.getInstance().setLastShowTime(System.currentTimeMillis());
    }

    @Override
    public void prepareModel(NotificationModel model) {
        if (model == null) return;
        NotificationToastEvent event = new NotificationToastEvent("1", DateUtils.getCurrentDate(),model.mReportType);
        DataReporter.getReporter().report(event);
    }

    @Override
    public void launchNotification(Context context, int requestCode) {
        // The parent launch runs first; the click stats are recorded only after it returns.
        super.launchNotification(context, requestCode);
        ToastPreferences.getInstance().setClickTime(System.currentTimeMillis());
        int clickCount = ToastPreferences.getInstance().getClickCount();
        ToastPreferences.getInstance().setClickCount(clickCount + 1);
    }
}
