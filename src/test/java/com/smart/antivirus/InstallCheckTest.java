/*
 * Robolectric test of the install listener. It downloads signature data from the stub server, then
 * opens the antivirus page and waits until the scan state reaches 2. It registers a listed package
 * and broadcasts PACKAGE_ADDED, then polls started activities for the danger prompt and checks the
 * prompt's label. Finally it broadcasts PACKAGE_REMOVED and expects the scan manager's results to
 * be empty.
 */
package com.smart.antivirus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.smart.antivirus.sdkwrapper.AntiVirusScanManager;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.StubServerRule;

/** Installing an app that the signature data lists opens the danger prompt; removing it drops its result. */
@RunWith(RobolectricTestRunner.class)
public class InstallCheckTest {
    /**
     * The rule serves the update and signature data that downloadSignatures fetches.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void addedFlaggedPackageOpensTheDangerPromptAndItsRemovalDropsIt() throws Exception {
        VirusScanTest.downloadSignatures();
        // the antivirus page (or the home card) starts the background scan and its install listener
        Launcher.open(AntivirusActivity.class.getName());
        // Each poll first runs pending main-looper work, so state changes posted from worker
        // threads are applied before the state is read. The install broadcast is sent only after
        // this wait.
        assertTrue(VirusScanTest.await(() -> {
            ShadowLooper.idleMainLooper();
            return AntiVirusScanManager.instance.getScanState() == 2;
        }));

        // The package is registered before the broadcast, so its label can be read when the intent
        // arrives.
        VirusScanTest.install("com.demo.trojan", "Fake Player");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.trojan")));
        Intent[] started = new Intent[1];
        assertTrue(VirusScanTest.await(() -> {
            ShadowLooper.idleMainLooper();
            // Other activities may be started too. Intents are drained one per poll and only one
            // aimed at the danger activity is kept. The one-element array lets the lambda store
            // it.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && AppInstallInfoDangerActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        Activity prompt = Robolectric.buildActivity(AppInstallInfoDangerActivity.class, started[0]).setup().get();
        assertTrue(Launcher.texts(prompt).contains(prompt.getString(R.string.antivirus_realtime_danger_desc, "Fake Player")));

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.trojan")));
        ShadowLooper.idleMainLooper();
        assertTrue(AntiVirusScanManager.instance.getResults().isEmpty());
    }
}
