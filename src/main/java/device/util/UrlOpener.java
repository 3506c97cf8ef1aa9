/*
 * Opens a link by aiming a view intent at the Play Store package. When no activity there can take
 * it, the same link goes to a browser helper. An empty or null link is ignored on both paths.
 */
package device.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.ExternalIntents;

/**
 * Opens an update link: in the Play Store app when it is there, else in a browser.
 */
public class UrlOpener {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    public static void openGooglePlay(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(PLAY_STORE_PACKAGE);
        // The new-task flag lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, url);
        }
    }

    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ExternalIntents.openUrlInBrowser(context, url);
    }
}
