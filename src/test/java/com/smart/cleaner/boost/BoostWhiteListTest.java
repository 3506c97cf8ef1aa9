package com.smart.cleaner.boost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The boost white list: an app added on its screen is no longer offered by boost; removed, it is again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class BoostWhiteListTest {
    private static final String GAME = "com.example.game";

    static Activity openAndScan(Class<? extends Activity> type) throws Exception {
        Activity screen = Launcher.open(type.getName());
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen;
    }

    static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void addedAppIsNotBoostedUntilRemoved() throws Exception {
        Launcher.runApp(GAME);
        tap(openAndScan(BoostAddWhiteListActivity.class), ViewIdConstants.image_add);
        assertFalse(Launcher.texts(openAndScan(BoostActivity.class)).contains(GAME));

        Activity protectedList = openAndScan(PWLActivity.class);
        assertTrue(Launcher.texts(protectedList).contains(GAME));
        tap(protectedList, ViewIdConstants.remove_iv);
        assertTrue(Launcher.texts(openAndScan(BoostActivity.class)).contains(GAME));
    }
}
