package com.smart.cleaner.appmgr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.smart.phone.cleaner.Launcher;

import clean.extrasupport.AppMgrNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.List;

/** The app manager, opened from the home's More page, lists the installed apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppMgrActivityTest {

    /** Installs an app with a launcher label, as the package manager lists it. */
    public static void install(String pkg, String label) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app(pkg, label));
    }

    static PackageInfo app(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = System.currentTimeMillis();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    /** Usage access granted: the system has usage records to hand out. */
    static void grantUsageAccess(String pkg) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(1000).setLastTimeStamp(System.currentTimeMillis()).build());
    }

    @Test
    public void listsTheInstalledApps() throws Exception {
        install("com.example.notes", "Notes");
        install("com.example.chess", "Chess");
        grantUsageAccess("com.example.notes");
        Launcher.mountStorage();

        AppMgrNavigator.openAppManagerFromMain(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AppMgrActivity.class, next).setup().get();
        for (int i = 0; i < 200 && !Launcher.texts(screen).contains("Chess"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> texts = Launcher.texts(screen);
        assertTrue(texts.toString(), texts.contains("Notes") && texts.contains("Chess"));
    }

}
