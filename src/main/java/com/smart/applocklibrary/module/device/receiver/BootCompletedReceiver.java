package com.smart.applocklibrary.module.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 自启动的接收者
 */

public class BootCompletedReceiver extends BroadcastReceiver {
    /**
     * Receives broadcasts and takes no action on them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
