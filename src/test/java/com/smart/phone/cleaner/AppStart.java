package com.smart.phone.cleaner;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: boots the app in its host (the manifest's Application, then the launcher activity,
 * or the activity named by -Dactivity=...) and saves the screen under target/screens.
 * Not part of the test run: `mvn -q test -Dtest=AppStart [-Dactivity=CLASS]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = Launcher.open(System.getProperty("activity"));
        File png = Launcher.save(activity, new File(System.getProperty("screens", "target/screens")));
        System.out.println("Opened " + activity.getClass().getName() + "; saved " + png.getPath());
        for (String text : Launcher.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
