/*
 * Static helpers that gather device and app identity for the cleaner: Android id, a persisted
 * per-install user id, locale language, OS and hardware names, screen width in dp, CPU
 * description, and total or used space for the data partition or any given path. Most methods
 * catch their own exceptions and fall back to an empty string, zero or an empty array entry.
 * getUserId is the only one with state: it reads or creates a private "userId" file, so the id it
 * returns stays the same across calls and restarts until that file is removed.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.codec.PathDigest;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.util.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.UUID;

public class DeviceInfo {

    private static final String TAG = "com.smart.cleaner.util.z0";

    // TCL s720t model name
    private static final String TCL_S720T_MODEL = "TCL S720T";

    /**
     * 获取android id
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * 获取用户id
     */
    public static String getUserId(Context context) {
        String uuid = null;
        // 尝试从文件中获取用户id
        try {
            // The whole file is read in one read of available() bytes into a buffer of that size,
            // which works for the short id this class writes.
            FileInputStream in = context.openFileInput("userId");
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            uuid = new String(buffer);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(TAG, "file is not exist");
            }
        }
        // uuid is null when the file is missing or unreadable and empty when the file is empty;
        // both cases create a new id.
        if (uuid == null || uuid.equals("")) {
            // 生成随机数
            uuid = randomUuid();

            try {
                // Writing the id back makes later calls return the same value; if the write fails,
                // the next call generates and returns a different id.
                FileOutputStream fos = context.openFileOutput("userId",
                        Context.MODE_PRIVATE);
                fos.write(uuid.getBytes());
                fos.flush();
                fos.close();
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logError(e);
                }
            }
        }
        // Callers always receive the digest of the stored id, never the raw value, so the stored
        // form and the returned form differ.
        return PathDigest.md5(uuid);
    }


    // 随机生成uuid
    public static String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        // Dropping the hyphens turns the 36-character UUID text into 32 hex characters.
        return uuid = uuid.replace("-", "");
    }

    /**
     * 语言
     */
    public static String getLanguage() {
        String language;
        try {
            language = BaseApplication.getContext().getResources().getConfiguration().locale
                    .getLanguage();
        } catch (Exception e) {
            language = "";
        }

        return language;
    }

    //ROM版本
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 手机生产厂商名称
     */
    public static String getBrand() {
        // 手机生产厂商名称
        return Build.BRAND;
    }

    /**
     * 手机型号名称
     */
    public static String getModel() {
        // 手机型号名称
        return Build.MODEL;
    }

    public static float getScreenWidthDp() {
        Context context = BaseApplication.getContext();
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            float density = dm.density;

            // Converts pixels to dp, for example 1080 px at density 3.0 gives 360.0; 0 is returned
            // only when reading the metrics throws.
            return widthPixels / density;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 获取rom size
     */
    public static long getTotalRomSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Both factors are long, so large partitions do not overflow int; for example 1,000,000
        // blocks of 4096 bytes give 4,096,000,000 bytes.
        return totalBlocks * blockSize;
    }

    /**
     * 获取rom used size
     */
    public static long getUsedRomSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Available blocks are those usable by apps, so any blocks reserved by the file system
        // count toward the used total here.
        return (totalBlocks - availableBlocks) * blockSize;
    }

    /**
     * 是否是TCL S720T机型
     */
    public static boolean isTclS720t() {
        return TCL_S720T_MODEL.equals(Build.MODEL);
    }

    public static String[] getCpuInfo() {
        String[] des = new String[]{
                "", ""
        };
        String str;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);

            while ((str = localBufferedReader.readLine()) != null) {
                // A line such as "Hardware\t: Qualcomm MSM8974" splits into ["Hardware", ":",
                // "Qualcomm", "MSM8974"], so copying from index 2 skips the key and colon and
                // builds "Qualcomm MSM8974 " with a trailing space.
                String[] pair = str.split("\\s+");
                // Only an exact "Processor" or "Hardware" key is collected; if a key appears on
                // several lines, the values are concatenated into the same entry.
                if ("Processor".equals(pair[0])) {
                    for (int i = 2; i < pair.length; ++i) {
                        des[0] += pair[i] + " ";
                    }
                }

                if ("Hardware".equals(pair[0])) {
                    for (int i = 2; i < pair.length; ++i) {
                        des[1] += pair[i] + " ";
                    }
                }
            }

        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logError(e);
            }

        } finally {
            IoUtils.closeQuietly(localBufferedReader);
        }

        // Always a two-element array of processor text and hardware text; either entry stays empty
        // when its key is absent or the file cannot be read, and may be partial if reading stops
        // partway.
        return des;
    }

    public static String getCpuModel() {
        String[] cpuInfo = getCpuInfo();
        if (cpuInfo != null) {
            // The processor text wins unless it is blank, in which case the hardware text is
            // returned as built, trailing space included and possibly empty.
            return cpuInfo[0].trim().isEmpty() ? cpuInfo[1] : cpuInfo[0];
        }
        return null;
    }

    /**
     * 获取指定路径的总大小
     */
    public static long getPathTotalSpace(String saveString) {
        long total = 0l;
        try {
            // A null or empty path returns 0, and any exception from StatFs, such as for a path
            // that does not exist, also leaves the result at 0.
            if (TextUtils.isEmpty(saveString)) {
                return 0;
            }
            File path = new File(saveString);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            total = (totalBlocks * blockSize);
        } catch (Exception ex) {

        }
        return total;
    }

    /**
     * 获取指定路径的已用大小
     */
    public static long getPathUsedSpace(String saveString) {
        long used = 0l;
        try {
            if (TextUtils.isEmpty(saveString)) {
                return 0;
            }
            File path = new File(saveString);
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long totalBlocks = stat.getBlockCount();
            // Same calculation as getUsedRomSize but for the given path: blocks not available to
            // apps times the block size.
            used = (totalBlocks - availableBlocks) * blockSize;
        } catch (Exception ex) {

        }
        return used;
    }
}
