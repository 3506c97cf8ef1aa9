/*
 * Offers memory figures for the boost engine. getMemoryInfo wraps the ActivityManager.MemoryInfo
 * from MemoryUtil into a PhoneMemoryInfo of available and total bytes, and the total, available
 * and low-memory helpers build on it. getTotalPss reaches ActivityManager.getProcessMemoryInfo and
 * Debug.MemoryInfo.getTotalPss through reflection. Each reflected Method is looked up once and
 * kept in a static field. Failures are swallowed and reported as 0 or null.
 */
package com.smart.cleaner.boost.core;

import android.app.ActivityManager;
import android.os.Debug;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.engine.data.IPhoneMemoryInfo;
import com.smart.cleaner.boost.engine.data.MemoryInfo;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.PhoneMemoryInfo;
import com.smart.cleaner.util.MemoryUtil;

import lib.common.log.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MemoryUtils {
    /**
     * -1 marks that the total has not been fetched yet. Because the cache test is > 1, a result of
     * 0 or 1 is fetched again on the next call.
     */
    private static long cachedTotal = -1;
    private static Method totalPssMethod;
    private static Method processMemoryInfoMethod;

    /**
     * Uses the per-uid entry from MemoryInfoCache when one exists and otherwise falls back to the
     * whole phone's percentage. Any Throwable gives 0.
     */
    public static int getProcessMemory(int uid) {
        try {
            IPhoneMemoryInfo memoryInfo = getMemoryInfo();
            memoryInfo.getState();
            ProcessCache processInfo = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(uid);
            if (processInfo != null) {
                return MemoryInfo.create(processInfo.memoryData).getPercentage();
            }
            return memoryInfo.getPercentage();
        } catch (Throwable th) {
            return 0;
        }
    }

    public static IPhoneMemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = MemoryUtil.getMemoryInfo();
        return new PhoneMemoryInfo(info.availMem, info.totalMem);
    }

    public static long getTotalMemory() {
        if (cachedTotal > 1) {
            return cachedTotal;
        }
        cachedTotal = getMemoryInfo().getTotalSize();
        return cachedTotal;
    }

    public static boolean isLowMemory() {
        // Total memory of 536870912 bytes (512 MiB) or less counts as low memory.
        return getTotalMemory() <= 536870912;
    }

    /**
     * Returns 0 both when no info object is returned and when the lookup throws.
     */
    public static long getAvailableMemory() {
        try {
            IPhoneMemoryInfo memoryInfo = getMemoryInfo();
            if (memoryInfo == null) {
                return 0;
            }
            return memoryInfo.getFreeSize();
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Returns 0 for a null or empty list. PSS values arrive in kB and are summed before one final
     * conversion. For example, processes of 1500 kB and 2500 kB give 4000 * 1024 = 4096000 bytes.
     */
    public static long getTotalPss(ActivityManager am, ArrayList<Integer> pidList) {
        if (pidList == null || pidList.size() == 0) {
            return 0;
        }
        long totalPssKB = 0;
        int pidsSize = pidList.size();
        int[] pids = new int[pidsSize];
        for (int j = 0; j < pidsSize; j++) {
            pids[j] = pidList.get(j).intValue();
        }
        try {
            // A null from a failed reflective call skips the loop, so the result is 0.
            Debug.MemoryInfo[] memoryInfos = getProcessMemoryInfos(am, pids);
            if (memoryInfos != null && memoryInfos.length > 0) {
                for (Debug.MemoryInfo info : memoryInfos) {
                    totalPssKB += (long) readTotalPss(info);
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
        }
        return totalPssKB * 1024;
    }

    private static int readTotalPss(Debug.MemoryInfo memoryInfo) {
        try {
            // Resolved from the class of the first object passed in and reused for every later
            // object.
            if (totalPssMethod == null) {
                totalPssMethod = memoryInfo.getClass().getMethod("getTotalPss", new Class[0]);
            }
            return ((Integer) totalPssMethod.invoke(memoryInfo, new Object[0])).intValue();
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
            // A single failing entry contributes 0, while the other entries are still summed.
            return 0;
        }
    }

    public static Debug.MemoryInfo[] getProcessMemoryInfos(ActivityManager am, int[] pids) {
        try {
            // The int[] overload is looked up once. Later calls only invoke it.
            if (processMemoryInfoMethod == null) {
                Class[] cls = new Class[1];
                cls[0] = int[].class;
                processMemoryInfoMethod = ActivityManager.class.getMethod("getProcessMemoryInfo", cls);
            }
            return (Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(am, new Object[]{pids});
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
            return null;
        }
    }
}
