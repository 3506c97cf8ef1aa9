/*
 * Holds helpers for opening a screen and waiting out its scan, and uses them for the white list
 * round trip. A running app is added on the add screen and is then missing from a fresh boost
 * scan. It is removed on the protected-list screen and is listed by the next boost scan again.
 */
package com.smart.cleaner.boost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** The boost white list: an app added on its screen is no longer offered by boost; removed, it is again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class BoostWhiteListTest {
    private static final String GAME = "com.example.game";

    /** Opens the screen and lets it work until scanned says its scan has shown (at most 15 s). */
    static Activity openAndScan(Class<? extends Activity> type, Predicate<Activity> scanned) throws Exception {
        Activity screen = Launcher.open(type.getName());
        // If scanned never holds, the loop ends after 150 rounds and the unscanned screen is
        // returned; the caller's assertion then fails.
        for (int i = 0; i < 150 && !scanned.test(screen); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // One more second of looper time lets work posted during the last round finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out at 1080 by 1920 makes lists create their rows, which text
        // searches and view-holder lookups need.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** Opens the boost screen and waits for its scan's list or its result. */
    public static Activity openBoost() throws Exception {
        return openAndScan(BoostActivity.class, screen -> screen.findViewById(R.id.boost_btn).isEnabled()
                || screen.findViewById(R.id.clean_complete).getVisibility() == View.VISIBLE);
    }

    /**
     * Idles one second after the click so that work the click posts has run before the caller
     * checks.
     */
    static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void addedAppIsNotBoostedUntilRemoved() throws Exception {
        Launcher.runApp(GAME);
        // The add screen counts as scanned once its loading image is hidden; image_add is then
        // tapped.
        tap(openAndScan(BoostAddWhiteListActivity.class,
                screen -> screen.findViewById(ViewIdConstants.image_loading).getVisibility() != View.VISIBLE), ViewIdConstants.image_add);
        assertFalse(Launcher.texts(openBoost()).contains(GAME));

        Activity protectedList = openAndScan(PWLActivity.class, screen -> Launcher.texts(screen).contains(GAME));
        assertTrue(Launcher.texts(protectedList).contains(GAME));
        tap(protectedList, ViewIdConstants.remove_iv);
        assertTrue(Launcher.texts(openBoost()).contains(GAME));
    }
}
