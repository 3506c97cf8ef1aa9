/*
 * startSession prepares LockSettings for the context and then launches unlock with the entry and
 * back key. registerLifecycle attaches a new LockActivityCallbacks to the application.
 */
package clean.extrasupport;

import android.content.Context;

import com.smart.cleaner.app.SpaceApplication;

import app.lock.core.AppLockHelper;
import app.lock.core.LockActivityCallbacks;
import lib.base.applock.config.store.LockSettings;

/**
 * Application 生命周期辅助
 */
public class SpaceLifecycleHelper {

    public static void startSession(Context context, String entry, String backKey) {
        // Settings are prepared before the unlock launch on the next line.
        LockSettings.getInstance(context).prepare();
        AppLockHelper.launchUnlockWithOrigin(context, entry, backKey);
    }

    public static void registerLifecycle(SpaceApplication app) {
        app.registerActivityLifecycleCallbacks(new LockActivityCallbacks());
    }
}
