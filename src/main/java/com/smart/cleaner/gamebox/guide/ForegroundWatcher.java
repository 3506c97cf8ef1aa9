/*
 * Turns changes in the foreground package value into broadcasts for ForegroundProcessService. A
 * newly added value sends a start broadcast, and a change away from the current default home app
 * sends a stop broadcast.
 */
package com.smart.cleaner.gamebox.guide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.smart.cleaner.StringChangeNotifier;
import com.smart.cleaner.gamebox.service.ForegroundProcessService;
import com.smart.mig.commonframework.base.BaseApplication;

public class ForegroundWatcher extends StringChangeNotifier.SimpleStringChangeListener {
    @Override
    public void onValueAdded(String value) {
        ForegroundProcessService.sendStartBroadcast(BaseApplication.getContext(), value);
    }

    @Override
    public void onValueChanged(String prevValue, String newValue) {
        super.onValueChanged(prevValue, newValue);
        try {
            Intent matchIntent = new Intent(Intent.ACTION_MAIN);
            matchIntent.addCategory(Intent.CATEGORY_HOME);
            // The home activity is looked up on every change, so the comparison below uses
            // whichever launcher currently resolves ACTION_MAIN with CATEGORY_HOME; a null result
            // or any exception ends the method without a broadcast.
            ResolveInfo matchInfo = BaseApplication.getContext().getPackageManager().resolveActivity(matchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (matchInfo == null) {
                return;
            }
            // 从桌面切到新页面时通知
            if (prevValue.equals(matchInfo.activityInfo.packageName)) {
                // The stop carries the new package, not the previous one: with prev equal to the
                // launcher's package and new equal to "x", the stop broadcast holds "x".
                ForegroundProcessService.sendStopBroadcast(BaseApplication.getContext(), newValue);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onValueRemoved(String value) {
    }
}
