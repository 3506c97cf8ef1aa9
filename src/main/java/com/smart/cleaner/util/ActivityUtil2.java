package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.lang.reflect.Method;

final public class ActivityUtil2 {

    /**
     * 安全的启动Activity
     * 如果启动失败则返回false，成功返回true
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any exception from startActivity, such as having no matching activity, is returned as
        // false instead of thrown.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isActivityFinishing(Context context) {
        // Null and non-Activity contexts count as not finishing.
        return context != null && context instanceof Activity && ((Activity) context).isFinishing();
    }

    public static void overridePendingTransition(Context context) {
        if (Build.VERSION.SDK_INT >= 5) {
            try {
                Method method2;
                Class<?> aClass = context.getClass();
                Class<?>[] arr = new Class[2];
                arr[0] = Integer.TYPE;
                arr[1] = Integer.TYPE;
                // Looked up by reflection so any Context can be passed. getMethod throws instead
                // of returning null when the method is missing, and that exception is swallowed,
                // so the call does nothing.
                if ((method2 = aClass.getMethod("overridePendingTransition", arr)) != null) {
                    method2.invoke(context, new Object[]{-1, -1});
                }
            } catch (Exception e) {
            }
        }
    }

}
