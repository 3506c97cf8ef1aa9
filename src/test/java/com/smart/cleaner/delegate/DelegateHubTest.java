/*
 * Calls modules through DelegateHub by module name and numeric action, passing a Bundle and
 * reading the answer's "result" key. Two tests write a value and then poll for up to 5 s, in 50
 * rounds of 100 ms, until it reads back. The last test expects an exception for an action nobody
 * registered.
 */
package com.smart.cleaner.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.smart.cleaner.cleanmodule.CleanerModuleInfo;
import com.smart.cleaner.main.MainActivity;

import notify.bridge.NotificationSizeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Module calls between parts, through the factories CleanApplication registers. */
@RunWith(RobolectricTestRunner.class)
public class DelegateHubTest {
    @Test
    public void cleanerModuleAnswersInTheBundleItsCallerReads() {
        assertEquals(MainActivity.class.getName(), CleanerModuleInfo.getCleanerResult());
    }

    @Test
    public void boostEngineAnswersTheAutoBoostStateItWasSetTo() throws Exception {
        Bundle state = new Bundle();
        state.putBoolean("state", true);
        // Action 5 takes the "state" flag; action 4 below reads it back as "result".
        DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 5, state);
        boolean enabled = false;
        // The preference is written on a background thread.
        for (int i = 0; i < 50 && !enabled; i++) {
            Thread.sleep(100);
            enabled = DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 4, null).getBoolean("result");
        }
        assertTrue(enabled);
    }

    @Test
    public void notificationModuleGivesBackTheTypeSizeStoredForIt() throws Exception {
        NotificationSizeBridge.putTypeSize("cm_app_cache_size", 4096);
        long size = 0;
        // The preference is written on a background thread.
        for (int i = 0; i < 50 && size == 0; i++) {
            Thread.sleep(100);
            size = NotificationSizeBridge.getTypeSize("cm_app_cache_size");
        }
        // The loop stops on the first non-zero read, so a wrong size still ends it early and fails
        // here.
        assertEquals(4096, size);
    }

    @Test(expected = DelegateException.class)
    public void callToAnUnregisteredModuleOrActionFails() throws DelegateException {
        // 999 is not a registered action of the cleaner module, so call throws DelegateException.
        DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 999, null);
    }
}
