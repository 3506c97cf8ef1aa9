/*
 * Starts BitCionJumpWebViewActivity from the given activity with a plain explicit intent that
 * carries no extras and no flags.
 */
package com.smart.cleaner.notify.push.antivirus;

import android.app.Activity;
import android.content.Intent;

import com.smart.cleaner.notify.push.BaseNotifyPush;

public class AntivirusJumpHelper {
    private static final String TAG = BaseNotifyPush.TAG + "_SEC";

    public static void jumpToBitcoinPage(Activity activity) {
        final Intent intent = new Intent(activity, BitCionJumpWebViewActivity.class);
        activity.startActivity(intent);
    }
}
