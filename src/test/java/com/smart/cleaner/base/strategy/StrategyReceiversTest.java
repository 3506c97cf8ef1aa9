package com.smart.cleaner.base.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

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

import java.net.ServerSocket;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The strategy receivers and SecularService as the manifest and CleanApplication join them. */
@RunWith(RobolectricTestRunner.class)
public class StrategyReceiversTest {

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
        assertTrue(receiversFor(Intent.ACTION_BOOT_COMPLETED).contains(AutoStartBroadcastReceiver.class.getName()));
        assertTrue(receiversFor("com.android.vending.INSTALL_REFERRER").contains(InstallReceiver.class.getName()));
        assertTrue(receiversFor("android.net.wifi.STATE_CHANGE").contains(StrategyBroadcastReceiver.class.getName()));
        assertTrue(receiversFor("android.net.wifi.WIFI_STATE_CHANGED").contains(StrategyBroadcastReceiver.class.getName()));
        // CleanApplication.onCreate -> SecularService.startCheck(-1)
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SecularService.class.getName(), started.getComponent().getClassName());
        assertEquals(-1, started.getIntExtra("service_check_type", 0));
    }

    @Test
    public void bootBroadcastRunsTheDbUpdateStrategyThroughTheService() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("cleaner.server.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            Robolectric.buildService(SecularService.class).create().get();
            Context app = RuntimeEnvironment.getApplication();
            // the executor is a process singleton: give its strategy this test's (fresh) app data
            java.lang.reflect.Field prefs = DbUpdateStrategy.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(StrategyExecutor.getInstance().dbUpdateStrategy,
                    app.getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE));
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            // ActionEvent -> SecularService.dealAction -> DbUpdateStrategy on TaskExecutor; the
            // server refused, so the failed request is recorded, holding the next try back 10 min
            long errorTime = 0;
            for (long until = System.currentTimeMillis() + 10000; errorTime == 0 && System.currentTimeMillis() < until; ) {
                Thread.sleep(20);
                errorTime = app.getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE)
                        .getLong("lately_error_time", 0);
            }
            assertTrue(errorTime > 0);
        } finally {
            System.clearProperty("cleaner.server.url");
        }
    }

    @Test
    public void serviceReceiversTakeBatteryTemperature() {
        Robolectric.buildService(SecularService.class).create().get();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 372));
        ShadowLooper.idleMainLooper();
        assertEquals(37, CpuCoolState.getTemperature());
    }

    @Test
    public void installReferrerReportsItsUtmSourceAndIgnoresBadReferrers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EventStore store = AnalyticsCenter.getInstance().getEventStore();
        store.getEvents(1000);
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_medium%3Dcpc%26utm_source%3Dgoogle-play"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3D%20"));
        ShadowLooper.idleMainLooper();
        Thread.sleep(500); // the store write runs on TaskExecutor
        StringBuilder installs = new StringBuilder();
        for (JSONObject event : store.getEvents(1000)) {
            if (event.toString().contains("referrer") || event.toString().contains("utm")
                    || event.toString().contains("google-play")) {
                installs.append(event).append('\n');
            }
        }
        assertTrue(installs.toString(), installs.toString().contains("google-play"));
        assertEquals(installs.toString(), 1, installs.toString().split("\n").length);
    }
}
