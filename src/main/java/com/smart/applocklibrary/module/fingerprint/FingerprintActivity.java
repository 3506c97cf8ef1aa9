/*
 * Screen that runs a fingerprint check and reports its outcome by broadcast. onCreate registers a
 * CloseReceiver for the "close_finger_print_activity" action, whose onFingerprintClose finishes
 * the screen, and onDestroy unregisters it. On Marshmallow and later, when the keyguard is not
 * locked, onStart creates a FingerprintHelper and starts a scan. onStop cancels the scan and drops
 * the helper, so the next onStart builds a fresh one. Results leave as "finger_check_success" or
 * "finger_check_failed" broadcasts, and a success also finishes the screen.
 */
package com.smart.applocklibrary.module.fingerprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.smart.cleaner.screenlock.LayoutIds;

import com.smart.applocklibrary.module.lock.receiver.FingerActivityCloseReceiver;

/**
 * 指纹验证界面
 */
public class FingerprintActivity extends Activity{

    /**
     * Exists only between an onStart that passed its version and keyguard checks and the next
     * onStop. Otherwise it is null.
     */
    private FingerprintHelper fingerprintHelper;

    // receiver
    private CloseReceiver closeReceiver;

    private void registerCloseReceiver() {
        this.closeReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("close_finger_print_activity");
        registerReceiver(this.closeReceiver, filter);
    }

    private void unregisterCloseReceiver() {
        if (this.closeReceiver != null) {
            unregisterReceiver(this.closeReceiver);
            this.closeReceiver = null;
        }
    }

    @Override
    public void finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, this also removes the task from the recent-apps list instead of
            // only closing the activity.
            finishAndRemoveTask();
        } else {
            super.finish();
        }
    }



    class CloseReceiver extends FingerActivityCloseReceiver {

        @Override
        public void onFingerprintClose() {
            // close
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.demo_layout);
        registerCloseReceiver();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Below Marshmallow, or while the lock screen is up, no scan starts and fingerprintHelper
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isKeyguardLocked(this)) {
            startAuthentication();
            // The returned status is not read. A failure to start shows only the helper's own
            // toast.
            fingerprintHelper.authenticate(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers stops where onStart skipped the check.
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
            fingerprintHelper = null;
        }
    }


    private void startAuthentication() {
        if (fingerprintHelper == null) {
            fingerprintHelper = FingerprintHelper.getInstance(getApplicationContext(), new FingerprintCallback() {
                @Override
                public void onSuccess() {
                    sendResult(true, "", 0);
                    finish();
                }

                @Override
                public void onFailure(CharSequence message, int availableCount) {
                    // The remaining count is passed through unchanged from
                    // FingerprintAuthCallback, including its -100 lockout value.
                    sendResult(false, message.toString(), availableCount);
                }
            });
        }
    }

    private void sendResult(boolean success, String message, int availableCount) {
        Intent intent = new Intent(success ? "finger_check_success" : "finger_check_failed");
        // Limits the result broadcast to receivers in this app's package.
        intent.setPackage(getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("availableCount", availableCount);
        sendBroadcast(intent);
    }

    /**
     * Returns whether the keyguard currently restricts input. onStart uses this to skip the scan
     * while the lock screen is up.
     */
    public static final boolean isKeyguardLocked(Context context) {
        KeyguardManager keyman = (KeyguardManager) context.getSystemService(Activity.KEYGUARD_SERVICE);
        return keyman.inKeyguardRestrictedInputMode();
    }
}
