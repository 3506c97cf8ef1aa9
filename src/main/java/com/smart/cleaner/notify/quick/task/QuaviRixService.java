/*
 * Started intents are queued and handled one at a time, and IntentService stops the service once
 * the queue drains; the thread is named "QuaviRixService".
 */
package com.smart.cleaner.notify.quick.task;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.StatusBarHelper;

/**
 * Does the same type-11 dispatch as QuaviRixReceiver's task, but on the IntentService worker
 * thread.
 */
public class QuaviRixService extends IntentService {

    public QuaviRixService() {
        super("QuaviRixService");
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
        // Only 11 triggers dispatchClick; a missing key reads as 0 and is ignored.
        if (type == 11) {
            try {
                StatusBarHelper.dispatchClick(extras);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Log.e("FlashLight", "error:" + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
