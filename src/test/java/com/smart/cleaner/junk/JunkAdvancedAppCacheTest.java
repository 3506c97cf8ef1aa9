/*
 * One Robolectric test that takes the advanced clean's app cache page from scan to deletion. It
 * installs a fake package with a 40000-byte cache file under Android/data and opens
 * JunkAdvancedActivity. It waits for the scan, opens the first row's page, ticks the cache entry
 * and confirms two dialogs. startNext and layOut come from JunkAdvancedCleanTest.
 */
package com.smart.cleaner.junk;

import static com.smart.cleaner.junk.JunkAdvancedCleanTest.layOut;
import static com.smart.cleaner.junk.JunkAdvancedCleanTest.startNext;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.main.MainActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The advanced clean's app cache page (its own JVM: the big-file task keeps its storage roots). */
@RunWith(RobolectricTestRunner.class)
public class JunkAdvancedAppCacheTest {
    @Test
    public void tickedAppCacheFolderIsDeletedFromDisk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // The cache is counted only for an installed package, so the package must exist before the
        // scan.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        File cache = JunkCleanTest.write(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.example.game/cache/c.bin"), 40000);
        Activity home = Launcher.open(MainActivity.class.getName());
        // As the full-disk page's deep-clean row opens it.
        home.startActivity(new Intent(home, JunkAdvancedActivity.class));
        Activity advanced = startNext();
        // 40000 / 1024 = 39.06, shown as 39.1KB once the scan has counted the cache file.
        JunkCleanTest.waitFor(() -> Launcher.texts(advanced).contains("39.1KB"));

        // Rows exist as children only after a measure and layout pass, so getChildAt(0) needs this
        // first.
        layOut(advanced);
        RecyclerView rows = advanced.findViewById(JunkViewIds.recycler_view_depth_clean);
        rows.getChildAt(0).performClick();
        Activity appCache = startNext();
        ExpandableListView list = appCache.findViewById(R.id.sticky_observable_expandable_listView);
        // Once group 0 is expanded, child 0 is the group header and child 1 is its first entry,
        // after a new layout.
        list.expandGroup(0);
        layOut(appCache);
        list.getChildAt(1).findViewById(JunkViewIds.layout_checkBox).performClick();
        // Ticking asks for confirmation first. The clean button then opens a second dialog, and
        // confirming that one starts the deletion.
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        appCache.findViewById(JunkViewIds.btn_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        JunkCleanTest.waitFor(() -> !cache.exists());

        assertFalse(cache.exists());
    }
}
