/*
 * Robolectric test that sends BOOT_COMPLETED twice. With the lock off, no service may start; after
 * setOpen(true), the next started service must be PrivacyService.
 */
package com.smart.applocklibrary.module.device.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.smart.applocklibrary.module.lock.service.PrivacyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.config.CleanerConfig;

/** After a reboot the lock service comes back when the lock is on, and stays off when it is off. */
@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {
    @Test
    public void bootStartsTheLockServiceOnlyWhenTheLockIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Services started during app setup are cleared, so the null check below sees only what
        // the boot broadcast starts.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so it must be idled before started
        // services are read.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());

        CleanerConfig.getInstance(app).setOpen(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(PrivacyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
