/*
 * Ticks the flashlight tool in the quick bar's settings screen and refreshes the bar with its
 * alarm broadcast. It then clicks the tool's button in the bar's notification and checks that the
 * flashlight screen starts and shows its switch. Views are found by text and then by click
 * listener, because applied RemoteViews take clicks through the listeners their click intents
 * install. A second test cancels the screen capture consent and expects the capture screen to
 * finish.
 */
package com.smart.cleaner.notify.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.lock.core.IdRes;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServerRule;

/** The quick bar's flashlight tool: ticked in the bar's settings, its button opens the flashlight screen. */
@RunWith(RobolectricTestRunner.class)
public class QuickBarFlashlightTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The view that takes clicks for the text: the text's own cell or one of the cell's parts (its icon). */
    private static View button(View root, String text) {
        // Walks from the matched text view up through its parents. At each level it returns the
        // view itself if it has a click listener, otherwise the first direct child that has one,
        // and it returns null once the root has no parent view.
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).hasOnClickListeners()) {
                    return ((ViewGroup) v).getChildAt(i);
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares text by content, so styled or spanned text still matches the
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void theFlashlightToolOpensTheFlashlightScreen() throws Exception {
        Launcher.mountStorage();
        // Ticking happens in the settings screen, which writes the choice the bar reads on its
        // next refresh.
        ActivityController<QuaviRixBarActivity> settings = Robolectric.buildActivity(QuaviRixBarActivity.class).setup();
        button(settings.get().getWindow().getDecorView(), "Flashlight").performClick();
        // Pausing and stopping the screen stands for leaving the app, which the broadcast below
        // needs before it refreshes the bar.
        settings.pause().stop();
        // the bar's alarm refreshes it once the user has left the app
        app.sendBroadcast(new Intent("com.air.clean.earth.notify.quick.task.alarmreceiver").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        // When more than one notification shows the text, the last one found is used.
        View bar = null;
        for (StatusBarNotification n : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            View row = n.getNotification().contentView.apply(app, new FrameLayout(app));
            if (find(row, "Flashlight") != null) {
                bar = row;
            }
        }
        // The click fires the PendingIntent set on the applied view, which reaches the bar's
        // receiver.
        button(bar, "Flashlight").performClick();
        ShadowLooper.idleMainLooper();
        // the bar's receiver hands the click to the app's worker threads
        StubServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashLightActivity.class.getName(), started.getComponent().getClassName());
        FlashLightActivity screen = Robolectric.buildActivity(FlashLightActivity.class, started).setup().get();
        assertTrue(screen.findViewById(IdRes.flashlight_switch_button).isShown());
    }

    @Test
    public void cancellingTheScreenshotConsentClosesTheCaptureScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ScreenCaptureActivity> controller = Robolectric.buildActivity(ScreenCaptureActivity.class).setup();
        ScreenCaptureActivity capture = controller.get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The one second idle lets the screen's delayed consent request run, so the request is
        // queued by the time it is read.
        Intent consent = shadowOf(capture).getNextStartedActivityForResult().intent;

        // Sending RESULT_CANCELED for the consent intent is the path that must close the capture
        // screen.
        shadowOf(capture).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertTrue(capture.isFinishing());
        // The controller is taken through destroy, so the screen's teardown runs before the test
        // ends.
        controller.pause().stop().destroy();
    }
}
