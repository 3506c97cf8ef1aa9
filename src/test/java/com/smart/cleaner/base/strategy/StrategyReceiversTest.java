/*
 * Checks how the manifest-declared receivers, SecularService and the strategy executor connect
 * under Robolectric. receiversFor asks the package manager which of this app's receivers match an
 * action. strategyRunsOn points the server URL at a closed local port and takes a stored
 * lately_error_time as proof that DbUpdateStrategy attempted a request. Other tests cover battery
 * temperature, install-referrer analytics, the service's binders and screen receiver, the
 * quick-bar alarm and the clear-notification command. Several pieces are process singletons, so
 * tests reset their state by reflection before relying on it.
 */
package com.smart.cleaner.base.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.smart.cleaner.base.utils.analytics.AnalyticsCenter;
import com.smart.cleaner.base.utils.analytics.EventStore;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.service.SecularService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The strategy receivers and SecularService as the manifest and CleanApplication join them. */
@RunWith(RobolectricTestRunner.class)
public class StrategyReceiversTest {

    /**
     * Limiting the intent to this package keeps receivers of other packages out; the result holds
     * receiver class names and is empty when none match.
     */
    private static List<String> receiversFor(String action) {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new java.util.ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(
                new Intent(action).setPackage(app.getPackageName()), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void manifestRoutesEachActionToItsReceiverAndTheAppStartsTheService() {
        // Each action must resolve to its receiver through the manifest's intent filters; contains
        // allows other receivers to share the action.
        assertTrue(receiversFor(Intent.ACTION_BOOT_COMPLETED).contains(AutoStartBroadcastReceiver.class.getName()));
        assertTrue(receiversFor("com.android.vending.INSTALL_REFERRER").contains(InstallReceiver.class.getName()));
        assertTrue(receiversFor("android.net.wifi.STATE_CHANGE").contains(StrategyBroadcastReceiver.class.getName()));
        assertTrue(receiversFor("android.net.wifi.WIFI_STATE_CHANGED").contains(StrategyBroadcastReceiver.class.getName()));
        // CleanApplication.onCreate -> SecularService.startCheck(-1)
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The application's onCreate has already asked for the service before the test body runs,
        // with -1 in service_check_type; 0 is only the default for a missing extra.
        assertEquals(SecularService.class.getName(), started.getComponent().getClassName());
        assertEquals(-1, started.getIntExtra("service_check_type", 0));
    }

    /**
     * Sends the broadcast and tells whether the DbUpdateStrategy ran: the server refuses, so a run
     * records its failed request (which holds the next try back 10 min).
     */
    private static boolean strategyRunsOn(Intent broadcast, long waitMillis) throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves nothing
        // listening, so a request to it is refused immediately.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Cleared in finally so later tests fall back to the default server URL.
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            Context app = RuntimeEnvironment.getApplication();
            // the executor is a process singleton: give its strategy this test's (fresh) app data
            java.lang.reflect.Field prefs = DbUpdateStrategy.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            // Without this the singleton strategy would keep the preferences of the first test's
            // app, and its error time would land where this loop does not look.
            prefs.set(StrategyExecutor.getInstance().dbUpdateStrategy,
                    app.getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE));
            app.sendBroadcast(broadcast);
            ShadowLooper.idleMainLooper();
            // Polls every 20 ms until lately_error_time is nonzero or waitMillis runs out; still
            // zero at the end counts as no run.
            long errorTime = 0;
            for (long until = System.currentTimeMillis() + waitMillis; errorTime == 0 && System.currentTimeMillis() < until; ) {
                Thread.sleep(20);
                errorTime = app.getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE)
                        .getLong("lately_error_time", 0);
            }
            // A recorded failure also holds the next try back 10 min, so within one test's app
            // data only the first run can be detected.
            return errorTime > 0;
        } finally {
            System.clearProperty("cleaner.server.url");
        }
    }

    @Test
    public void bootBroadcastRunsTheDbUpdateStrategyThroughTheService() throws Exception {
        // The service is created first because the boot broadcast reaches the executor through it.
        Robolectric.buildService(SecularService.class).create();
        // AutoStartBroadcastReceiver -> ActionEvent -> SecularService.dealAction -> StrategyExecutor
        assertTrue(strategyRunsOn(new Intent(Intent.ACTION_BOOT_COMPLETED), 10000));
    }

    @Test
    public void wifiBroadcastRunsTheStrategyOnlyOnWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // On a mobile network the wifi state broadcast must not start a run within 1 s.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(strategyRunsOn(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION), 1000));
        // On Wi-Fi a network state broadcast must start a run within 10 s.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(strategyRunsOn(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION), 10000));
    }

    @Test
    public void serviceReceiversTakeBatteryTemperature() {
        Robolectric.buildService(SecularService.class).create().get();
        // The extra is in tenths of a degree: 372 is 37.2 degrees, and the state is expected to
        // read the whole degrees, 37.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 372));
        ShadowLooper.idleMainLooper();
        assertEquals(37, CpuCoolState.getTemperature());
    }

    @Test
    public void installReferrerReportsItsUtmSourceAndIgnoresBadReferrers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EventStore store = AnalyticsCenter.getInstance().getEventStore();
        // This first read takes out events left by earlier tests, so the loop below sees only this
        // test's.
        store.getEvents(1000);
        // Three referrers: a URL-encoded pair whose utm_source is google-play, a bare key, and a
        // key with a blank value; only the first may produce a space_entry event.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_medium%3Dcpc%26utm_source%3Dgoogle-play"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3D%20"));
        ShadowLooper.idleMainLooper();
        StringBuilder installs = new StringBuilder(); // the store writes run on TaskExecutor
        // Gathers space_entry events for the whole 1.5 s instead of stopping at the first, so a
        // late second event would still fail the count.
        for (long until = System.currentTimeMillis() + 1500; System.currentTimeMillis() < until; ) {
            for (JSONObject event : store.getEvents(1000)) {
                if ("space_entry".equals(event.optString("eventname"))) {
                    installs.append(event).append('\n');
                }
            }
            Thread.sleep(50);
        }
        assertTrue(installs.toString(), installs.toString().contains("google-play"));
        // Splitting on newlines gives length 1 for one event, but also for an empty string, since
        // "".split("\n") is [""]; the contains check above covers that case.
        assertEquals(installs.toString(), 1, installs.toString().split("\n").length);
    }

    @Test
    public void serviceHandsOutTheBinderOfTheBindActionAndReleasesItsReceivers() {
        org.robolectric.android.controller.ServiceController<SecularService> controller =
                Robolectric.buildService(SecularService.class).create();
        SecularService service = controller.get();
        // The bind action yields the notify-service stub, while any other action, or a null
        // intent, yields the usage-monitor stub.
        assertTrue(service.onBind(new Intent("action_bind_secular_service"))
                instanceof com.smart.notify.service.INotifyRemoteService.Stub);
        assertTrue(service.onBind(new Intent("other"))
                instanceof com.smart.cleaner.appmgr.service.IUsedMoniterService.Stub);
        assertTrue(service.onBind(null) instanceof com.smart.cleaner.appmgr.service.IUsedMoniterService.Stub);
        // The screen receiver must be registered while the service lives and gone after destroy.
        assertTrue(screenReceiverRegistered());
        controller.destroy();
        assertFalse(screenReceiverRegistered());
    }

    private static boolean screenReceiverRegistered() {
        // Counts only a CleanScreenReceiver whose single filter has both SCREEN_OFF and
        // USER_PRESENT.
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof CleanScreenReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
                    && wrapper.intentFilter.hasAction(Intent.ACTION_USER_PRESENT)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenOffCancelsTheQuickBarAlarmOnlyWhileTheAppIsInTheBackground() throws Exception {
        // the foreground tracker is process-wide: start from no started activity
        java.lang.reflect.Field trackerField = com.smart.mig.commonframework.base.BaseApplication.class
                .getDeclaredField("lifecycleTracker");
        trackerField.setAccessible(true);
        // The tracker is static; zero started activities and foreground false put the app in the
        // background before the checks.
        Object tracker = trackerField.get(null);
        java.lang.reflect.Field started = tracker.getClass().getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(tracker, 0);
        java.lang.reflect.Field foreground = tracker.getClass().getDeclaredField("foreground");
        foreground.setAccessible(true);
        foreground.setBoolean(tracker, false);

        Application app = RuntimeEnvironment.getApplication();
        // Creating the service registers its screen receiver, which handles the screen-off
        // broadcasts below.
        Robolectric.buildService(SecularService.class).create();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // One quick-bar alarm is scheduled before any screen-off.
        com.smart.cleaner.notify.quick.task.AlarmHelper.scheduleAlarmDelayed(app);
        assertEquals(1, quickBarAlarms(alarms));
        // A set-up activity counts as started, so this screen-off comes in the foreground and the
        // alarm must survive it.
        Robolectric.buildActivity(android.app.Activity.class).setup(); // app in the foreground
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(1, quickBarAlarms(alarms));

        // Resetting the tracker puts the app back in the background without destroying the
        // activity, so the next screen-off must cancel the alarm.
        started.setInt(tracker, 0);
        foreground.setBoolean(tracker, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(0, quickBarAlarms(alarms));
    }

    @Test
    public void clearNotificationStartsTheServiceWhichAsksTheMonitorToClear() {
        Application app = RuntimeEnvironment.getApplication();
        e.c.g.notify.NotificationActions.clearNotifications(app);
        // Clearing may start several services; the loop skips intents until one with action
        // clear_notification, and start is null if none was started, which makes getComponent
        // throw.
        Intent start;
        do {
            start = shadowOf(app).getNextStartedService();
        } while (start != null && !"clear_notification".equals(start.getAction()));
        assertEquals(SecularService.class.getName(), start.getComponent().getClassName());
        // A copy with another action must not send action_remove_old_notification; only the
        // clear_notification intent does.
        Robolectric.buildService(SecularService.class, new Intent(start).setAction("other")).create().startCommand(0, 1);
        assertFalse(broadcastSent(app, "action_remove_old_notification"));
        Robolectric.buildService(SecularService.class, start).create().startCommand(0, 2);
        assertTrue(broadcastSent(app, "action_remove_old_notification"));
    }

    private static boolean broadcastSent(Application app, String action) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static int quickBarAlarms(android.app.AlarmManager alarms) {
        int count = 0;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // An alarm without a PendingIntent is read as an empty intent, whose null action never
            // matches.
            Intent intent = alarm.operation == null ? new Intent() : shadowOf(alarm.operation).getSavedIntent();
            // Only alarms whose saved intent carries the quick-bar receiver action are counted.
            count += "com.air.clean.earth.notify.quick.task.alarmreceiver".equals(intent.getAction()) ? 1 : 0;
        }
        return count;
    }
}
