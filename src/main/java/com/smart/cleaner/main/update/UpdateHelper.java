package com.smart.cleaner.main.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.setting.update.UpdateDialogV3;
import com.smart.cleaner.setting.update.UpdateDownloader;
import com.smart.cleaner.setting.update.UpdatePrefs;
import com.smart.phone.cleaner.R;

/**
 * The update tip of the home screen: the update prompt, shown when the update rules allow it
 * now, and the red dot, shown while a stored update is newer than the installed version and the
 * app has not been marked up to date since.
 */
public class UpdateHelper {
    private static final String PREF_UPDATE = "update";
    private static final String KEY_UP_TO_DATE = "up_to_date";

    /**
     * Opens the update prompt when updates are offered, the prompt is enabled and its schedule
     * allows it at this time.
     */
    public static void showUpdateTip(Context context) {
        prefs(context).edit().putBoolean(KEY_UP_TO_DATE, false).apply();
        if (UpdateDownloader.hasPendingUpdate(context) && UpdatePrefs.getInstance().isPopupEnabled()
                && UpdateDialogV3.shouldShowNow()) {
            new UpdateDialogV3.Builder(context)
                    .setMessage(context.getString(R.string.update_more_surprise_to_you))
                    .setPositiveText(context.getString(R.string.update_now))
                    .show();
        }
    }

    /**
     * Whether the update red dot should show.
     */
    public static boolean shouldShowUpdateTip(Context context) {
        return !prefs(context).getBoolean(KEY_UP_TO_DATE, false) && UpdateDownloader.hasPendingUpdate(context);
    }

    /**
     * The installed version is the newest: no tip until a newer one is stored.
     */
    public static void markUpToDate(Context context) {
        prefs(context).edit().putBoolean(KEY_UP_TO_DATE, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_UPDATE, Context.MODE_PRIVATE);
    }
}
