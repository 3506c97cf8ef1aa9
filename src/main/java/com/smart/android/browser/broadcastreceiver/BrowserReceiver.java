/*
 * Broadcast receiver whose onReceive ignores every intent it is delivered and does no work.
 */
package com.smart.android.browser.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BrowserReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
