/*
 * Picks memory-heavy processes from the last scan for an abnormal-app feature and formats their
 * descriptions. getTopProcesses filters the level-1 scan cache and keeps up to five processes
 * above a threshold. refreshCachedProcesses stores that list in a static field, which
 * getTopProcesses(false) and removeProcess then use. The threshold is a static shared with
 * getAbnormalDescription, computed once from the app memory class, while a 12-hour check and a
 * gray-config flag decide when and whether the feature applies.
 */
package com.smart.cleaner.boost.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class ProcessHelper {

    /**
     * Filled only by refreshCachedProcesses and null until then; removeProcess edits it in place.
     */
    private static List<ProcessModel> cachedProcesses;

    /**
     * With useScanResult false, the stored list is returned as it is, possibly null. Otherwise
     * null means there is no cache or no list, and the result keeps scan order and stops after
     * five matches.
     */
    public static List<ProcessModel> getTopProcesses(Context context, boolean useScanResult) {
        if (useScanResult) {
            ProcessCache cache = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(1);
            if (cache != null) {
                List<ProcessModel> processes = filterProcesses(cache, 1);
                if (processes != null) {
                    List<ProcessModel> result = new ArrayList<>();
                    ActivityManager activityManager =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Computed on first use as 70% of the memory class in bytes; for example, 256
                    // MB gives 268,435,456 × 0.7 ≈ 187,904,819.
                    if (Double.compare(memoryThreshold, 0) <= 0) {
                        memoryThreshold = activityManager.getMemoryClass() * 1024 * 1024 * 0.7;
                    }
                    int count = 0;
                    for (ProcessModel model : processes) {
                        if (Double.compare(model.getMemory(), memoryThreshold) > 0) {
                            result.add(model);
                            count++;
                            if (count >= 5) {
                                break;
                            }
                        }
                    }
                    return result;
                }
            }
            return null;
        }
        return cachedProcesses;
    }

    public static boolean refreshCachedProcesses() {
        cachedProcesses = ProcessHelper.getTopProcesses(BaseApplication.getContext(), true);
        return cachedProcesses != null && !cachedProcesses.isEmpty();
    }

    /**
     * Zero until first computed by getTopProcesses or getAbnormalDescription, then reused by both.
     */
    static double memoryThreshold;

    /**
     * True when more than 12 × 60 × 60 × 1000 = 43,200,000 ms have passed since the stored last
     * click.
     */
    public static boolean isTimeToCheck() {
        long now = System.currentTimeMillis();
        long lastTime = BoostPrefs.getInstance().getAbnormalAppLastClickedTime();
        return now - lastTime > 12 * 60 * 60 * 1000L;
    }

    /**
     * Updates both the scan cache entry for the package and the cached top list, so a later
     * getTopProcesses(false) no longer returns this model.
     */
    public static void removeProcess(ProcessModel processModel) {
        ProcessCache cache = (ProcessCache) MemoryInfoCache.getInstance()
                .getMemoryInfo(1);
        if (cache != null) {
            cache.apply(processModel.getPackageName());
        }
        if (cachedProcesses != null) {
            cachedProcesses.remove(processModel);
        }
    }

    /**
     * Works like BoostExperimentConfig.filterSuggestedProcesses but drops protected models up
     * front and has no excluded-count handling; returns null when data is not a ProcessCache or
     * its list is null.
     */
    private static List<ProcessModel> filterProcesses(Object data, final int type) {
        if (data != null) {
            if (data instanceof ProcessCache) {
                ProcessCache pc = (ProcessCache) data;
                List<ProcessModel> processes = pc.getProcesses();
                if (processes != null) {
                    List<ProcessModel> result = new ArrayList<>();
                    for (ProcessModel model : processes) {
                        if (isProtected(model) || model.ignored) {
                            continue;
                        }
                        if (Double.compare(model.getMemory(), 10.24) <= 0) {
                            continue;
                        }
                        int state = WhiteListManager.getInstance().getMark(
                                type, model.getPackageName());
                        if (model.isImportant()) {
                            result.add(model);
                        } else if (!StateFlags.isVisible(state)) {
                            if (StateFlags.hasHighBits(state)) {
                                result.add(model);
                            }
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Only a non-system, non-special model with status 0 and low flag bits set can be protected,
     * and then only if its type is 1 to 4, it is a launcher, or its priority is 1.
     */
    private static boolean isProtected(ProcessModel model) {
        if (model.isSystemProcess()
                || !StateFlags.hasLowBits(model.getFlags())
                || model.isSpecial()
                || model.getStatus() != 0) {
            return false;
        }
        int type = model.getType();
        return (1 == type)
                || (2 == type)
                || (4 == type)
                || (3 == type)
                || model.isLauncher()
                || 1 == model.getPriority();
    }

    /**
     * API 24 and later use compact mode; earlier versions use the single-argument form.
     */
    public static Spanned fromHtml(String html) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                : Html.fromHtml(html);
    }

    /**
     * After 200 ms, shows a centered long toast only when the context is an Activity; other
     * contexts show nothing.
     */
    public static void showToastDelayed(final String message,
                                        final Handler handler,
                                        final Context hostContext) {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (hostContext instanceof Activity) {
                            Toast toast = Toast.makeText(
                                    hostContext, message, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                },
                200
        );
    }

    /**
     * Shows how far the process exceeds the threshold as a percent with at least two decimals.
     * Example: a threshold of 100 MB and memory of 150 MB give (150 − 100) / 100 = 0.5, formatted
     * as 50.00% in the default locale.
     */
    public static String getAbnormalDescription(Context context, ProcessModel processModel) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Double.compare(memoryThreshold, 0) <= 0) {
            memoryThreshold = activityManager.getMemoryClass() * 1024 * 1024 * 0.7;
        }
        double memory = processModel.getMemory();
        double multiple = (memory - memoryThreshold) / memoryThreshold;
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(2);
        return ResourceUtil.getString(BoostStrings.boost_abnormal_per_app_des,
                percentFormat.format(multiple));
    }

    /**
     * Controlled by the gray-config switch "abnormalApp".
     */
    public static boolean isAbnormalFeatureEnabled() {
        return GrayConfig.isGrayEnabled(BaseApplication.getContext(), "abnormalApp");
    }

    private ProcessHelper() {
    }
}
