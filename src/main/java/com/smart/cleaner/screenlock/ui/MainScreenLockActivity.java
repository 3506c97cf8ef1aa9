package com.smart.cleaner.screenlock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The charging lock settings page as opened from the app's main menu.
 */
public class MainScreenLockActivity extends ChargingLockOpenedActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainScreenLockActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
