package com.smart.antivirus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.strategy.StrategyExecutor;
import com.smart.phone.cleaner.Launcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StubServerRule;

/** The virus scan flags an installed app that the signature data from the database update lists. */
@RunWith(RobolectricTestRunner.class)
public class VirusScanTest {
    @Rule public StubServerRule stub = new StubServerRule();

    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the database update as the home screen does and waits for the antivirus data. */
    static void downloadSignatures() throws Exception {
        StrategyExecutor.getInstance().executeWithSource("3");
        StubServerRule.await(() -> "antivirus.filter".equals(AppInfo.getInstance().getDatabaseName(7)));
    }

    /** Lets the scan's threads and the screen's animations run until the text shows. */
    static boolean shows(Activity screen, String text) throws Exception {
        for (int i = 0; i < 100 && !Launcher.texts(screen).contains(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        return Launcher.texts(screen).contains(text);
    }

    @Test
    public void scanListsTheFlaggedAppWithItsVirus() throws Exception {
        install("com.demo.trojan", "Fake Player");
        install("com.demo.notes", "Notes");
        downloadSignatures();

        Activity screen = Launcher.open(AntivirusActivity.class.getName());
        assertTrue(shows(screen, "Fake Player"));
        assertTrue(Launcher.texts(screen).contains("Virus: Android.Trojan.FakePlayer"));
        assertTrue(!Launcher.texts(screen).contains("Notes"));
    }
}
