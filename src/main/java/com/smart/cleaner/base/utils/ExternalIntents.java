/*
 * Launches outside activities: Play Store detail pages, a mailto feedback draft and plain browser
 * URLs. Every launch goes through startIntentIfResolvable, which starts an activity only when one
 * resolves and reports whether it did. Both Play Store methods first aim the intent at the store
 * package and fall back to openUrlInBrowser. That method shows a toast when no browser can handle
 * the URL.
 */
package com.smart.cleaner.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.cleaner.util.ToastUtil2;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;
import com.smart.phone.cleaner.R;

/**
 * 
 * 向外部发送Intent, 或用外部程序打开Web页面的逻辑
 */
public class ExternalIntents {
    private static final String TAG = "j";
	private static final String LOCAL_PACKAGE_NAME = "com.clean.airapp";
    /**
     * 在Google Play中打开本应用的详情页
     */
    public static void openPlayStoreRating(final Context context) {
        StringBuffer url = new StringBuffer("https://play.google.com/store/apps/details?id=");
        // The package id comes from AppUtils, but is replaced by LOCAL_PACKAGE_NAME when
        // AppConfig.isTest() is true and isAir() is false.
        String pkg = AppUtils.getPackageName();
        if(DebugFlag.isEnabled()){
            Logger2.error(TAG, "openGooglePlayRate pkg = %s", pkg);
        }
        if (AppConfig.isTest() && !AppConfig.isAir()) {
        	pkg = LOCAL_PACKAGE_NAME;
        }
        url.append(pkg);
        // The URL is already built at this point, but a null context simply returns without
        // launching anything.
        if (context == null) {
            return;
        }
        // 首先尝试用 Google Play 打开
        if (context.getPackageManager() != null) {
            // The store app counts as present only if it has a launch intent. setPackage then pins
            // the view intent to the store, so that a browser cannot take it here; the browser is
            // used only as the fallback below.
            Intent launchIntent  = context.getPackageManager().getLaunchIntentForPackage(
                    "com.android.vending");
            if (launchIntent != null) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        url.toString()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.android.vending");
                boolean success = startIntentIfResolvable(context, i);
                if (success) {
                    return;
                }
            }
        }
        // 如果不行，使用浏览器打开
        openUrlInBrowser(context, url.toString());
    }
   /**
    * refer is appended verbatim right after the package id, so it must carry its own separator:
    * "&referrer=x" gives "...id=pkg&referrer=x". Unlike openPlayStoreRating, this method calls
    * getPackageManager without a null check.
    */
   public static void openPlayStoreDetails(Context context, String packageName, String refer) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        StringBuffer url = new StringBuffer("https://play.google.com/store/apps/details?id=");
        url.append(packageName);
        if (refer != null) {
            url.append(refer);
        }

        if (context.getPackageManager().getLaunchIntentForPackage("com.android.vending") != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage("com.android.vending");
            boolean success = startIntentIfResolvable(context, i);
            if (success) {
                return;
            }
        }

        // 如果不行，使用浏览器打开
        openUrlInBrowser(context, url.toString());
    }

    /**
     * 发送Feedback邮件
     */
    public static void sendFeedbackEmail(Context context, String email, String title) {
        final Intent intent=new Intent(Intent.ACTION_SENDTO);
        String uriString = "mailto:" + email;//收件人
        intent.setData(Uri.parse(uriString));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);//标题
        intent.putExtra(Intent.EXTRA_TEXT, "");
        startIntentIfResolvable(context, intent);
    }
    
    /**
     * 使用浏览器打开URL
     */
    public static void openUrlInBrowser(final Context context, final String url) {
        // A null url throws on toString, and failures from parsing or starting the activity are
        // caught and printed, so the caller never sees them.
        try {
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
            boolean success = startIntentIfResolvable(context, browserIntent);
            if (!success) {
                ToastUtil2.showToast(R.string.base_about_no_browser_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be non-null. The intent is checked with resolveActivity first, so
     * startActivity is never called when no handler exists. FLAG_ACTIVITY_NEW_TASK is added so
     * that contexts that are not activities can launch it.
     */
    public static boolean startIntentIfResolvable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean isSuccess = false;
        // 看能否找到Activity来处理
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            isSuccess = true;
        }
        return isSuccess;
    }
}
