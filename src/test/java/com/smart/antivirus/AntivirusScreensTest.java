/*
 * Robolectric tests that start antivirus screens and check the text each one shows. The ignore
 * list and the file scan are opened by class name through the launcher helper. The install prompt
 * test registers a package with the shadow package manager, calls the static launch method, and
 * follows the intent it starts into the danger activity.
 */
package com.smart.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The antivirus screens open from the start: the ignore list, the file scan and the install prompt. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusScreensTest {
    @Test
    public void ignoreListAndFileScanOpen() throws Exception {
        // Nothing has been ignored yet, so the ignore list is expected to show its empty-state
        // string.
        Activity ignore = Launcher.open(AntiVirusIgnoreActivity.class.getName());
        assertTrue(Launcher.texts(ignore).contains(ignore.getString(R.string.antivirus_ignore_empty)));
        Activity scan = Launcher.open(FileScanActivity.class.getName());
        assertTrue(Launcher.texts(scan).contains(scan.getString(R.string.antivirus_file_scan)));
    }

    @Test
    public void riskyInstallPromptNamesTheApp() {
        // The label is set as nonLocalizedLabel, so the package manager returns exactly "Risky
        // Game" for the prompt to show.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.demo.risky";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Risky Game";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        // The launch only records an intent with the shadow application. The test checks that the
        // intent targets the danger screen, then builds that screen from the same intent so its
        // extras reach it.
        AppInstallInfoActivity.launchInstallInfo(info.packageName, false);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppInstallInfoDangerActivity.class.getName(), started.getComponent().getClassName());
        Activity prompt = Robolectric.buildActivity(AppInstallInfoDangerActivity.class, started).setup().get();
        // The expected line is the description string formatted with the label, so a wrong label
        // or a wrong format argument fails the check.
        assertTrue(Launcher.texts(prompt).contains(prompt.getString(R.string.antivirus_realtime_danger_desc, "Risky Game")));
    }
}
