/*
 * Robolectric test that puts an APK inside nested folders on mounted shadow storage, grants read
 * permission and opens the file scan screen, then waits for the result page's safe heading.
 */
package com.smart.antivirus;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

/** The file scan walks the storage's folders to the end and shows its result page. */
@RunWith(RobolectricTestRunner.class)
public class FileScanTest {
    @Test
    public void scanOfNestedFoldersFinishesWithTheResultPage() throws Exception {
        // Storage is mounted before any file is written, so the folders created below and the scan
        // both see the same external directory.
        Launcher.mountStorage();
        File apps = new File(Environment.getExternalStorageDirectory(), "Download/apps");
        apps.mkdirs();
        Files.write(new File(apps, "game.apk").toPath(), new byte[] {1, 2, 3});
        // Granted before the screen opens, so the scan has read access from its first step.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity screen = Launcher.open(FileScanActivity.class.getName());
        String safe = screen.getString(R.string.antivirus_result_safe_head_title);
        // shows polls up to 300 rounds, sleeping and idling the looper each time, which gives the
        // folder walk time to reach the end.
        assertTrue(VirusScanTest.shows(screen, safe::equals));
    }
}
