/*
 * Drives the battery service through one charge. The app is expected to have started
 * BatteryService on launch. The test then enables charging protection, sets a starting capacity
 * and creates the service. It sends connect, full-level and disconnect broadcasts, moving the
 * clock between them. After each broadcast it idles the main looper, which delivers the broadcast
 * before time moves on. The report activity started at the end is built from its own intent, and
 * its text is checked.
 */
package com.smart.cleaner.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import app.config.CleanerConfig;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/**
 * The charging report: the app starts BatteryService, which shows the report when a full charge is
 * unplugged. Its package is instrumented so that its clock is the one the test advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.cleaner.batterysaver")
public class BatteryServiceTest {
    @Test
    public void unpluggingAfterAFullChargeShowsTheReport() {
        Application app = RuntimeEnvironment.getApplication();
        boolean started = false;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // Accumulates with |= so the check passes when any recorded service start names
            // BatteryService, whatever its place in the list.
            started |= BatteryService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(started);
        // Protection and capacity are set before setupService creates the service, so anything it
        // reads while starting already sees them.
        CleanerConfig.getInstance(app).setChargingProtect(true);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 60);
        Robolectric.setupService(BatteryService.class);

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(40));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100));
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();

        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingProtectDialog.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("status", -1));
        List<String> shown = Launcher.texts(Robolectric.buildActivity(ChargingProtectDialog.class, report).setup().get());
        // The expected 40% equals the broadcast level of 100 minus the starting capacity of 60.
        assertTrue(shown.contains("40%"));
        assertTrue(shown.contains("21Min"));
    }
}
