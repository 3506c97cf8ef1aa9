/*
 * Drives the app manager and uninstall screens under Robolectric against packages installed into
 * the shadow package manager. The static helpers install and app build minimal PackageInfo records
 * and are shared with AppMoveActivityTest, while grantUsageAccess adds one usage-stats record.
 * Each test starts a screen, then polls by sleeping and idling the main looper until the rows
 * loaded in the background appear, with a cap on rounds. Only then does it assert on the visible
 * texts, the clean button label or the ActionEvent posted on the EventBus.
 */
package com.smart.cleaner.appmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.Button;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.model.ActionEvent;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.phone.cleaner.R;

import com.smart.phone.cleaner.Launcher;

import clean.extrasupport.AppMgrNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app manager, opened from the home's More page, lists the installed apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppMgrActivityTest {

    /** Installs an app with a launcher label, as the package manager lists it. */
    public static void install(String pkg, String label) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app(pkg, label));
    }

    /**
     * The label is set through nonLocalizedLabel, so loadLabel returns the given string without
     * any resource; firstInstallTime is now, and the other ApplicationInfo fields keep their
     * defaults unless a caller changes them before installing.
     */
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
        // Adds one record for pkg, under INTERVAL_BEST, spanning from timestamp 1000 up to now;
        // the test needs only that some record exists for the package.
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

        // The navigator only starts an activity on the application; the started intent is read
        // back from the shadow and used to build AppMgrActivity, so any extras the navigator set
        // reach the screen.
        AppMgrNavigator.openAppManagerFromMain(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AppMgrActivity.class, next).setup().get();
        // Up to 200 rounds of 50 ms, about 10 s, for the background load to show Chess; idling the
        // main looper runs the posted UI updates. After a timeout the assertion still runs and
        // prints the texts seen.
        for (int i = 0; i < 200 && !Launcher.texts(screen).contains("Chess"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> texts = Launcher.texts(screen);
        assertTrue(texts.toString(), texts.contains("Notes") && texts.contains("Chess"));
    }

    @Test
    public void theCleanButtonAddsUpAppsOfMoreThan2Gb() throws Exception {
        install("com.example.notes", "Notes");
        install("com.example.chess", "Chess");
        ActivityController<AppUnInstallActivity> uninstall = Robolectric.buildActivity(AppUnInstallActivity.class).setup();
        AppUnInstallActivity screen = uninstall.get();
        RecyclerView list = screen.findViewById(R.id.act_uninstall_recycleview);
        // Waits until both rows are laid out; idleFor moves the paused main looper on 300 ms per
        // round, so delayed posts also run.
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Sizes are set after loading and before the taps, so selecting both apps sums 1500 MB
        // twice, 3000 MB, about 2.93 GB.
        for (InstalledPackageInfo app : InstalledAppManager.getInstance().getApps()) {
            app.totalSize = 1500L * 1024 * 1024;   // as the system reports the sizes of two large games
        }
        // Each click on a row's checkbox layout selects that app; the button label is read only
        // after both clicks.
        list.getChildAt(0).findViewById(AppMgrIds.cb_lay).performClick();
        list.getChildAt(1).findViewById(AppMgrIds.cb_lay).performClick();

        String[] size = new String[2];
        // The expected text comes from the same SizeFormatter, joining the two parts it writes
        // into size with a space, so the check does not depend on rounding or unit wording.
        SizeFormatter.formatSize(3000L * 1024 * 1024, size);
        String label = ((Button) screen.findViewById(R.id.act_uninstall_cleanbtn)).getText().toString();
        // The label is read before teardown, and the assertion runs only after the activity is
        // destroyed.
        uninstall.pause().stop().destroy();
        assertTrue(label, label.endsWith(size[0] + " " + size[1]));
    }

    /** Hears the action the uninstall screen posts once the uninstalls have reported back. */
    public static class ActionEvents {
        /**
         * Events in delivery order; the test reads only the first.
         */
        final List<ActionEvent> heard = new ArrayList<>();

        /**
         * EventBus finds this handler by its Subscribe annotation and ActionEvent parameter, so it
         * receives every ActionEvent posted while the holder is registered.
         */
        @Subscribe
        public void onEvent(ActionEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void anUninstallReportsTheRemovedPackage() throws Exception {
        install("com.example.notes", "Notes");
        ActionEvents events = new ActionEvents();
        // Registered before the screen is built so that no event is missed, and unregistered
        // before asserting, because the default bus is shared by the whole process.
        EventBus.getDefault().register(events);
        ActivityController<AppUnInstallActivity> uninstall = Robolectric.buildActivity(AppUnInstallActivity.class).setup();
        AppUnInstallActivity screen = uninstall.get();
        RecyclerView list = screen.findViewById(R.id.act_uninstall_recycleview);
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View row = list.getChildAt(0);
        // With only Notes installed, the first row must be Notes.
        assertEquals("Notes", ((TextView) row.findViewById(AppMgrIds.app_name)).getText().toString());
        row.findViewById(AppMgrIds.cb_lay).performClick();

        // The package is deleted from the package manager before uninstallSelected, so the
        // uninstall has already taken effect when the screen checks back.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.notes");
        screen.uninstallSelected();
        // Up to 100 rounds, about 5 s, for the event; if none arrives, get(0) below throws.
        for (int i = 0; i < 100 && events.heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        EventBus.getDefault().unregister(events);
        uninstall.pause().stop().destroy();

        // The event's paths hold package names, here exactly the one removed.
        assertEquals(List.of("com.example.notes"), events.heard.get(0).paths);
    }

}
