/*
 * Base receiver that turns fingerprint result broadcasts into callbacks. finger_check_success
 * calls onCheckSuccess, and finger_check_failed calls onCheckFailed with the message and remaining
 * count taken from the extras; other actions are ignored.
 */
package com.smart.applocklibrary.module.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class FingerCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        if ("finger_check_success".equals(act)) {
            onCheckSuccess();
        } else if ("finger_check_failed".equals(act)) {
            String msg = "";
            int availableCount = 3;
            // The defaults of "" and 3 apply only when the intent has no extras. If extras exist
            // but a key is missing, Bundle gives null or 0 instead.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                msg = bundle.getString("message");
                availableCount = bundle.getInt("availableCount");
            }

            onCheckFailed(msg, availableCount);
        }
    }

    /**
     * Fingerprint check success.
     */
    public abstract void onCheckSuccess();

    /**
     * Fingerprint check failed.
     *
     * @param finger the failure message
     * @param count  the available check count
     */
    public abstract void onCheckFailed(String finger, int count);
}
