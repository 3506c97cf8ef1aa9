/*
 * Robolectric tests of pattern unlock. The first sets pattern 0124 with unlock level 2, locks an
 * installed app, brings it to the front and turns the lock on. It then draws strokes on the
 * pattern view found among window-manager windows: a wrong stroke leaves the window shown after a
 * second, and the right one removes it. The second sets a hidden pattern with the lock on and
 * checks that the entry screen's pattern view is in stealth mode.
 */
package com.smart.applocklibrary.module.lock.service;

import static com.smart.applocklibrary.module.lock.service.LockHost.await;
import static com.smart.applocklibrary.module.lock.service.LockHost.findInWindows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smart.applock.module.ui.activity.LaunchActivity;
import com.smart.applock.module.ui.widget.locker.LockPatternView;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.config.CleanerConfig;
import app.lock.core.IdRes;
import app.lock.core.config.LockConfig;

/** With a pattern set, the pattern window covers the locked app; a wrong pattern keeps it, the right one opens it. */
@RunWith(RobolectricTestRunner.class)
public class PatternUnlockTest {
    private static final String NOTES = "com.example.notes";

    @Test
    public void patternWindowOpensOnlyForTheRightPattern() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockHost.install(NOTES);
        // Cells are numbered 0 to 8 row by row, so 0124 runs across the top row and then to the
        // centre.
        PasswordManager.getInstance(app).setPatternPwd("0124");
        CleanerConfig.getInstance(app).setUnlockLevel(2);
        new AppLockRepository(app).addLock(new AppBean(NOTES));
        LockHost.bringToFront(NOTES, NOTES + ".MainActivity");
        LockHost.turnLockOn();

        View pattern = await(() -> findInWindows(IdRes.window_pattern_lock_default));
        // A positive height shows the window was laid out, which draw needs because it places
        // touches by the view's size.
        assertTrue(pattern.getHeight() > 0);
        // 0, 3, 6, 7 runs down the left column and then to the bottom middle, so it differs from
        // the stored pattern.
        draw(pattern, 0, 3, 6, 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(findInWindows(IdRes.window_pattern_lock_default));

        draw(pattern, 0, 1, 2, 4);
        // The window closes through the monitor and main looper, so the test polls until
        // findInWindows no longer finds it.
        await(() -> findInWindows(IdRes.window_pattern_lock_default) == null ? Boolean.TRUE : null);
        assertNull(findInWindows(IdRes.window_pattern_lock_default));
    }

    @Test
    public void hiddenPatternStaysHiddenOnTheAppLockEntryScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PasswordManager.getInstance(app).setPatternPwd("0124");
        LockConfig.get(app).setLockType(LockConfig.LOCK_TYPE_PATTERN);
        LockConfig.get(app).setPatternVisible(false);
        CleanerConfig.getInstance(app).setOpen(true);

        ActivityController<LaunchActivity> entry = Robolectric.buildActivity(LaunchActivity.class).setup();
        try {
            assertTrue(((LockPatternView) entry.get().findViewById(IdRes.applock_pattern_lockview)).isInStealthMode());
        } finally {
            // Run in finally so the activity is torn down even when the assertion fails.
            entry.pause().stop().destroy();
        }
    }

    /** A finger stroke through the given cells (0 top left, row by row). */
    private static void draw(View view, int... cells) {
        // All events share one timestamp; only their order and positions matter here.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each touch lands at the centre of a 3 by 3 grid cell: column cells % 3 gives x at
            // (2c+1)/6 of the width, and row cells / 3 gives y the same way. For cell 4, column 1
            // and row 1 both give 3/6, the view's centre.
            float x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            // The first cell starts the stroke with ACTION_DOWN, later cells move through it, and
            // after the last cell an ACTION_UP at the same point ends it.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}
