/*
 * Robolectric tests of the install-leftover flow. A broadcast announces an installed package; the
 * app then looks in Download for a matching APK and starts MonitorInstallRemainActivity to offer
 * its deletion. Each test first registers packages and per-file archive info in the shadow package
 * manager, and InstallRemainInfo matches a file to the installed app by the name and version that
 * archive info reports. A last test checks that the page finishes at once when the tip is turned
 * off.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.smart.cleaner.junk.cleanmgr.CleanManager;
import com.smart.cleaner.main.MainActivity;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/** After an app is installed, its installer APK left in the download folder is offered for deletion. */
@RunWith(RobolectricTestRunner.class)
public class InstallLeftoverApkTest {

    /**
     * Builds a bare PackageInfo that carries only the package name and versionCode, the two fields
     * these tests vary.
     */
    private static PackageInfo pkg(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        return info;
    }

    @Test
    public void installedAppsApkIsOfferedAndDeleted() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pkg("com.android.vending", 1));
        pm.installPackage(pkg("com.example.game", 3));
        // The game is given the store package as its installer before anything scans for
        // leftovers.
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.example.game", "com.android.vending");
        // 30000 bytes, which the offer shows as 29.3KB (30000 / 1024 = 29.30).
        File apk = JunkCleanTest.write(new File(Environment.getExternalStorageDirectory(), "Download/game.apk"), 30000);
        // Sets what getPackageArchiveInfo reports for this path: the installed package at the same
        // version, 3.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), pkg("com.example.game", 3));
        Launcher.open(MainActivity.class.getName());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mcs.cleaner.install.safe",
                Uri.parse("package:com.example.game")).putExtra("packagename", "com.example.game"));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // Drains every recorded activity start and keeps the one for MonitorInstallRemainActivity,
        // since other starts can be recorded before it.
        JunkCleanTest.waitFor(() -> {
            for (Intent started; (started = app.getNextStartedActivity()) != null; ) {
                if (MonitorInstallRemainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                }
            }
            return next[0] != null;
        });
        Activity remain = Robolectric.buildActivity(MonitorInstallRemainActivity.class, next[0]).setup().get();
        // The offer is a dialog that is already showing once setup has run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String offer = Launcher.texts(remain).toString();
        assertTrue(offer, offer.contains("com.example.game") && offer.contains("29.3KB"));
        dialog.findViewById(JunkViewIds.clean_now).performClick();
        JunkCleanTest.waitFor(() -> !apk.exists());

        assertFalse(apk.exists());
    }

    @Test
    public void installerFoldersFromTheAssetHoldTheApkOfTheInstalledVersionOnly() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pkg("com.android.vending", 1));
        pm.installPackage(pkg("com.example.game", 3));
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.example.game", "com.android.vending");
        Launcher.mountStorage();
        File old = JunkCleanTest.write(new File(Environment.getExternalStorageDirectory(), "Download/game-v2.apk"), 100);
        pm.setPackageArchiveInfo(old.getAbsolutePath(), pkg("com.example.game", 2));

        // With only a version-2 APK present, no file matches the installed version 3.
        assertFalse(new InstallRemainInfo("com.example.game").findInstalledApk());
        File apk = JunkCleanTest.write(new File(Environment.getExternalStorageDirectory(), "Download/game.apk"), 100);
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), pkg("com.example.game", 3));
        InstallRemainInfo info = new InstallRemainInfo("com.example.game");
        // Once a version-3 APK exists it is found, and its path is kept in apkFilePath.
        assertTrue(info.findInstalledApk());
        assertEquals(apk.getAbsolutePath(), info.apkFilePath);
    }

    @Test
    public void turnedOffTipClosesTheInstallPage() {
        CleanManager.disableRemainTip(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorInstallRemainActivity.class)
                .putExtra("app_name", "Game").putExtra("pkg_name", "com.example.game")
                .putExtra("apk_file_path", "/sdcard/Download/game.apk");
        Activity remain = Robolectric.buildActivity(MonitorInstallRemainActivity.class, intent).setup().get();

        // With the tip off, the page finishes during setup even though the intent carries every
        // extra.
        assertTrue(remain.isFinishing());
    }
}
