package com.smart.applocklibrary.module.lock.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.smart.applock.module.ui.window.locker.PatternUnlockWindow;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.applock.module.ui.window.locker.PinUnlockWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.function.Supplier;

import app.config.CleanerConfig;
import app.lock.LockManager;
import app.lock.core.AppLockHelper;

/** Sets the host up for the app lock: an installed app, the lock's service as the app starts it, apps brought to the front. */
public final class LockHost {
    private LockHost() {
    }

    public static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A PIN set, the lock level that uses it, the installed app locked and in front, and the lock on. */
    public static void lockWithPin(String pkg, String pin) {
        Application app = RuntimeEnvironment.getApplication();
        install(pkg);
        PasswordManager.getInstance(app).setPinPwd(pin);
        CleanerConfig.getInstance(app).setUnlockLevel(1);
        new AppLockRepository(app).addLock(new AppBean(pkg));
        bringToFront(pkg, pkg + ".MainActivity");
        turnLockOn();
    }

    /** Registers the lock windows as the first activity does, turns the lock on and runs the service it starts. */
    public static void turnLockOn() {
        Application app = RuntimeEnvironment.getApplication();
        LockManager.getInstance().init(app, PatternUnlockWindow.class, PinUnlockWindow.class);
        AppLockHelper.enableAppLock(app);
        Robolectric.buildService(PrivacyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** The usage event a device records when the activity comes to the foreground. */
    public static void bringToFront(String pkg, String activity) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(activity)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** Runs the main looper, while the monitor ticks on its own thread, until the supplier gives a value. */
    public static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = found.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Lets a second of real time pass with the main looper running, so the monitor ticks a few times. */
    public static void settle() throws InterruptedException {
        long end = System.nanoTime() + 1_000_000_000L;
        await(() -> System.nanoTime() > end ? Boolean.TRUE : null);
    }

    /** The view of that id in a window shown through the window manager (the lock window), or null. */
    public static View findInWindows(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            View view = root == null ? null : root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
