/*
 * Reads block counts and block sizes from a StatFs as long values across Android versions. Below
 * API 18 (JELLY_BEAN_MR2), each method calls the int-returning getter directly. From API 18 on, it
 * looks up the matching ...Long method by reflection and invokes it, so the code holds no
 * compile-time reference to those methods. Any lookup or invocation failure prints a stack trace
 * and falls back to the int getter, whose value is widened to long. Free space in bytes is
 * getAvailableBlocks times getBlockSize; for example, 1000 blocks of 4096 bytes give 4,096,000
 * bytes.
 */
package com.smart.cleaner.util;

import android.os.Build;
import android.os.StatFs;

import java.lang.reflect.Method;

/**
 * StatFs兼容
 */
public class StatFsCompat {



    public static long getAvailableBlocks(StatFs statFs) {
        long ret = 0;
        // Before API 18 only the int getters exist, so counts are capped at Integer.MAX_VALUE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = statFs.getAvailableBlocks();
        } else {
                Method method = null;
                try {
                    method = statFs.getClass().getMethod("getAvailableBlocksLong");
                } catch (NoSuchMethodException nsme) {
                    // A missing method leaves method null, which sends control to the int getter
                    // below instead of failing.
                    nsme.printStackTrace();
                }
                if (method != null) {
                    try {
                        // invoke returns a boxed Long that is unboxed into ret.
                        ret = (Long) method.invoke(statFs);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        ret = statFs.getAvailableBlocks();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        ret = statFs.getAvailableBlocks();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = statFs.getAvailableBlocks();
                    }
                } else {
                    ret = statFs.getAvailableBlocks();
                }
        }
        return ret;
    }

    /**
     * Uses the same version split and reflective fallback as getAvailableBlocks, here for the
     * total block count of the filesystem.
     */
    public static long getBlockCount(StatFs statFs) {
        long ret = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = statFs.getBlockCount();
        } else {
                Method method = null;
                try {
                    method = statFs.getClass().getMethod("getBlockCountLong");
                } catch (NoSuchMethodException nsme) {
                    nsme.printStackTrace();
                }
                if (method != null) {
                    try {
                        ret = (Long) method.invoke(statFs);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        ret = statFs.getBlockCount();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        ret = statFs.getBlockCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = statFs.getBlockCount();
                    }
                } else {
                    ret = statFs.getBlockCount();
                }
            }
        return ret;
    }

    /**
     * Uses the same version split and reflective fallback as getAvailableBlocks, here for the size
     * of one block in bytes.
     */
    public static long getBlockSize(StatFs statFs) {
        long ret = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ret = statFs.getBlockSize();
        } else {
                Method method = null;
                try {
                    method = statFs.getClass().getMethod("getBlockSizeLong");
                } catch (NoSuchMethodException nsme) {
                    nsme.printStackTrace();
                }
                if (method != null) {
                    try {
                        ret = (Long) method.invoke(statFs);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        ret = statFs.getBlockSize();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        ret = statFs.getBlockSize();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = statFs.getBlockSize();
                    }
                } else {
                    ret = statFs.getBlockSize();
                }
        }
        return ret;
    }
}
