package com.smart.phone.cleaner;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The memory of running processes, as a device reports it: Robolectric's ActivityManager answers
 * none, so each process asked about uses 200 MB (proportional set size). Tests that need the
 * memory of the apps they run (Launcher.runApp) take it with @Config(shadows = ProcessMemoryShadow.class).
 */
@Implements(ActivityManager.class)
public class ProcessMemoryShadow extends ShadowActivityManager {
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].otherPss = 200 * 1024;
        }
        return infos;
    }
}
