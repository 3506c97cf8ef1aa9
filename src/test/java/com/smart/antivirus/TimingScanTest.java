/*
 * Robolectric test of the daily scan timer. It installs the listed app, fetches signatures and
 * waits until the antivirus page lists the app, then chooses the daily type. It backdates the
 * stored choice time by 24 hours, advances the shadow clock one scheduler tick and runs the
 * looper. It then skips started intents until one targets the timing danger screen and checks that
 * screen's malware text.
 */
package com.smart.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.smart.antivirus.scan.ScanScheduler;
import com.smart.antivirus.scan.TimingScanManager;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import server.StubServerRule;

/** A day after the daily scan is chosen, the timer opens the danger screen for the threat found. */
@RunWith(RobolectricTestRunner.class)
public class TimingScanTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void dailyTimerOpensTheMalwareScreen() throws Exception {
        VirusScanTest.install("com.demo.trojan", "Fake Player");
        VirusScanTest.downloadSignatures();
        Activity antivirus = Launcher.open(AntivirusActivity.class.getName());
        assertTrue(VirusScanTest.shows(antivirus, "Fake Player"::equals));
        TimingScanManager.setScanType(0);
        antivirus.finish();
        // the daily choice was made a day ago; the timer's next tick is due
        RuntimeEnvironment.getApplication().getSharedPreferences("antivirus_timing_scan", 0).edit()
                .putLong("time", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        // Moving the shadow clock by one TICK_INTERVAL makes the scheduler's next tick due; idling
        // the main looper then runs it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ScanScheduler.TICK_INTERVAL));
        ShadowLooper.idleMainLooper();

        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent started;
        // The loop body is empty. The condition pulls each started intent and stops at the first
        // one aimed at TimingScanDangerActivity, or at null when none is left, in which case
        // getStringExtra below throws.
        while ((started = app.getNextStartedActivity()) != null
                && (started.getComponent() == null
                || !TimingScanDangerActivity.class.getName().equals(started.getComponent().getClassName()))) {
        }
        // The alert intent must carry MAL_WARE under the type_ key, and the screen built from it
        // must show the malware string.
        assertEquals("MAL_WARE", started.getStringExtra("type_"));
        Activity alert = Robolectric.buildActivity(TimingScanDangerActivity.class, started).setup().get();
        assertTrue(Launcher.texts(alert).contains(alert.getString(R.string.antivirus_timing_scan_malware)));
    }
}
