/*
 * Runs a junk clean end to end and reads the result on the history page. The test installs a
 * package and writes a 40000-byte cache file for it in external storage. It then starts the junk
 * screen from the home button, waits for the clean button and clicks it. historyTexts waits for
 * the "historydata" set in the "history" preferences to become non-empty, then opens
 * HistoryActivity. It is package-visible so the boost history test can reuse it.
 */
package com.smart.cleaner.setting.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import com.smart.cleaner.junk.JunkActivity;
import com.smart.cleaner.main.MainActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The clean history: a finished clean is recorded and listed on the history page. */
@RunWith(RobolectricTestRunner.class)
public class CleanHistoryTest {

    @Test
    public void aJunkCleanShowsInTheHistory() throws Exception {
        Activity home = Launcher.open(MainActivity.class.getName());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Registers the package with the shadow package manager, so its name can appear in the
        // history.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache/c.bin");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 40000 zero bytes: 40000 / 1024 = 39.0625, which is shown as "39.06KB" below.
            out.write(new byte[40000]);
        }
        home.findViewById(R.id.main_clean_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JunkActivity junk = Robolectric.buildActivity(JunkActivity.class, next).setup().get();
        // At most 300 rounds, each advancing the main looper by 100 ms and sleeping 10 ms in real
        // time. The loop ends early once clean_now is visible.
        for (int i = 0; i < 300 && junk.findViewById(R.id.clean_now).getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        junk.findViewById(R.id.clean_now).performClick();

        List<String> texts = historyTexts();
        assertTrue(texts.toString(), texts.contains("com.example.game"));
        assertTrue(texts.toString(), texts.contains("39.06KB"));
    }

    /** The history page, once the app's task thread has written the record; the newest record opens with its apps listed. */
    static List<String> historyTexts() throws Exception {
        // Mode 0 is MODE_PRIVATE, matching how the record is read back.
        SharedPreferences history = RuntimeEnvironment.getApplication().getSharedPreferences("history", 0);
        // At most 100 rounds of 100 ms looper time plus a 50 ms sleep. If the set stays empty, the
        // page opens anyway and the caller's asserts fail.
        for (int i = 0; i < 100 && history.getStringSet("historydata", Collections.emptySet()).isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return Launcher.texts(Launcher.open(HistoryActivity.class.getName()));
    }
}
