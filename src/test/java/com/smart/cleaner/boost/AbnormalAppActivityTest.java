/*
 * Starts an app, runs the boost scan, then opens the abnormal-app screen and checks that it counts
 * and names that app.
 */
package com.smart.cleaner.boost;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Abnormal apps: after a boost scan, the screen lists the running apps that use too much memory. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class AbnormalAppActivityTest {
    @Test
    public void listsTheRunningAppsOfTheLastScan() throws Exception {
        Launcher.runApp("com.example.game");
        BoostWhiteListTest.openBoost();
        // The predicate holds at once, so no polling happens; only openAndScan's final second of
        // idling and its layout follow.
        Activity abnormal = BoostWhiteListTest.openAndScan(AbnormalAppActivity.class, screen -> true);
        assertTrue(Launcher.texts(abnormal).contains("1 apps use too much memory"));
        assertTrue(Launcher.texts(abnormal).contains("com.example.game"));
    }
}
