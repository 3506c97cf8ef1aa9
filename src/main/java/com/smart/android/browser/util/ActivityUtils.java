package com.smart.android.browser.util;

import android.app.Activity;
import android.content.Intent;

import com.smart.android.browser.ComboViewActivity;
import com.smart.android.browser.download.DownloadActivity;
import com.smart.phone.cleaner.R;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Opens the bookmarks or history page for a result.
     *
     * @param menuId the menu button pressed (bookmarks or history)
     */
    public static void startComboViewActivity(Activity activity, int requestCode, int menuId) {
        Intent intent = new Intent(activity, ComboViewActivity.class);
        intent.putExtra("menu_id", menuId);
        intent.putExtra("initial_view", menuId == R.id.history_button_id ? "History" : "Bookmarks");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the download list; a requestCode below 0 starts it without a result. */
    public static void startDownloadActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
