/*
 * Robolectric tests that open the device info screen and check what it shows. The first gathers
 * every text on screen and matches the storage and CPU rows by pattern. The second turns off the
 * multi-touch system feature before the screen opens, so the screen reads the feature when it is
 * built.
 */
package com.smart.cleaner.hardware;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Device info: the storage row shows the internal size and the CPU row the number of cores; the
 * multi-touch row is marked only on a device that supports it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    @Test
    public void storageAndCpuRowsShowTheirValues() throws Exception {
        List<String> shown = Launcher.texts(Launcher.open(DeviceInfoActivity.class.getName()));
        // Matches text such as "Internal 12.0GB" or "Internal 512B": digits and dots, an optional
        // size prefix, then B.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("Internal [0-9.]+[KMGT]?B")));
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("robolectric [0-9]+ cores")));
    }

    @Test
    public void multiTouchRowIsNotMarkedWithoutMultiTouch() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, false);
        Activity activity = Launcher.open(DeviceInfoActivity.class.getName());
        RecyclerView list = activity.findViewById(HardwareIds.device_recycler_view);
        // The multi-touch row is at adapter position 2. Scrolling to it and idling the looper
        // makes the RecyclerView bind it, so findViewById can reach its status icon.
        list.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        ImageView status = activity.findViewById(HardwareIds.device_more_multi_touch)
                .findViewById(HardwareIds.iv_device_status);
        // An unmarked row has no drawable set at all.
        assertNull(status.getDrawable());
    }
}
