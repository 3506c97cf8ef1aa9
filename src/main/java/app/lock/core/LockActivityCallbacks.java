/*
 * Lifecycle hook that asks for an unlock when the app returns to the foreground on one of a fixed
 * set of protected screens. The first onActivityCreated fills the protected-class list and
 * registers the unlock windows and activities with LockManager, and every creation refreshes
 * whether locking is enabled. onActivityStarted and onActivityStopped keep a count of started
 * activities, and a start seen while that count is zero is treated as a return from the
 * background.
 */
package app.lock.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.smart.applock.module.ui.activity.LockMainActivity;
import com.smart.applock.module.ui.activity.RecommendGuideActivity;
import com.smart.applock.module.ui.activity.SettingsActivity;
import com.smart.applock.module.ui.activity.password.PasswordResetActivity;
import com.smart.applock.module.ui.activity.unlock.PatternUnlockActivity;
import com.smart.applock.module.ui.activity.unlock.PinUnlockActivity;
import com.smart.applock.module.ui.window.locker.PatternUnlockWindow;
import com.smart.applock.module.ui.window.locker.PinUnlockWindow;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import app.lock.LockManager;
import app.lock.core.config.LockConfig;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts empty and is replaced by a fixed-size list when the first activity is created; until
     * then no activity is protected.
     */
    public static List<Class> lockedActivityClasses = new ArrayList<>();

    /**
     * Read from LockConfig at each creation, so a change to the setting takes effect only after
     * the next activity is created.
     */
    private boolean lockOnResume;
    private boolean initialized = false;
    private boolean windowsRegistered = false;
    /**
     * Started minus stopped activities; zero means no activity of this app is currently started.
     */
    private int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger2.debug(">>>>>>>>>>>onActivityCreated --------%s", activity.getClass().getSimpleName());
        if (!initialized) {

            lockedActivityClasses = Arrays.asList(LockMainActivity.class,
                    RecommendGuideActivity.class,
                    PasswordResetActivity.class,
                    SettingsActivity.class);
            initLockState(activity.getApplicationContext());

            initialized = true;
        }

        if (!windowsRegistered) {
            LockManager.getInstance().init(activity, PatternUnlockWindow.class, PinUnlockWindow.class);
            LockManager.getInstance().setClasses(PatternUnlockActivity.class,
                    PinUnlockActivity.class);
            windowsRegistered = true;
        }

        lockOnResume = LockConfig.getInstance(activity).isEnabled();
    }

    private void initLockState(Context applicationContext) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Context context = activity.getApplicationContext();
        // Clamps a negative count back to zero, so a stop reported without its matching start
        // cannot block the next lock.
        if (startedCount <= 0) {
            startedCount = 0;
        }
        // Example: LockMainActivity starting at count 0, with a password set and locking enabled,
        // opens the unlock screen with source door and origin 3. Starting it while another screen
        // is already started (count 1) does not.
        if (lockedActivityClasses.contains(activity.getClass()) && startedCount == 0) {
            if (PasswordManager.getInstance(context).havePwd() && lockOnResume) {
                AppLockHelper.startUnlockFromContext(activity, "door", "3");
            }
        }

        startedCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented with no floor here; onActivityStarted clamps it back to zero.
        startedCount -= 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
