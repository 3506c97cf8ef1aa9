/*
 * Collects static helpers for the scan feature: list and view checks, directory depth, opening
 * URLs or a store app, app-title text, a Sunday test, time-of-day arithmetic, a stored counter and
 * bitmap decoding. openMarket uses isPackageInstalled and falls back to openUrl. addCount and
 * getCount share one preferences file and key, and addCount either replaces the stored total or
 * adds to it.
 */
package com.smart.antivirus.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class ScanHelper {

    /**
     * 判断List是否为null或id空集合
     *
     * @return 是否为空
     */
    public static <D> boolean isListEmpty(List<D> list) {
        return (list == null || list.isEmpty());
    }

    /**
     * 通过反射获取状态栏高度，失败时返回0
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> dimenClass;
        Object dimens;
        Field field;
        int resId;
        int height = 0;
        try {
            // Reads the resource id from the platform's internal R.dimen class by reflection. Any
            // failure, such as a missing class or field or denied access, is swallowed and leaves
            // height at 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resId = Integer.parseInt(field.get(dimens).toString());
            height = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
        }
        return height;
    }

    public static void openUrl(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets a non-Activity context start the activity. If no handler exists or the
            // launch fails, the only effect is a printed stack trace.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断View所在的Activity是否仍存活。View为null时返回false，找不到Activity时返回true
     */
    public static boolean isViewAlive(View view) {
        if (view == null) {
            return false;
        }
        Activity activity = ActivityUtil.getActivity(view);
        if (activity == null) {
            return true;
        }
        return !activity.isFinishing();
    }

    /**
     * Depth is found by stripping the root's absolute path from the child's and splitting the rest
     * on "/". For root /a and child /a/b/c the rest is "/b/c", which splits into ["", "b", "c"],
     * giving 3 - 1 = 2. The leading empty element is why one is subtracted. The child must lie
     * under the root.
     */
    public static int getDirDepth(File rootFile, File childFile) {
        String path = childFile.getAbsolutePath();
        path = path.substring(rootFile.getAbsolutePath().length(), path.length());
        if (path.isEmpty()) { //自己就是root的情况
            return 0;
        }
        return path.split("/").length - 1;
    }

    /**
     * 判断包名对应的APP是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info. NameNotFoundException leaves packageInfo
            // null, which becomes the "not installed" answer.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public static void setTitleWithSuffix(TextView textView, String suffix) {
        Context context = BaseApplication.getContext();
        // Falls back to a fixed title when the name lookup returns null. A non-null suffix is
        // appended right after the title.
        String title = PackageUtils.getAppName(context, AppUtils.getPackageName());
        if (title == null) {
            title = "Space Cleaner";
        }
        textView.setText(title);
        if (suffix == null) {
            return;
        }
        textView.append(suffix);
    }

    public static boolean isSunday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.SUNDAY is 1, so this tests today's weekday in the default time zone.
        return calendar.get(Calendar.DAY_OF_WEEK) == 1;
    }

    // 只关注时间组成部分的差，年月日忽略
    public static long timeOfDayDiff(long time1, long time2) {
        // Reduces each epoch-millisecond value modulo one day and subtracts, so the result lies
        // strictly between minus and plus one day. Epoch days start at UTC midnight, so the time
        // of day compared here is UTC. For example, 10:00 and 09:55 UTC on different dates give
        // 300000.
        long oneDay = 24 * 60 * 60 * 1000;
        return time1 % oneDay - time2 % oneDay;
    }

    /**
     * addCount and getCount both read and write the counter through this file name and key.
     */
    private static String countPrefName = "ANTIVIRUS_COUNT_SP";
    private static String countKey = "ANTIVIRUS_COUNT";

    public static void addCount(Context context, long count, boolean added) {
        SharedPreferences preferences =
                context.getSharedPreferences(countPrefName, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        // When added is true the given count is summed with the stored total, so stored 5 plus
        // count 3 writes 8. Otherwise the count overwrites the total.
        if (added) {
            count = count + preferences.getLong(countKey, 0);
        }
        PreferenceUtil.commitAsync(preferences.edit().putLong(countKey, count));
    }

    public static long getCount(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(countPrefName, Context.MODE_PRIVATE);
        if (preferences == null) {
            return 0;
        }
        return preferences.getLong(countKey, 0);
    }

    public static void openMarket(Context context, String uri) {
        // The store app is targeted only when it is installed. If it is absent or its launch
        // throws, the same uri goes through openUrl to any app that handles it.
        boolean installed = isPackageInstalled(context, "com.android.vending");
        if (installed) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openUrl(context, uri);
            }
        } else {
            openUrl(context, uri);
        }
    }


    public static Bitmap decodeBitmap(Context context, int resId) {
        try {
            // On OutOfMemoryError the resource is decoded again with inSampleSize 2, which halves
            // each dimension and needs about a quarter of the memory. If the retry also fails, the
            // method returns null.
            return BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                return BitmapFactory.decodeResource(context.getResources(), resId, options);
            } catch (Throwable throwable) {
                return null;
            }
        }
    }


}
