/*
 * Returns the value that MemoryUtils.getProcessMemory(1) reports, with nothing added or changed.
 */
package com.smart.cleaner.gamemgr.progress;

import com.smart.cleaner.boost.core.MemoryUtils;

public class BoostValues {

    public static int pickValue() {
        return MemoryUtils.getProcessMemory(1);
    }
}
