package com.smart.phone.cleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.WindowManagerGlobal;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens a screen as Android does: Robolectric has already made the manifest's Application; this
 * resolves the MAIN/LAUNCHER activity (or takes the named one), starts it, and can save what the
 * window shows (a PNG and the texts in view).
 */
public final class Launcher {
    private Launcher() {
    }

    /** The class name of the activity that answers MAIN/LAUNCHER in the manifest. */
    public static String launcherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        return found.get(0).activityInfo.name;
    }

    /**
     * The device's storage: Robolectric reports no blocks for a path unless told, so the data and
     * external storage partitions get the size and free space of the disk this runs on.
     */
    public static void mountStorage() {
        ShadowEnvironment.addExternalDir("emulated/0");
        // Android grants legacy external storage to an app whose manifest asks for it.
        ShadowEnvironment.setIsExternalStorageLegacy(
                RuntimeEnvironment.getApplication().getApplicationInfo().hasRequestedLegacyExternalStorage());
        File disk = new File(".").getAbsoluteFile();
        int blocks = (int) Math.min(Integer.MAX_VALUE, disk.getTotalSpace() / 4096);
        int free = (int) Math.min(Integer.MAX_VALUE, disk.getUsableSpace() / 4096);
        for (File path : new File[] {Environment.getDataDirectory(), Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getFilesDir()}) {
            ShadowStatFs.registerStats(path, blocks, free, free);
        }
    }

    /** The battery's sticky broadcast, which a device always holds, and its BatteryManager: 80 of 100, on the charger. */
    public static void plugBattery() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        Shadows.shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Shadows.shadowOf(battery).setIsCharging(true);
    }

    /** The device's memory: Robolectric reports none unless told, so the total and free memory of this machine. */
    public static void reportMemory() {
        com.sun.management.OperatingSystemMXBean os =
                (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = os.getTotalMemorySize();
        info.availMem = os.getFreeMemorySize();
        info.threshold = info.totalMem / 16;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).setMemoryInfo(info);
    }

    /** Installs the package and lets it have run in the last minute, as usage access reports a running app. */
    public static void runApp(String pkg) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        for (int interval : new int[] {UsageStatsManager.INTERVAL_DAILY, UsageStatsManager.INTERVAL_BEST}) {
            Shadows.shadowOf((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(interval,
                    ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setFirstTimeStamp(now - 60000).setLastTimeStamp(now).build());
        }
    }

    /**
     * The apps a device holds besides this one, as the start shows them: each has its launcher activity
     * and label, and was in the foreground for half of the last minute (usage access and battery use).
     */
    public static void installDeviceApps() {
        String[][] apps = {{"com.google.android.apps.photos", "Photos"}, {"com.example.notes", "Notes"},
                {"com.example.chess", "Chess"}};
        Context context = RuntimeEnvironment.getApplication();
        UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowPackageManager packages = Shadows.shadowOf(context.getPackageManager());
        long now = System.currentTimeMillis();
        for (String[] app : apps) {
            runApp(app[0]);
            ComponentName main = new ComponentName(app[0], app[0] + ".MainActivity");
            packages.addActivityIfNotPresent(main).nonLocalizedLabel = app[1];
            packages.getInternalMutablePackageInfo(app[0]).applicationInfo.nonLocalizedLabel = app[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, filter);
            Shadows.shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder
                    .newBuilder().setPackageName(app[0]).setFirstTimeStamp(now - 60000).setLastTimeStamp(now)
                    .setTotalTimeInForeground(30000).build());
        }
    }

    /**
     * Lets the screen run on for the given wall-clock time, frames included, as a device's clock runs: the
     * app's timers that count the wall clock (the battery saver's scan lasts at least 4 s) end as they would.
     */
    public static void runOn(long millis) throws InterruptedException {
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(false);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
            Thread.sleep(ShadowChoreographer.getFrameDelay().toMillis());
        }
        ShadowChoreographer.setPaused(paused);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the named activity (the launcher's when name is null or empty) through create, start, resume;
     * -Daction=... gives it the action the app starts it with.
     */
    public static Activity open(String name) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        String activity = name == null || name.isEmpty() ? launcherActivity() : name;
        Intent intent = new Intent().setClassName(context.getPackageName(), activity);
        if (name == null || name.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent.setAction(System.getProperty("action"));
        }
        return openIntent(intent);
    }

    /**
     * Starts the activity the intent names (say one the app started) through create, start, resume. Frames
     * come as the clock runs, as on a device: the screen gets up to a minute of them, and one still
     * animating then (an endless animation) keeps the host's frames paused, so it can't hold the main looper.
     */
    @SuppressWarnings("unchecked")
    public static Activity openIntent(Intent intent) throws ClassNotFoundException {
        mountStorage();
        plugBattery();
        reportMemory();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (int frame = 0; frame < 4000 && ShadowChoreographer.getNextVsyncTimeNanos() != 0; frame++) {
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        }
        ShadowChoreographer.setPaused(ShadowChoreographer.getNextVsyncTimeNanos() != 0);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The activity's window first, then every window shown over it (dialogs, popups), bottom to top. */
    public static List<View> windows(Activity activity) {
        List<View> views = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        views.add(decor);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != decor && root.getVisibility() == View.VISIBLE) {
                views.add(root);
            }
        }
        return views;
    }

    /** Every text shown by a visible TextView in the screen's windows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (View window : windows(activity)) {
            collect(window, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen's windows into dir/NAME.png and writes their texts to dir/NAME.txt. */
    public static File save(Activity activity, File dir) throws IOException {
        int width = 1080;
        int height = 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows(activity);
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            int mode = i == 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            window.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
            int left = (width - window.getMeasuredWidth()) / 2;
            int top = (height - window.getMeasuredHeight()) / 2;
            window.layout(left, top, left + window.getMeasuredWidth(), top + window.getMeasuredHeight());
            if (i > 0) {
                canvas.drawColor(0x66000000);
            }
            canvas.save();
            canvas.translate(left, top);
            window.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        File png = new File(dir, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Files.write(new File(dir, name + ".txt").toPath(),
                String.join("\n", texts(activity)).getBytes(StandardCharsets.UTF_8));
        return png;
    }
}
