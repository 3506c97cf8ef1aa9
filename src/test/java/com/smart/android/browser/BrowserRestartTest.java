/*
 * Stores the browser's saved flags as if quick search and notification search had been turned on
 * in an earlier run, then opens the browser. Both must be set up again: a notification is posted
 * and a copied phrase starts the quick search page.
 */
package com.smart.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.smart.android.browser.search.quickSearch.QuickSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Searches turned on in an earlier run are set up again when the browser opens. */
@RunWith(RobolectricTestRunner.class)
public class BrowserRestartTest {

    @Test
    public void searchesTurnedOnBeforeComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flags are saved before the activity reads them on
        // open.
        app.getSharedPreferences("browser_once_config_", Context.MODE_PRIVATE).edit()
                .putBoolean("quick_search_enable_function", true).putBoolean("notify_search_config_", true).commit();
        BrowserActivityTest.open(BrowserActivityTest.homeCard(""));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by a fixed id, which has to equal the id the browser posts
        // with.
        assertNotNull(shadowOf(notifications).getNotification(192587));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "cheap flights"));
        // Draining the looper lets the clipboard listener run and start the activity.
        ShadowLooper.idleMainLooper();
        assertEquals(QuickSearchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
