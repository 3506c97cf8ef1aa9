package com.smart.antivirus;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusIgnoreProvider;
import com.smart.cleaner.base.strategy.StrategyExecutor;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import server.StubServerRule;

/**
 * The virus scan flags an installed app that the signature data from the database update lists,
 * and the result list resolves it.
 */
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

    /** Waits up to a minute for work the app hands to its threads (a loaded machine is slow). */
    static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 6 && !done.call(); i++) {
            StubServerRule.await(done);
        }
        return done.call();
    }

    /** Runs the database update as the home screen does and waits for the antivirus data. */
    static void downloadSignatures() throws Exception {
        StrategyExecutor.getInstance().executeWithSource("3");
        assertTrue(await(() -> "antivirus.filter".equals(AppInfo.getInstance().getDatabaseName(7))));
    }

    /** Lets the app's threads and the screen's animations run until a shown text passes the test. */
    static boolean shows(Activity screen, Predicate<String> text) throws Exception {
        for (int i = 0; i < 300 && Launcher.texts(screen).stream().noneMatch(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        return Launcher.texts(screen).stream().anyMatch(text);
    }

    @Test
    public void scanListsTheFlaggedAppAndItsIgnoreButtonResolvesIt() throws Exception {
        install("com.demo.trojan", "Fake Player");
        install("com.demo.notes", "Notes");
        downloadSignatures();

        Activity screen = Launcher.open(AntivirusActivity.class.getName());
        assertTrue(shows(screen, "Fake Player"::equals));
        assertTrue(Launcher.texts(screen).contains("Virus: Android.Trojan.FakePlayer"));
        assertTrue(!Launcher.texts(screen).contains("Notes"));

        screen.findViewById(R.id.tv_btn_ignore).performClick();
        assertTrue(await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return AntiVirusIgnoreProvider.getInstance().isPackageIgnored("com.demo.trojan");
        }));
    }
}
