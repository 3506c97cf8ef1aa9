package com.smart.applocklibrary.module.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.applocklibrary.module.lock.service.PrivacyService;

import app.config.CleanerConfig;
import space.oreosupport.ServiceStarter;

/**
 * 自启动的接收者
 */

public class BootCompletedReceiver extends BroadcastReceiver {
    /**
     * Starts the lock service again when the lock is on. The intent is not read, so
     * LockManager.notifyBootCompleted may pass null.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (CleanerConfig.getInstance(context).isOpen()) {
            ServiceStarter.startService(context, new Intent(context, PrivacyService.class));
        }
    }
}
