/*
 * Boots the app under Robolectric and checks that the manifest's Application is the one created
 * and that MAIN/LAUNCHER resolves to the splash screen, then opens it and expects a visible text
 * Start.
 */
package com.smart.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application boots, and the launcher opens the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensTheSplashScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CleanApplication);
        assertEquals(SplashActivity.class.getName(), Launcher.launcherActivity());

        // Null makes open resolve the launcher activity and send it MAIN with the LAUNCHER
        // category.
        Activity splash = Launcher.open(null);

        assertTrue(splash instanceof SplashActivity);
        assertTrue(Launcher.texts(splash).contains("Start"));
    }
}
