/*
 * Robolectric tests that drive the screen-lock feature only from the outside: the guide page's
 * open button, a power-connected broadcast, the guide's launch helper, the reporter's state array
 * and the entrance view's Wi-Fi icon. The first test must fetch the cloud config and grant the
 * overlay permission before it clicks open. It then waits for the preference that is written off
 * the main thread before it plugs in the charger. Results are read back through found views,
 * recorded intents and shadow state.
 */
package com.smart.cleaner.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.ViewIds;
import com.smart.cleaner.screenlock.analytics.ScreenLockReporter;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenActivity;
import com.smart.cleaner.screenlock.view.ScreenLockEntranceView;
import com.smart.cleaner.service.cloudconfig.GrayConfigTask;
import com.smart.phone.cleaner.Launcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import server.StubServerRule;

/** The charging lock, turned on from its guide page with the cloud switch on, shows when the charger is plugged in. */
@RunWith(RobolectricTestRunner.class)
public class ChargingLockTest {
    /**
     * JUnit applies this rule around each test method of the class, before and after it.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * The cast is unchecked, so the id must name a TextView in the activity's current layout: a
     * missing id throws NullPointerException and another view type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pluggingInShowsBatteryTimeAndDate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new GrayConfigTask().run();                  // the cloud switches, "lockscreen" among them
        ShadowSettings.setCanDrawOverlays(true);     // the overlay permission is granted
        // The config run and the overlay grant come first, so the open button acts on that state
        // when it is clicked.
        Launcher.open(ChargingLockOpenActivity.class.getName()).findViewById(ScreenLockIdRes.btn_open).performClick();
        ScreenLockPreferences prefs = ScreenLockPreferences.getInstance();
        // Polls at most 100 times, 100 ms apart, so about 10 seconds in all. If the flag never
        // turns on, the loop just ends and the later asserts fail rather than this line.
        for (int i = 0; i < 100 && !prefs.isChargingLockOn(); i++) Thread.sleep(100);   // stored off the main thread

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the broadcast to receivers on it, and that is what
        // records the activity start read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Activity lock = Launcher.openIntent(shadowOf(app).getNextStartedActivity());   // its bolt animates on

        assertTrue(lock instanceof ScreenLockActivity);
        // The text must be exactly "80", with no percent sign or other suffix after it.
        assertEquals("80", text(lock, ScreenLockIdRes.battery_info));                   // the battery at 80 of 100
        assertEquals(View.VISIBLE, lock.findViewById(ScreenLockIdRes.charging_info).getVisibility());
        // Exactly two digits, so a one-digit value such as "9" fails while "09" passes.
        assertTrue(text(lock, ScreenLockIdRes.tv_time1).matches("\\d\\d"));
        // The pattern is two digits, a slash, two digits, exactly two spaces, then one run of
        // non-space characters, so a single space or a space inside the last part fails.
        assertTrue(text(lock, ScreenLockIdRes.tv_date).matches("\\d\\d/\\d\\d  \\S+"));
    }

    @Test
    public void guidePageOpensWithItsFunctionAndScene() {
        Application app = RuntimeEnvironment.getApplication();
        ChargingLockOpenActivity.launch(app, 2, 4);                  // the screen lock's guide, after the antivirus screen
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingLockOpenActivity.class.getName(), guide.getComponent().getClassName());
        // The default 1 differs from the expected 2, so a missing extra fails instead of passing
        // by chance.
        assertEquals(2, guide.getIntExtra("function", 1));
        // Likewise, the default -1 can never equal 4.
        assertEquals(4, guide.getIntExtra("scene", -1));
    }

    @Test
    public void aScreenLockTurnedOffIsReportedAsOff() {
        ScreenLockPreferences.getInstance().setScreenLockEnabled(false, null);
        // Only index 1 of the returned array is checked; the other entries are not asserted.
        assertEquals("2", ScreenLockReporter.getInstance().getOpenStates()[1]);   // 1 on, 2 off, 3 unsupported
    }

    @Test
    public void theEntranceWifiIconShowsWifiOnFromTheStartAndADiscardedViewStopsFollowingWifi() {
        // A plain Activity hosts the view, so the only thing that can change the icon on a Wi-Fi
        // broadcast is the entrance view's own code.
        Activity lock = Robolectric.buildActivity(Activity.class).setup().get();
        ((WifiManager) lock.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        ScreenLockEntranceView entrance = new ScreenLockEntranceView(lock);
        lock.setContentView(entrance);
        ImageView wifi = entrance.findViewById(ViewIds.entrance_wifi);
        // The drawable is kept for the identity check at the end. Resource drawables are compared
        // by constant state because two loads of the same resource share it but are different
        // objects.
        Drawable shown = wifi.getDrawable();
        // the icon the Wi-Fi on broadcast sets
        assertEquals(lock.getDrawable(ScreenLockDrawableRes.screenlock_wifi_normal).getConstantState(),
                shown.getConstantState());

        // From here on the entrance view is not attached, and wifi still refers to its icon view.
        lock.setContentView(new View(lock));                      // the view is discarded
        // A disabled state is sent, so a view that was still listening would swap its icon away
        // from the "on" drawable.
        lock.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame compares references, so any newly set drawable fails, even one equal to the
        // old.
        assertSame(shown, wifi.getDrawable());
    }
}
