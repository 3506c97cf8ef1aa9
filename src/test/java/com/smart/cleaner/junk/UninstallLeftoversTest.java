/*
 * Writes files into a removed app's data and obb folders, then drives the removal path end to end.
 * The package removed broadcast should start MonitorUninstallActivity. Its dialog should offer the
 * folders with their total size, and clean should delete them. A second test queries the leftover
 * size directly and checks that the query deletes nothing.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.smart.cleaner.junk.residual.CloudQueryHolder;
import com.smart.cleaner.junk.view.uninstall.UninstallRemainInfo;
import com.smart.cleaner.main.MainActivity;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** A removed app's leftover folders: the removal broadcast opens their dialog and clean deletes them. */
@RunWith(RobolectricTestRunner.class)
public class UninstallLeftoversTest {
    @Test
    public void removedAppsFoldersAreOfferedAndCleaned() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The two getParentFile steps go from r.bin up to the package folder under Android/data.
        // That folder is what must vanish after cleaning.
        File data = JunkCleanTest.write(new File(root, "Android/data/com.gone.app/files/r.bin"), 50000).getParentFile().getParentFile();
        // Here one step up from main.obb is the package folder under Android/obb.
        File obb = JunkCleanTest.write(new File(root, "Android/obb/com.gone.app/main.obb"), 20000).getParentFile();
        // The home screen is opened first so the app is running and its receivers are in place
        // when the broadcast goes out.
        Launcher.open(MainActivity.class.getName());

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gone.app")));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // Each poll drains every started activity and keeps only the leftover screen's intent. Any
        // other screen started along the way is discarded.
        JunkCleanTest.waitFor(() -> {
            for (Intent started; (started = app.getNextStartedActivity()) != null; ) {
                if (MonitorUninstallActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                }
            }
            return next[0] != null;
        });
        // The captured intent is passed in so the screen sees the same package extras the
        // broadcast path gave it.
        Activity leftovers = Robolectric.buildActivity(MonitorUninstallActivity.class, next[0]).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = Launcher.texts(leftovers).toString();
        // The 50000 and 20000 bytes make 70000 bytes, which is 68.36 KB at 1024 bytes per KB and
        // shows to one decimal as 68.4KB.
        assertTrue(offer, offer.contains("com.gone.app") && offer.contains("68.4KB"));
        // Clean is clicked on the dialog's own view, since the button sits in the dialog's window
        // and not in the activity's.
        dialog.findViewById(JunkViewIds.clean_now).performClick();
        // Deletion runs off the test thread, so the test polls until both folders are gone before
        // asserting.
        JunkCleanTest.waitFor(() -> !data.exists() && !obb.exists());

        assertFalse(data.exists());
        assertFalse(obb.exists());
    }

    @Test
    public void sizeQueryLeavesTheFoldersInPlace() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File data = JunkCleanTest.write(new File(root, "Android/data/com.old.app/files/r.bin"), 30000);
        Launcher.open(MainActivity.class.getName());
        // The query outlives a test, and each test has its own storage folder.
        CloudQueryHolder.getInstance().getQuery().setStoragePath(root.getAbsolutePath());
        UninstallRemainInfo info = new UninstallRemainInfo("com.old.app", RuntimeEnvironment.getApplication());
        assertTrue(info.getUninstallRemainInfo());

        // An expected size of -1 still gives a positive remaining size, so the 30000 byte file is
        // counted.
        assertTrue(MonitorUninstallActivity.getRemainSize(info, -1) > 0);
        // The pause gives any background work started by the query time to act before the file is
        // checked to still exist.
        Thread.sleep(500);
        assertTrue(data.exists());
    }
}
