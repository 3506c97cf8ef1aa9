package com.smart.cleaner.setting.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

/**
 * Hub between the result pages and the recommendation cards. CleanApplication installs the
 * provider of the app's counts and the listeners that open a recommended feature; the feature
 * screens record what they just did (the feature and the size or count it freed), and the result
 * pages ask whether to show their recommendation head and report the cards shown when they close.
 */
public class RecommendHelper {

    /** Counts of other modules that the recommendation conditions read. */
    public interface RecommendProvider {
        int getInterceptCount();

        boolean isNotifyGuideNeeded();

        int getFullDiskCount();

        int getGameCount();

        int getCpuCount();

        boolean isAppLockEnabled();
    }

    /** Opens the feature of a recommendation id. */
    public interface RecommendClickListener {
        void onRecommendClick(Context context, int id);
    }

    /** Opens the guide of a recommendation id that needs one first (2002, 11005). */
    public interface RecommendGuideListener {
        void onRecommendGuide(Context context, int id);
    }

    public static final String FEATURE_JUNK = "junk";
    public static final String FEATURE_ADVANCED = "advanced";
    public static final String FEATURE_RESIDUAL = "residual";
    public static final String FEATURE_FULL_DISK = "full_disk";
    public static final String FEATURE_BIG_FILE = "big_file";
    public static final String FEATURE_PHOTO = "photo";
    public static final String FEATURE_BOOST = "boost";
    public static final String FEATURE_QUICK_BOOST = "quick_boost";
    public static final String FEATURE_UNINSTALL = "uninstall";

    private static final String PREF_NAME = "recommend_helper";
    private static final int GUIDE_SCREEN_LOCK = 2002;
    private static final int GUIDE_NOTIFY = 11005;

    private static RecommendProvider provider;
    private static RecommendClickListener clickListener;
    private static RecommendGuideListener guideListener;

    /** What the current result freed. */
    private static long cleanedSize;
    private static int cleanedCount;

    public static void init(RecommendProvider recommendProvider, RecommendClickListener recommendClickListener,
                            RecommendGuideListener recommendGuideListener) {
        provider = recommendProvider;
        clickListener = recommendClickListener;
        guideListener = recommendGuideListener;
    }

    public static RecommendProvider getProvider() {
        return provider;
    }

    /** Starts a new result: forgets the amounts of the previous one. */
    public static synchronized void prepare() {
        cleanedSize = 0L;
        cleanedCount = 0;
    }

    public static synchronized void onCleanStart() {
        prepare();
        markFeature(FEATURE_JUNK);
    }

    public static synchronized void onAdvancedCleanEnd() {
        markFeature(FEATURE_ADVANCED);
    }

    public static synchronized void setAdvancedCleanSize(long size) {
        cleanedSize = Math.max(0L, size);
    }

    public static synchronized void markJunkCleaned() {
        markFeature(FEATURE_RESIDUAL);
    }

    public static synchronized void onFullDiskCleaned() {
        markFeature(FEATURE_FULL_DISK);
    }

    public static synchronized void recordBigFileClean() {
        markFeature(FEATURE_BIG_FILE);
    }

    public static synchronized void markPhotoCleanDone() {
        markFeature(FEATURE_PHOTO);
    }

    public static synchronized void markCleaned() {
        markFeature(FEATURE_PHOTO);
    }

    public static synchronized void markUninstalled() {
        markFeature(FEATURE_UNINSTALL);
    }

    public static synchronized void recordVisit() {
        markFeature(FEATURE_QUICK_BOOST);
    }

    public static synchronized void recordBoostClick() {
        markFeature(FEATURE_BOOST);
    }

    /** Adds freed bytes to the current result; negative sizes are ignored. */
    public static synchronized void addCleanedSize(long size) {
        if (size > 0) {
            cleanedSize += size;
        }
    }

    public static synchronized void recordCleanedSize(long size) {
        addCleanedSize(size);
    }

    public static synchronized void addUninstalledSize(long size) {
        addCleanedSize(size);
    }

    public static synchronized void addCleanedCount(int count) {
        if (count > 0) {
            cleanedCount += count;
        }
    }

    /** A result page shows its recommendation head only when it has cards to show. */
    public static boolean shouldShowHead(List<RecommendDisplayBean> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean shouldShowAd(List<RecommendDisplayBean> items) {
        return shouldShowHead(items);
    }

    /** Called when a result page that showed these cards finishes. */
    public static void onPageFinishing(Activity activity, List<RecommendDisplayBean> items) {
        recordShown(items);
        prepare();
    }

    public static void onPageFinish(Activity activity, List<RecommendDisplayBean> items) {
        onPageFinishing(activity, items);
    }

    /** Opens the feature of a recommendation id; ids with a guide go to the guide listener. */
    public static void launch(Context context, int id) {
        if (id == GUIDE_SCREEN_LOCK || id == GUIDE_NOTIFY) {
            if (guideListener != null) {
                guideListener.onRecommendGuide(context, id);
            }
        } else if (clickListener != null) {
            clickListener.onRecommendClick(context, id);
        }
    }

    /** Forgets the fetched recommendations, so they are fetched again. */
    public static void resetRecommend() {
        RecommendCache.getInstance().setLastUpdateTime(0L);
    }

    private static void markFeature(String feature) {
        prefs().edit().putLong("use_" + feature, System.currentTimeMillis()).apply();
    }

    private static void recordShown(List<RecommendDisplayBean> items) {
        if (items == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        for (RecommendDisplayBean item : items) {
            String key = "shown_" + item.code;
            editor.putInt(key, prefs.getInt(key, 0) + 1);
        }
        editor.apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
