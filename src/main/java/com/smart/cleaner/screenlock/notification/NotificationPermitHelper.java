/*
 * Shows a permission guide overlay shortly after the caller opens a settings screen, on devices
 * below API 25 unless DeviceCheck says to skip it, and reports an analytics event when the guide
 * is dismissed.
 */
package com.smart.cleaner.screenlock.notification;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.notify.view.notificationpermit.PermissionGuideManager;

import core.common.debug.log.ErrorLogger;
import com.smart.cleaner.junk.scan.DeviceCheck;

public class NotificationPermitHelper {

    public static void showPermissionGuide(final Context context, final String text, final String pageName) {
        if (DeviceCheck.shouldSkipPermissionGuide()) {
            return;
        }
        // The application context is captured so the delayed task does not hold the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        // new Handler() uses the calling thread's Looper, so the caller must be on a thread with
        // one; the task runs 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // On API 25 and above nothing is shown.
                    if (Build.VERSION.SDK_INT < 25) {
                        final PermissionGuideManager manager = PermissionGuideManager.getInstance(appContext.getApplicationContext());
                        manager.setTitle(text);
                        manager.setDismissListener(new PermissionGuideManager.DismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissal is reported as event "a005" under the caller's page
                                // name.
                                FBPageEvent event = new FBPageEvent(pageName, "a005", "1", "2");

                                DataReporter.getInstance().report(event);
                            }
                        });
                        manager.show();
                    }
                } catch (Exception e) {
                    // Guide errors are swallowed and logged only when debugging is enabled.
                    if (DebugFlag.isEnabled()) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }, 200);
    }
}
