/*
 * Moves handling of each non-null broadcast off the receiver into a TaskExecutor task. The task
 * reads the "service_check_type" extra and, only for value 11, passes the whole extras bundle to
 * StatusBarHelper.dispatchClick; other values, a missing key or absent extras do nothing.
 */
package com.smart.cleaner.notify.quick.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.StatusBarHelper;

import app.deviceinfo.TaskExecutor;

public class QuaviRixReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The task keeps the Intent and reads its extras later on the executor's thread, after
        // onReceive has returned.
        TaskExecutor.execute(new QuaviRixTask(intent));
    }

    static class QuaviRixTask implements Runnable {
        private Intent intent;

        public QuaviRixTask(Intent intent) {
            this.intent = intent;
        }

        private void handleIntent(Intent intent) throws Exception {
            if (intent == null) {
                return;
            }

            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            int type = extras.getInt("service_check_type", 0);
            if (type == 11) {
                try {
                    // Errors here are logged only with DebugFlag on, and run drops anything
                    // handleIntent throws, so no failure leaves the task.
                    StatusBarHelper.dispatchClick(extras);
                } catch (Throwable e) {
                    if (DebugFlag.isEnabled()) {
                        Log.e("FlashLight", "error:" + e.getMessage());
                    }
                }
            }

        }

        @Override
        public void run() {
            try {
                handleIntent(intent);
            } catch (Throwable e) {
            }
        }
    }
}
