/*
 * Checks the app-move screen's listing against two apps installed into the shadow package manager
 * with AppMgrActivityTest's helpers. Only the app whose ApplicationInfo has installLocation set to
 * 0 is expected in the list, under a header that starts "1 apps to move". A listed app must
 * disappear once the screen gets the app's own package-removed broadcast.
 */
package com.smart.cleaner.appmgr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Moving apps: the screen lists the installed apps that may live on the SD card. */
@RunWith(RobolectricTestRunner.class)
public class AppMoveActivityTest {
    @Test
    public void listsTheAppsThatMayMove() throws Exception {
        // Notes keeps the helper's default installLocation, so it is the control case that must
        // stay off the list.
        AppMgrActivityTest.install("com.example.notes", "Notes");
        PackageInfo chess = AppMgrActivityTest.app("com.example.chess", "Chess");
        // android:installLocation="auto" in the app's manifest
        ReflectionHelpers.setField(chess.applicationInfo, "installLocation", 0);
        // The field is set before installing, so the installed record carries it when the screen
        // queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);

        Activity screen = Robolectric.buildActivity(AppMoveActivity.class).setup().get();
        // Polls up to about 10 s for the background listing to show Chess.
        for (int i = 0; i < 200 && !Launcher.texts(screen).contains("Chess"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> texts = Launcher.texts(screen);
        assertTrue(texts.toString(), texts.contains("Chess") && !texts.contains("Notes"));
        // Only Chess qualifies, so the header count reads 1.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("1 apps to move")));
    }

    @Test
    public void dropsAnAppUninstalledWhileListed() throws Exception {
        PackageInfo chess = AppMgrActivityTest.app("com.example.chess", "Chess");
        // Set by reflection because ApplicationInfo.installLocation is hidden from the public SDK.
        ReflectionHelpers.setField(chess.applicationInfo, "installLocation", 0);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
        Activity screen = Robolectric.buildActivity(AppMoveActivity.class).setup().get();
        for (int i = 0; i < 200 && !Launcher.texts(screen).contains("Chess"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // The system removes the app; the app's receiver passes it on as its own broadcast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.chess");
        // The screen is sent the app's own "my_package_removed" action with the package in
        // "package_name", rather than the system broadcast.
        screen.sendBroadcast(new Intent("my_package_removed").putExtra("package_name", "com.example.chess"));
        // Idling delivers the broadcast and any UI update it posts before the texts are read.
        ShadowLooper.idleMainLooper();

        List<String> texts = Launcher.texts(screen);
        assertTrue(texts.toString(), !texts.contains("Chess"));
    }
}
