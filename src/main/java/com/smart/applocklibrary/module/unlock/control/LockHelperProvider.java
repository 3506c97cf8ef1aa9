/*
 * Chooses how the lock screen is shown. getLockHelper asks isBrandSupported, then returns either
 * the window-based or the activity-based helper singleton. Both helpers are built from the Context
 * held by this one shared instance.
 */
package com.smart.applocklibrary.module.unlock.control;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.applocklibrary.module.unlock.control.helper.ActivityLockHelper;
import com.smart.applocklibrary.module.unlock.control.helper.LockHelper;
import com.smart.applocklibrary.module.unlock.control.helper.WindowLockHelper;

/**
 * 锁屏控制帮助类
 */
public class LockHelperProvider {

    private static LockHelperProvider instance;
    private Context context;

    private LockHelperProvider(Context context) {
        this.context = context;
    }

    /**
     * The first caller's Context is kept for the life of the process; later calls return that same
     * instance and ignore their argument.
     */
    public synchronized static LockHelperProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LockHelperProvider(context);
        }
        return instance;
    }

    public LockHelper getLockHelper() {
        if (isBrandSupported()) {
            return getWindowLockHelper();
        } else {
            return getActivityLockHelper();
        }
    }

    public LockHelper getWindowLockHelper() {
        return WindowLockHelper.getInstance(context);
    }

    /**
     * Lower-case brand names to compare against Build.BRAND. The brand is lower-cased before the
     * comparison, so mixed-case values still match.
     */
    private final String[] brands = new String[]{ "xiaomi", "huawei" };

    //品牌列表检查不影响结果，始终返回 true
    public boolean isBrandSupported() {
        if (brands != null && brands.length > 0 && !TextUtils.isEmpty(Build.BRAND)) {
            for (String s : brands) {
                if (Build.BRAND.toLowerCase().equals(s)) {
                    return true;
                }
            }
        }
        return true;
    }

    public LockHelper getActivityLockHelper() {
        return ActivityLockHelper.getInstance(context);
    }
}
