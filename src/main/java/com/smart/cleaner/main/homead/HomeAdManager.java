/*
 * Decides whether the home screen ad card may be shown and counts how often it has been shown
 * today. The count lives in default shared preferences as today's date and a number joined by
 * "__", so it starts again at zero on a new day. shouldShowHomeAdCard combines a first-launch
 * check, the install-day window from HomepageCardFeature, the daily limit and the card sort order
 * from cloud config. recordAdShown raises the count that the daily limit is checked against.
 */
package com.smart.cleaner.main.homead;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.homepagecard.HomepageCardFeature;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.smart.applock.utils.Logger2;

public class HomeAdManager {

    /**
     * A value saved on an earlier day gives 0, and today's date followed by "__3" gives 3. A
     * missing key, or a value whose number part cannot be parsed, also gives 0.
     */
    private static int getTodayAdCount() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
        String sCount = shared.getString("home_main_ad_count", null);
        // 格式: yyyyMMdd__count
        String currDateStrdate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

        if (sCount != null && !sCount.startsWith(currDateStrdate)) {
            return 0;
        }

        int countTime = 0;
        if (sCount != null) {
            try {
                countTime = Integer.parseInt(sCount.split("__")[1]);
            } catch (Exception e) {
            }
        }
        return countTime;

    }

    /**
     * 首页卡片排序未配置或包含h005时返回true
     */
    private static boolean hasHomepageCardPriority() {
        CloudControlNoticeBarBean.HomepageCardBean homepageCardBean = RecommendCardManager.getInstance().getHomepageCard();
        if (null != homepageCardBean) {
            String sort = homepageCardBean.homepageCardSort;
            // contains is a substring check, so the key counts wherever it appears in the sort
            // string.
            if (!TextUtils.isEmpty(sort))
                return sort.contains("h005");
        }
        return true;
    }

    /**
     * Two limits apply. The recommend-times maximum from RecommendCardManager is checked first.
     * Then comes the cloud value admaxtimes, or 20 when the cloud config, its card section or that
     * value is missing or not a number. For example, a count of 5 with admaxtimes "5" is
     * exhausted, while admaxtimes "abc" falls back to 20 and is not.
     */
    private static boolean isAdCountExhausted() {
        int countTime = getTodayAdCount();
        if (DebugFlag.isEnabled()) {
            Logger2.log("---->>", "ad show次数: " + countTime);
        }
        if (countTime >= RecommendCardManager.getInstance().getMaxRecommendTimes()) {
            return true;
        }

        int maxCount = 20;
        CloudControlNoticeBarBean noticeBar = CloudControlCache.getInstance().getNoticeBarBean();
        if (noticeBar == null) {
            return countTime >= maxCount;
        }
        if (noticeBar.homepageCard == null) {
            return countTime >= maxCount;
        }

        if (TextUtils.isEmpty(noticeBar.homepageCard.admaxtimes)) {
            return countTime >= maxCount;
        }

        try {
            if (DebugFlag.isEnabled()) {
                Logger2.log("---->>", "首页广告卡片服务器返回次数: " + noticeBar.homepageCard.admaxtimes + "本地默认：" + maxCount);
            }
            return countTime >= Integer.parseInt(noticeBar.homepageCard.admaxtimes);
        } catch (Exception e) {
            return countTime >= maxCount;
        }

    }

    public static boolean shouldShowHomeAdCard() {
        // 首次安装打开且未点击垃圾清理时不显示首页广告卡片
        if (RecommendCardManager.getInstance().isFirstInMainFragment() && !RecommendCardManager.getInstance().isJunkCleanClicked()) {
            Logger2.log("---->>", "首页广告云控不显示: 第一次安装打开-并且没有点击垃圾清理");
            return false;
        }

        // All three checks are evaluated up front, so each failing reason is logged even when an
        // earlier one already rules the card out. The sort-order message is logged even without
        // the debug flag.
        boolean showInDays = !HomepageCardFeature.isWithinRecommendDays();
        boolean showInZoneTime = !isAdCountExhausted();
        boolean hasHomepageCardPriority = hasHomepageCardPriority();

        if (!showInDays) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("---->>", "首页广告云控不显示: 安装天数不够");
            }

        }

        if (!showInZoneTime) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("---->>", "首页广告云控不显示: 每天显示次数达最大值 : " + getTodayAdCount());
            }
        }

        if (!hasHomepageCardPriority) {
            Logger2.log("---->>", "首页广告云控不显示: 优先级未配置h005");
        }

        return showInDays && showInZoneTime && hasHomepageCardPriority;
    }

    public static void recordAdShown() {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
        // On the first showing of a new day getTodayAdCount returns 0, so the stored value becomes
        // today's date with a count of 1.
        int countTime = getTodayAdCount() + 1;
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String value = date + "__" + countTime;
        shared.edit().putString("home_main_ad_count", value).apply();
        // The lifetime total in RecommendCardManager is raised together with the daily count.
        RecommendCardManager.getInstance().setCurrTotalShowCount(RecommendCardManager.getInstance().getCurrTotalShowCount() + 1);

    }
}
