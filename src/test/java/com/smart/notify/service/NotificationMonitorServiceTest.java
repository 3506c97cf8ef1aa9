/*
 * Tests the notification cleaner's path from a posted notification to the held list in
 * NotifyDataCenter. tickTheChatApp saves an enabled interception for the chat package, turns the
 * switch on, and makes Robolectric answer the bind intent with a real SecularService binder. The
 * monitor is then bound as a listener and fed notifications built by posted. Other tests call
 * NotificationViewInspector directly, tap a held entry on the intercept screen, wait for the
 * settings guide window, and load icons through IconLoader into reused views.
 */
package com.smart.notify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.notify.center.NotifyDataCenter;
import app.task.CleanerIntents;

import com.smart.cleaner.service.SecularService;
import com.smart.notify.data.model.Interception;
import com.smart.notify.data.model.NotifyEntity;
import com.smart.notify.intercept.NotifyInterceptActivity;
import com.smart.notify.setting.SettingActivity;
import com.smart.phone.cleaner.Launcher;

import e.c.g.config.NotificationViewInspector;
import e.c.g.notify.IconLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

/** The notification cleaner: a ticked app's notifications reach the cleaner's list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorServiceTest {
    /**
     * The package name used for each posted notification and for the ticked interception.
     */
    private static final String CHAT = "com.example.chat";

    private final Application app = RuntimeEnvironment.getApplication();

    private static StatusBarNotification posted(Notification.Builder builder, int id) {
        // Every notification gets the same small icon here, so callers set only their channel and
        // texts.
        Notification n = builder.setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // The arguments are package, op package, id, tag null, uid 10123, pid 0, notification,
        // user, group key null and post time 1000 + id, so id 7 is posted at time 1007.
        return new StatusBarNotification(CHAT, CHAT, id, null, 10123, 0, n, Process.myUserHandle(), null, 1000L + id);
    }

    /** The user ticks the chat app with the cleaner on; Android answers the listener's bind with SecularService. */
    private SecularService tickTheChatApp() {
        Interception ticked = new Interception(CHAT);
        ticked.enabled = true;
        NotifyDataCenter.getInstance().saveInterception(ticked);
        // The interception is saved before the switch is turned on.
        NotifyDataCenter.getInstance().setInterceptSwitch(app, true);
        Intent bind = CleanerIntents.getCleanerIntent(app).setAction("action_bind_secular_service");
        SecularService secular = Robolectric.buildService(SecularService.class).create().get();
        // From now on a bindService call with this intent connects to secular's binder under that
        // component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, SecularService.class), secular.onBind(bind));
        return secular;
    }

    @Test
    public void aTickedAppsNotificationIsTakenIntoTheCleanersList() throws Exception {
        SecularService secular = tickTheChatApp();
        NotificationMonitorService monitor = Robolectric.buildService(NotificationMonitorService.class).create().get();
        // Binding with the framework's listener interface action, as the system does.
        monitor.onBind(new Intent(NotificationListenerService.SERVICE_INTERFACE));
        // SecularService starts the monitor by broadcast
        secular.onStartCommand(new Intent("action_start_monitor_service"), 0, 1);
        // Idling runs whatever onStartCommand posted or broadcast.
        ShadowLooper.idleMainLooper();

        monitor.onNotificationPosted(posted(new Notification.Builder(app, "chat")
                .setContentTitle("Anna").setContentText("Dinner at eight?"), 7));
        ShadowLooper.idleMainLooper();

        List<String> kept = new ArrayList<>();
        for (NotifyEntity entity : NotifyDataCenter.getInstance().getEntities()) {
            kept.add(entity.packageName + ": " + entity.title + " / " + entity.text);
        }
        // The list must hold exactly this one entity in this format, so any other held entity also
        // fails.
        assertEquals("[com.example.chat: Anna / Dinner at eight?]", kept.toString());
        // a device hands a broadcast to a run-time receiver only when it names no class
        Intent start = null;
        // Keeps the last "action_start" broadcast found, which is the most recent one sent.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("action_start".equals(sent.getAction())) {
                start = sent;
            }
        }
        // If none was sent, start is null and this line throws NullPointerException instead of
        // failing an assert.
        assertNull(start.getComponent());
        assertEquals(app.getPackageName(), start.getPackage());
    }

    @Test
    public void aNotificationAfterALongOutageStillReachesTheCleanersList() {
        tickTheChatApp();
        NotificationMonitorService monitor = Robolectric.buildService(NotificationMonitorService.class).create().get();
        monitor.onBind(new Intent(NotificationListenerService.SERVICE_INTERFACE));
        // the cleaner can't be reached for three seconds, so a waiting notification is given up
        shadowOf(app).declareActionUnbindable("action_bind_secular_service");
        monitor.onNotificationPosted(posted(new Notification.Builder(app, "chat")
                .setContentTitle("Ben").setContentText("Are you there?"), 8));
        // Three seconds of looper time pass, which covers the wait before a notification is given
        // up.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // then it can be reached again, and the next notification is taken in
        ((ShadowInstrumentation) Shadow.extract(ShadowInstrumentation.getInstrumentation())).getUnbindableActions().clear();
        monitor.onNotificationPosted(posted(new Notification.Builder(app, "chat")
                .setContentTitle("Ben").setContentText("Call me back"), 9));
        // One second of looper time, with binding allowed again, for the second notification.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<String> kept = new ArrayList<>();
        for (NotifyEntity entity : NotifyDataCenter.getInstance().getEntities()) {
            kept.add(entity.title + " / " + entity.text);
        }
        // Cleared before the assert, so the held entries are removed even when the assert fails.
        NotifyDataCenter.getInstance().clearAll();
        // contains rather than equals, since the given-up first notification is allowed to be
        // present or absent.
        assertTrue(kept.toString(), kept.contains("Ben / Call me back"));
    }

    @Test
    public void progressAndTextlessNotificationsAreLeftAloneAndCustomViewsAreRead() {
        assertTrue(NotificationViewInspector.hasProgressBar(posted(new Notification.Builder(app, "dl")
                .setContentTitle("Downloading").setProgress(100, 40, false), 1)));
        // A notification with no title and no text also returns true, so textless ones fall on the
        // same side as progress ones.
        assertTrue(NotificationViewInspector.hasProgressBar(posted(new Notification.Builder(app, "x"), 2)));
        assertFalse(NotificationViewInspector.hasProgressBar(posted(new Notification.Builder(app, "chat")
                .setContentTitle("Anna"), 3)));
        // an app's own view: its texts are read from the view's actions at SDK 35
        RemoteViews view = new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_2);
        view.setTextViewText(android.R.id.text1, "Sale");
        view.setTextViewText(android.R.id.text2, "Half price today");
        StatusBarNotification custom = posted(new Notification.Builder(app, "shop").setCustomContentView(view), 4);
        // The texts come back in view order, text1 then text2.
        assertEquals("[Sale, Half price today]", String.valueOf(NotificationViewInspector.getNotifyTexts(custom)));
        // A custom view holding only text views does not count as a progress notification.
        assertFalse(NotificationViewInspector.hasProgressBar(custom));
    }

    @Test
    public void aHeldNotificationWhoseIntentItsAppCancelledOpensTheApp() throws Exception {
        Launcher.installDeviceApps();
        NotifyEntity held = new NotifyEntity();
        held.key = "0|com.example.notes|1|null|5000";
        held.packageName = "com.example.notes";
        held.title = "Shopping list";
        held.postTime = 5000L;
        held.contentIntent = PendingIntent.getActivity(app, 0, new Intent("open.note"), PendingIntent.FLAG_IMMUTABLE);
        // The pending intent is cancelled before the entity is held, so the tap cannot rely on it
        // to open the app.
        held.contentIntent.cancel();
        NotifyDataCenter.getInstance().addEntity(held);
        NotifyInterceptActivity screen = Robolectric.buildActivity(NotifyInterceptActivity.class).setup().get();
        // The ListView is found by walking the decor view depth-first.
        ListView list = find(screen.getWindow().getDecorView());
        // the user taps the held notification
        int row = NotifyDataCenter.getInstance().getEntities().indexOf(held);
        list.performItemClick(null, row, row);

        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The null check turns a missing start into an assertion failure instead of a
        // NullPointerException.
        assertEquals("com.example.notes", opened == null ? null : opened.getComponent().getPackageName());
    }

    @Test
    public void theInterceptionSettingsShowTheirGuideOnceTheAppListIsLoaded() throws Exception {
        // the user has given the cleaner notification access and opens its settings the first time
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        Activity settings = Launcher.openIntent(new Intent(app, SettingActivity.class));
        List<String> texts = Launcher.texts(settings);
        // At most 100 rounds of a 50 ms sleep plus a main-looper idle, re-reading the page texts
        // each time.
        for (int i = 0; i < 100 && !texts.contains("Select an app to block its notifications"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = Launcher.texts(settings);
        }
        assertTrue(texts.toString(), texts.contains("Select an app to block its notifications"));
        // the guide's window runs on the main thread, as the screen's own does
        List<View> windows = Launcher.windows(settings);
        // The last window is taken as the guide's. A window with no handler gives null, which
        // fails assertSame.
        Handler guide = windows.get(windows.size() - 1).getHandler();
        assertSame(Looper.getMainLooper(), guide == null ? null : guide.getLooper());
    }

    /**
     * Depth-first search: returns the view itself if it is a ListView, otherwise the first
     * ListView among its children in index order, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = find(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aReusedRowKeepsItsNewIconWhenTheOldLoadFails() throws Exception {
        Drawable chatIcon = new ColorDrawable(Color.BLUE);
        // A known drawable, so the identity check at the end can tell the chat icon from any
        // other.
        shadowOf(app.getPackageManager()).setApplicationIcon(CHAT, chatIcon);
        ImageView shown = new ImageView(app);
        IconLoader.getInstance().load(shown, CHAT, true, android.R.drawable.sym_def_app_icon);
        // Waits at most 100 rounds of 20 ms until the first load has set a drawable.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // a row bound to an app without an icon is reused for the chat app, whose icon is loaded
        ImageView row = new ImageView(app);
        // The same view is bound twice without waiting between calls: first to a package with no
        // registered icon, then to the chat app.
        IconLoader.getInstance().load(row, "com.example.gone", true, android.R.drawable.sym_def_app_icon);
        IconLoader.getInstance().load(row, CHAT, true, android.R.drawable.sym_def_app_icon);
        // A fixed 25 rounds of 20 ms with idling, so both loads have time to finish in either
        // order.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The row must hold the chat icon itself, not the default or anything left by the failed
        // load.
        assertSame(chatIcon, row.getDrawable());
    }
}
