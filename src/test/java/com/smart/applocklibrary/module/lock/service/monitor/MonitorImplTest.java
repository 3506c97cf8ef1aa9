package com.smart.applocklibrary.module.lock.service.monitor;

import static com.smart.applocklibrary.module.lock.service.LockHost.await;
import static com.smart.applocklibrary.module.lock.service.LockHost.findInWindows;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.smart.applocklibrary.module.fingerprint.FingerprintActivity;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.function.db.bean.AppBean;
import com.smart.applocklibrary.module.lock.service.LockHost;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.CleanerConfig;
import app.lock.core.IdRes;

/** The fingerprint screen over a locked app is not an app switch: the lock window stays. */
@RunWith(RobolectricTestRunner.class)
public class MonitorImplTest {
    private static final String NOTES = "com.example.notes";

    @Test
    public void fingerprintScreenOnTopKeepsTheLockWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockHost.install(NOTES);
        PasswordManager.getInstance(app).setPinPwd("1234");
        CleanerConfig.getInstance(app).setUnlockLevel(1);
        new AppLockRepository(app).addLock(new AppBean(NOTES));
        LockHost.bringToFront(NOTES, NOTES + ".MainActivity");
        LockHost.turnLockOn();
        await(() -> findInWindows(IdRes.number_keyboard));

        LockHost.bringToFront(app.getPackageName(), FingerprintActivity.class.getName());
        LockHost.settle();
        assertNotNull(findInWindows(IdRes.number_keyboard));
    }
}
