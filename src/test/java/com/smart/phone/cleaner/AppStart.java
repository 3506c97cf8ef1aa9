package com.smart.phone.cleaner;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: boots the app in its host (the manifest's Application, then the launcher activity,
 * or the activity named by -Dactivity=...) and saves the screen under target/screens.
 * The host holds a device's apps (Launcher.installDeviceApps), each using memory, and lets the
 * screen run on for a few seconds of the wall clock (Launcher.runOn), as a user sees it.
 * Not part of the test run: `mvn -q test -Dtest=AppStart [-Dactivity=CLASS]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProcessMemoryShadow.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Launcher.installDeviceApps();
        Activity activity = Launcher.open(System.getProperty("activity"));
        Launcher.runOn(5000);
        File png = Launcher.save(activity, new File(System.getProperty("screens", "target/screens")));
        System.out.println("Opened " + activity.getClass().getName() + "; saved " + png.getPath());
        for (String text : Launcher.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
