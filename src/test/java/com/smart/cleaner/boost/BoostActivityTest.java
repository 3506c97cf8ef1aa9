/*
 * Runs one app, opens the boost screen, ticks that app's row and presses boost, then polls until
 * the freed size appears. Three effects are checked: the activity manager was asked to stop the
 * app, the result text shows, and the boost module reports a last-boost time no earlier than the
 * press.
 */
package com.smart.cleaner.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.delegate.DelegateHub;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Phone boost with a running app chosen: the app is stopped, the freed size shown and the boost's time answered by the boost module. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class BoostActivityTest {
    private static final String GAME = "com.example.game";

    @Test
    public void boostingTheChosenAppStopsItShowsTheFreedSizeAndRecordsItsTime() throws Exception {
        Launcher.runApp(GAME);
        Activity screen = BoostWhiteListTest.openBoost();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Adapter position 0 is the spacer under the header; the app's row follows it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        // Taken just before the press, so a time recorded by the boost must be at or after it.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.boost_btn).performClick();
        // Up to 150 rounds, each sleeping 100 ms of real time for background work and idling one
        // second of looper time.
        for (int i = 0; i < 150 && !Launcher.texts(screen).contains("Boosted 200.0MB"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }

        // Robolectric's activity manager shadow keeps the last package passed to
        // killBackgroundProcesses.
        assertEquals(GAME, shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertTrue(Launcher.texts(screen).contains("Boosted 200.0MB"));
        long lastBoost = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3, null).getLong("result");
        assertTrue(lastBoost >= before);
    }
}
