package com.smart.cleaner.junk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Sends the user to the accessibility settings so the app's service can be switched on (it
 * clears the system cache), then answers the caller with RESULT_CODE and, under EXTRA_KEY,
 * whether the service is on.
 */
public class JunkPermissionRequestActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getResultCode() {
            return 0x4A4B;
        }

        public String getExtraKey() {
            return "junk_accessibility_granted";
        }
    }

    private boolean settingsOpened;

    /**
     * Whether an accessibility service of this app is enabled.
     */
    public static boolean isServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(enabled) && enabled.contains(context.getPackageName() + "/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            settingsOpened = savedInstanceState.getBoolean("opened", false);
        }
        if (isServiceEnabled(this)) {
            answer();
            return;
        }
        if (!settingsOpened) {
            try {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                settingsOpened = true;
            } catch (ActivityNotFoundException e) {
                answer();
            }
        } else {
            // Recreated after the settings page was opened: back from it.
            answer();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("opened", settingsOpened);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the settings page.
        answer();
    }

    private void answer() {
        Intent data = new Intent();
        data.putExtra(Companion.getExtraKey(), isServiceEnabled(this));
        setResult(Companion.getResultCode(), data);
        finish();
    }
}
