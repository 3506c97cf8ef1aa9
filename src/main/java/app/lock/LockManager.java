/*
 * Keeps one process-wide lock holder. init stores two window classes in CleanerConfig, keeps the
 * application context, and starts PrivacyService if the config reports the lock open. startLock
 * and stopLock restart or stop that service. Lock time is read and written through CleanerConfig
 * using the stored context, so init or setAppContext must run before getLockTime or setLockTime.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;

import app.config.CleanerConfig;
import com.smart.applocklibrary.module.device.receiver.BootCompletedReceiver;
import com.smart.applocklibrary.module.lock.service.PrivacyService;
import space.oreosupport.ServiceStarter;

public class LockManager {
    private static volatile LockManager instance;

    private Context appContext;
    private Class lockScreenClass;
    private Class callbackClass;

    private LockManager() {
    }

    /**
     * The synchronized method makes sure only one instance is created, even when the first calls
     * race.
     */
    public static synchronized LockManager getInstance() {
        if (instance == null) {
            instance = new LockManager();
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public Class getLockScreenClass() {
        return lockScreenClass;
    }

    public Class getCallbackClass() {
        return callbackClass;
    }

    public void init(Context context, Class lockPatternSetWindow, Class lockPinSetWindow) {
        CleanerConfig.getInstance(context).setLockPatternWindow(lockPatternSetWindow);
        CleanerConfig.getInstance(context).setLockPinWindow(lockPinSetWindow);
        // Storing the application context keeps the singleton from holding on to whatever
        // shorter-lived context the caller passed.
        appContext = context.getApplicationContext();
        boolean lockOpen = CleanerConfig.getInstance(appContext).isOpen();
        if (lockOpen) {
            ServiceStarter.startService(context, new Intent(getAppContext(), PrivacyService.class));
        }
    }

    public long getLockTime() {
        // Uses appContext, which stays null until init or setAppContext has run.
        return CleanerConfig.getInstance(appContext).getExitTime();
    }

    public void startLock(Context context) {
        // Stops any running PrivacyService first, then starts it again with the _lock_open extra
        // set to true.
        stopLock(context);

        Intent intent = new Intent(context, PrivacyService.class);
        intent.putExtra("_lock_open", true);
        ServiceStarter.startService(context, intent);
    }

    public void stopLock(Context context) {
        context.stopService(new Intent(context, PrivacyService.class));
    }

    public void setClasses(Class lockScreenClass, Class callbackClass) {
        this.lockScreenClass = lockScreenClass;
        this.callbackClass = callbackClass;
    }

    public void setLockTime(long time) {
        CleanerConfig.getInstance(appContext).setExitTime(time);
    }

    public void notifyBootCompleted(Context context) {
        // Calls the receiver directly with a null intent instead of sending a broadcast, so its
        // onReceive must tolerate a null intent.
        new BootCompletedReceiver().onReceive(context, null);
    }

}
