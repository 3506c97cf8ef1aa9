/*
 * Reads and caches three device facts in static fields: the Android id, this app's version code
 * and a three-character SIM operator prefix. Each getter returns the cached value when present and
 * otherwise reads it. Only a non-empty or non-zero result is cached, so a failed or empty read is
 * retried on the next call.
 */
package device.prefs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceInfo {
/**
 * Null until a non-empty id is read; guarded by lock.
 */
private static String androidIdCache = null;
private static int versionCodeCache = 0;
private static String mccMncCache = null;
private static Object lock = new Object();

public DeviceInfo() {
}

public static String getAndroidId(Context context) {
    String androidId = androidIdCache;
    // Double-checked: the field is re-read inside lock so two threads do not both read settings.
    // An empty or null read is returned but left uncached.
    if (androidId == null) {
        synchronized (lock) {
            if (androidIdCache == null) {
                androidId = readAndroidId(context);
                if (!TextUtils.isEmpty(androidId)) {
                    androidIdCache = androidId;
                }
            } else {
                androidId = androidIdCache;
            }
        }
    }

    return androidId;
}

public static String getAndroidIdCompat(Context context) {
    return getAndroidId(context);
}

public static String readAndroidId(Context context) {
    String androidId = "";

    try {
        // Any exception leaves "". getString itself may return null, which getAndroidId also
        // declines to cache.
        androidId = Settings.System.getString(context.getContentResolver(), "android_id");
    } catch (Exception e) {
    }
    return androidId;
}

public static int getVersionCode(Context context) {
    // Not locked, so concurrent first calls may each query PackageManager. On failure 0 is
    // returned and the next call tries again.
    int versionCode = versionCodeCache;
    if (0 == versionCode) {
        PackageManager packageManager = context.getPackageManager();
        versionCode = 0;

        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
            versionCodeCache = versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    return versionCode;
}

public static String getMccMnc(Context context) {
    if (context == null) {
        return null;
    } else {
        String mccMnc = mccMncCache;
        if (null == mccMnc) {
            // Locks on DeviceInfo.class, not on lock. An unreadable operator yields "" and is not
            // cached, while a null context yields null.
            synchronized (DeviceInfo.class) {
                if (null == mccMncCache) {
                    mccMnc = readSimMccMnc(context);
                    if (mccMnc != null && !TextUtils.isEmpty(mccMnc)) {
                        mccMncCache = mccMnc;
                    } else {
                        mccMnc = "";
                    }
                } else {
                    mccMnc = mccMncCache;
                }
            }
        }

        return mccMnc;
    }
}

// 取SIM运营商代码中从第一个数字开始的3个字符
private static String readSimMccMnc(Context context) {
    if (context == null) {
        return null;
    } else {
        String mccMnc = ((TelephonyManager) context.getSystemService("phone")).getSimOperator();
        if (mccMnc != null && mccMnc.length() >= 3) {
            int mccMncIdx = -1;
            int mccMncLen = mccMnc.length();
            for (int i = 0; i < mccMncLen; ++i) {
                if (Character.isDigit(mccMnc.charAt(i))) {
                    mccMncIdx = i;
                    break;
                }
            }
            // For example, "ab310" gives index 2 and three remaining chars, so the result is
            // "310". "ab31" has only two chars from the first digit on and returns null.
            if (mccMncIdx == -1 || mccMnc.length() - mccMncIdx < 3) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            mccMnc = sb.append(mccMnc, mccMncIdx, mccMncIdx + 3).toString();
            return mccMnc;
        } else {
            return null;
        }
    }
}
}
