/*
 * Robolectric tests of the junk scan and clean, plus helpers the other junk tests share. write
 * makes a zero-filled file of a given size along with its folders. waitFor advances the main
 * looper in 100 ms steps until a condition holds, for work that finishes later. The scan test
 * plants four kinds of junk, unticks the app cache group and checks which files are deleted, the
 * size shown and the module's totals. Two more tests pause the choreographer, so animation frames
 * come only as the looper clock moves, and check the system cache overlay and the clean animation.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.junk.view.CleanAnimaFlameView;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.setting.junk.bean.TaskCacheInfo;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.resources.color.Ids;
import space.accessibility.McsAccessibilityService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The junk scan and clean, started from the home screen's clean button. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    /**
     * Only the size matters to the scans, so the content is all zero bytes. Missing folders are
     * created, and an existing file is overwritten.
     */
    public static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Each round advances looper time by 100 ms and sleeps 10 ms of real time so background
     * threads can run. There are at most 400 rounds, about 40 s of looper time, and a timeout ends
     * quietly, so callers assert afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A final idle runs anything posted after the condition became true.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanThenCleanDeletesTheCheckedGroupsAndShowsTheCleanedSize() throws Exception {
        Activity home = Launcher.open(MainActivity.class.getName());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        File root = Environment.getExternalStorageDirectory();
        // Plants 40000 bytes in an installed app's cache, 50000 under a package that is not
        // installed, 30000 in an ad folder and 20000 in thumbnails. The three groups that stay
        // ticked hold 100000 bytes.
        File cache = write(new File(root, "Android/data/com.example.game/cache/c.bin"), 40000);
        File residual = write(new File(root, "Android/data/com.gone.app/files/r.bin"), 50000);
        File ad = write(new File(root, ".adcache/a.bin"), 30000);
        File thumb = write(new File(root, "DCIM/.thumbnails/t.jpg"), 20000);

        home.findViewById(R.id.main_clean_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JunkActivity junk = (JunkActivity) Robolectric.buildActivity(JunkActivity.class, next).setup().get();
        waitFor(() -> junk.findViewById(R.id.clean_now).getVisibility() == View.VISIBLE);
        // The user unticks the app cache group (its row's tag is the group type, 0) and cleans.
        View decor = junk.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        ViewGroup list = junk.findViewById(R.id.sticky_observable_expandable_listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Group rows carry their group type as the tag. Type 0 is app cache, and clicking its
            // checkbox unticks the whole group.
            if (Integer.valueOf(0).equals(list.getChildAt(i).getTag())) {
                list.getChildAt(i).findViewById(JunkViewIds.checkbox_group).performClick();
            }
        }
        junk.findViewById(R.id.clean_now).performClick();
        waitFor(() -> junk.findViewById(R.id.clean_complete) != null);

        // 100000 / 1024 = 97.66, which shows as 97.7KB; the unticked cache file must still exist.
        assertTrue(Launcher.texts(junk).toString(), Launcher.texts(junk).contains("97.7KB cleaned"));
        assertTrue(cache.exists());
        assertFalse(residual.exists() || ad.exists() || thumb.exists());
        // The totals home reads through the junk module: 100000 bytes of files and this app's own
        // small cache (the system cache group).
        Bundle totals = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10003, new Bundle());
        // Integer division by 1000 absorbs the app's own small cache, so 100000 plus under 1000
        // bytes still reads 100.
        assertEquals(100L, totals.getLong("TotalCleanedSize") / 1000);
        assertEquals(100L, totals.getLong("TodayCleanedSize") / 1000);
    }

    @Test
    public void systemCacheOverlaySlidesTheSizeLabelOnlyOnce() {
        // Frames come only as the clock moves, so an endless animation cannot stall the looper.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<TaskCacheInfo> tasks = new ArrayList<>();
        tasks.add(new TaskCacheInfo("com.example.a", 40000));
        tasks.add(new TaskCacheInfo("com.example.b", 20000));
        // Hands two apps (40000 and 20000 bytes) to the accessibility service, which puts an
        // overlay on the window manager.
        McsAccessibilityService.startSystemCacheClean(app, tasks);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The service reports each app it opens; the second one slides the size label away.
        app.sendBroadcast(new Intent("MCS_SYS_CACHE_PROCESS"));
        app.sendBroadcast(new Intent("MCS_SYS_CACHE_PROCESS"));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

        // The overlay is the first view added through the shadow window manager.
        View overlay = ((ShadowWindowManagerImpl) shadowOf((WindowManagerImpl) app.getSystemService(WindowManager.class)))
                .getViews().get(0);
        Animation slide = overlay.findViewById(Ids.appUnit).getAnimation();
        Transformation frame = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        // The animation is stepped by hand: one step at now starts it, and one a second later must
        // carry it past its end. If the slide repeated, hasEnded would stay false.
        slide.getTransformation(now, frame);
        slide.getTransformation(now + 1000, frame);
        assertTrue(slide.hasEnded());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cleanAnimationCoverClosesOverTime() {
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CleanAnimaFlameView anim = new CleanAnimaFlameView(activity);
        activity.setContentView(anim);
        ShadowLooper.idleMainLooper();
        anim.startCleanAnimation(1000);
        // The reveal starts 200 ms after the call; 100 ms into it its hole still shows the middle.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View cover = anim.findViewById(JunkViewIds.background_view);
        // NATIVE graphics mode makes draw write real pixels into the bitmap, so the centre pixel
        // can be read.
        Bitmap bitmap = Bitmap.createBitmap(cover.getWidth(), cover.getHeight(), Bitmap.Config.ARGB_8888);
        cover.draw(new Canvas(bitmap));
        // A transparent centre pixel means the reveal's hole has opened there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(cover.getWidth() / 2, cover.getHeight() / 2));
    }
}
