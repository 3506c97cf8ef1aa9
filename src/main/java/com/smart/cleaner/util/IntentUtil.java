/*
 * Opens in-app pages from URI strings. It builds an ACTION_VIEW intent with the first parameter as
 * data, picks the matching activity and prefers one from this app, starts it, and records the
 * launch. The optional later parameters feed two steps: openUrl parses the second one into an int
 * "function" extra, and reportIntent forwards parameters 2 to 4 to EntrysRegistry when there are
 * three or four in all. The public wrappers only pass their arguments on to openUrl in order, so
 * the order of the arguments decides both which extra is set and which report call runs.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;

import java.util.List;

public class IntentUtil {

    /**
     * URI strings meant as the first parameter to openUrl. The fields are public and not final, so
     * any code can reassign them.
     */
    public static class ActivityUrls {

        public static String junkUrl = "activity://junk/junk";

        public static String junkAdvancedUrl = "activity://junk/junkadvanceed";

        public static String boostUrl = "activity://boost/boost";

        public static String cpuUrl = "activity://cpu/cpu";

        public static String appMgrUrl = "activity://appmgr/appmgr";

        public static String notifyGuideUrl = "activity://velvotra/guide";

        public static String notifyInterceptUrl = "activity://velvotra/intercept";

        public static String appLockUrl = "activity://applock/applock";

        public static String antivirusUrl = "activity://antivirus/antivirus";

        public static String screenLockGuideUrl = "activity://screenlock/guide";

        public static String batterySaverDozeUrl = "activity://batterysaver/battery_d";

        public static String batterySaverV7Url = "activity://batterysaver/battery_v7";

        public static String cleanEarthUrl = "activity://com.clean.earth/activity";
    }

    /**
     * Like openUrl, but it copies the bundle into the intent instead of parsing a function extra.
     * Parameters after the URL are used only for reporting. FLAG_ACTIVITY_NEW_TASK lets the
     * activity start from a context that is not an activity.
     */
    public static Intent openUrlWithExtras(Context context, Bundle bundle, String... params) {
        if (context == null) {
            return null;
        }
        if (params == null || TextUtils.isEmpty(params[0])) {
            return null;
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(params[0]));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        Intent resIntent = launchIntent(context, i);
        reportIntent(resIntent, params);
        return resIntent;
    }

    /**
     * Queries only activities that match the default category. With several matches it returns the
     * first whose class name starts with this app's package name or whose package equals it.
     * Failing that, it returns the first match.
     */
    private static ResolveInfo findBestActivity(Context context, Intent intent) {
        if (context == null) {
            return null;
        }
        if (intent == null) {
            return null;
        }

        final PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> infos =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos == null || infos.size() == 0) {
            return null;
        }
        int size = infos.size();
        if (size == 1) {
            return infos.get(0);
        }

        String infoIntent = context.getApplicationContext().getPackageName();
        for (int i = 0; i < size; ++i) {
            ResolveInfo info = infos.get(i);
            String className = info.activityInfo.name;
            if (TextUtils.isEmpty(className)) {
                continue;
            }
            if (className.startsWith(infoIntent)) {
                return info;
            } else if (info.activityInfo != null) {
                String packageName = info.activityInfo.packageName;
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }
                if (TextUtils.equals(infoIntent, packageName)) {
                    return info;
                }
            }
        }
        return infos.get(0);
    }

    /**
     * Passes four parameters to openUrl, so filterType is tried as the function extra and the
     * launch is reported with filterType, eventItem and func.
     */
    public static Intent openUrlFourArgs(Context context, String url, String filterType, String eventItem, String func) {
        return openUrl(context, url, filterType, eventItem, func);
    }

    /** openUrl with the page name and source reported. */
    public static Intent openUrlFourArgs(Context context, String url, String pageName, String pageSource) {
        return openUrl(context, url, pageName, pageSource);
    }

    /** Opens the url (see openUrl) and returns the intent started, or null. */
    public static Intent resolveIntent(Context context, String url) {
        return openUrl(context, url);
    }

    /** Opens the url with a "function" extra (see openUrl). */
    public static Intent resolveIntent(Context context, String url, String function) {
        return openUrl(context, url, function);
    }

    /**
     * Three parameters: function becomes the extra, and the launch is reported with function and
     * eventItem.
     */
    public static Intent startActivityByUrl(Context context, String url, String function, String eventItem) {
        return openUrl(context, url, function, eventItem);
    }

    public static Intent openTarget(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * Example: openUrl(ctx, url, "3") sets function = 3 and reports nothing, because reporting
     * needs three or four parameters.
     */
    public static Intent openUrl(Context context, String... params) {
        if (context == null) {
            return null;
        }
        if (params == null || TextUtils.isEmpty(params[0])) {
            return null;
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse(params[0]));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params.length >= 2) {
            try {
                // A value that is not numeric is printed and skipped, so no function extra is set,
                // yet it is still passed to reportIntent.
                int func = Integer.valueOf(params[1]).intValue();
                i.putExtra("function", func);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Intent resIntent = launchIntent(context, i);
        reportIntent(resIntent, params);
        return resIntent;
    }

    /**
     * Pins the intent to the chosen activity and starts it only if it still resolves. The intent
     * is returned whenever a match was found, even when nothing was started, and null is returned
     * only when no activity matched.
     */
    public static Intent launchIntent(Context context, Intent intent) {
        ResolveInfo info = findBestActivity(context, intent);
        if (info == null) {
            return null;
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return intent;
    }

    /**
     * 汇报启动的Intent
     *
     * @param intent intent
     * @param params 解析上报的参数
     */
    private static void reportIntent(Intent intent, String... params) {
        if (intent == null) {
            return;
        }
        // The component was set by launchIntent, so its class name is available. Parameter counts
        // other than three or four report nothing.
        if (params.length == 3) {
            EntrysRegistry.putEntrysWithFunEntry(intent.getComponent().getClassName(), params[1], params[2]);
        }
        if (params.length == 4) {
            EntrysRegistry.putEntrysWithBackKey(intent.getComponent().getClassName(), params[1], params[2], params[3]);
        }
    }
}
