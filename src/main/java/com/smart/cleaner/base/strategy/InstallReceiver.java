/*
 * On the install broadcast it builds an InstallReferrerParser from the context and intent, then
 * posts an ActionEvent on the default EventBus, silently ignoring any exception from the post.
 */
package com.smart.cleaner.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.analytics.InstallReferrerParser;
import com.smart.cleaner.model.ActionEvent;

import de.greenrobot.event.EventBus;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallReferrerParser(context, intent);
        try {
            EventBus.getDefault().post(new ActionEvent(-1, 0, null));
        } catch (Exception e) {
        }
    }
}
