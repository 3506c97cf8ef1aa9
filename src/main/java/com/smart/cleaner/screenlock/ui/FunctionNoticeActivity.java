package com.smart.cleaner.screenlock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The feature notice that offers to switch the charging lock on: the charging-lock open screen,
 * started with function 1 and the scene (popup type) that asked for it.
 */
public class FunctionNoticeActivity extends ChargingLockOpenActivity {

    /** From any context (a new task is used); the scene is the popup type, -1 when unknown. */
    public static void launch(Context context, int scene) {
        Intent intent = buildIntent(context, scene);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** From an activity, in its task. */
    public static void start(Activity activity, int scene) {
        activity.startActivity(buildIntent(activity, scene));
    }

    static Intent buildIntent(Context context, int scene) {
        Intent intent = new Intent(context, FunctionNoticeActivity.class);
        intent.putExtra("function", 1);
        intent.putExtra("scene", scene);
        return intent;
    }
}
