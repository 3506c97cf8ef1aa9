/*
 * Checks under Robolectric that the app's own fingerprint screen, brought in front of a package
 * locked with a PIN, keeps the lock window up. The test locks the package, waits for the number
 * keyboard in the windows, fronts the fingerprint activity, lets LockHost settle and expects the
 * keyboard still there.
 */
package com.smart.applocklibrary.module.lock.service.monitor;

import static com.smart.applocklibrary.module.lock.service.LockHost.await;
import static com.smart.applocklibrary.module.lock.service.LockHost.findInWindows;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.smart.applocklibrary.module.fingerprint.FingerprintActivity;
import com.smart.applocklibrary.module.lock.service.LockHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lock.core.IdRes;

/** The fingerprint screen over a locked app is not an app switch: the lock window stays. */
@RunWith(RobolectricTestRunner.class)
public class MonitorImplTest {
    private static final String NOTES = "com.example.notes";

    @Test
    public void fingerprintScreenOnTopKeepsTheLockWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LockHost.lockWithPin(NOTES, "1234");
        await(() -> findInWindows(IdRes.number_keyboard));

        // Fronts the host app's own package, not another app, so the assertion after settle
        // requires that this not count as leaving the locked package.
        LockHost.bringToFront(app.getPackageName(), FingerprintActivity.class.getName());
        LockHost.settle();
        assertNotNull(findInWindows(IdRes.number_keyboard));
    }
}
