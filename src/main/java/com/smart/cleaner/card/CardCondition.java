/*
 * Decides which recommendation and ad cards a result page shows, and prepares their text and
 * colors. checkAndFilter sorts the incoming beans by order and, for each one, calls
 * checkItemAtIndex, which finds a private method named "check" plus the bean's code by reflection
 * and runs it. That check decides whether the card is visible, and it may rewrite the bean's title
 * and background color or store counts in fields. Passing feature cards (type above zero) are
 * wrapped in a display subclass picked by code, at most one per type except type 14. Ad beans
 * become position-tagged ad items, and the combined list is re-sorted by order.
 */
package com.smart.cleaner.card;

import com.smart.cleaner.util.StorageInfo;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.appmgr.util.PackageInfoUtils;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.ui.AntivirusCounter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.color.BatteryUtils;
import com.smart.cleaner.boost.color.ProcessManager;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.notifymodule.VelvoTraHelper;
import com.smart.cleaner.provider.CleanItemSource;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.recommend.RecommendCache;
import com.smart.cleaner.setting.recommend.bean.AdverItem3;
import com.smart.cleaner.setting.recommend.bean.AdverItem4;
import com.smart.cleaner.setting.recommend.bean.AdvertiseFullItem;
import com.smart.cleaner.setting.recommend.bean.AdvertiseInstallItem;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem11;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem15;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem16;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem18;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem21;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem22;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem23;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem8;
import com.smart.cleaner.setting.recommend.bean.AdvertiseVisitItem;
import com.smart.cleaner.setting.recommend.bean.AppInstallDisplayBean;
import com.smart.cleaner.setting.recommend.bean.JunkScanInfoBean;
import com.smart.cleaner.setting.recommend.bean.PlaceHolderItem;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay10002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay17002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay19002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay20001Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplay20002Bean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayAppLockBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBroswerBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayGameBoostBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayScoreBean;
import com.smart.cleaner.setting.recommend.bean.SettingRecommendDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StorageUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import lib.common.res.AppColors;
import lib.common.res.AppStrings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An instance carries counts written by some checks and read later in the same checkAndFilter
 * pass. Because of that, a pass on one instance must finish its check and wrapping steps without
 * another pass on that instance running in between.
 */
public class CardCondition {
    private static final String TAG = "CardCondition";
    /**
     * Holds the page type given to the most recent checkAndFilter call, and is -1 before the first
     * call.
     */
    private int mPageType = -1;
    /**
     * Sorts ascending by order by returning only the sign of the difference. Collections.sort is
     * stable, so beans with equal order keep their input sequence. For example, orders 3, 1, 3
     * come out as 1, 3, 3, with the two 3s in their original relative order.
     */
    private Comparator<RecommendDisplayBean> mOrderSorter = new Comparator<RecommendDisplayBean>() {
        public int compare(RecommendDisplayBean leftBean, RecommendDisplayBean rightBean) {
            int orderDiff = leftBean.order - rightBean.order;
            if (orderDiff > 0) {
                return 1;
            } else if (orderDiff < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    };
    /**
     * check14001 fills this field and days from its delegate call. The 14001 case in
     * checkAndFilter then formats both values into the card content.
     */
    private long photoNumber;
    private long days;
    /**
     * check14003 sets this to the problem total that triggered the card. The 14003 case reads it
     * right afterwards to fill the content placeholder.
     */
    private long resolveProblemTimes;
    /**
     * check11004 stores the raw string returned by the delegate here. The 11004 case formats it
     * into the card content, so the check must run before that case.
     */
    private String annoyancesCount;
    /**
     * Maps each card type to true once a card of that type has been added in the current pass.
     * checkAndFilter clears it at the start and at the end, so nothing carries over between
     * passes.
     */
    private SparseBooleanArray mCardTypeCache = new SparseBooleanArray();
    public CardCondition() {
    }

    /**
     * Shows the card when the delegate reports more than 500 MB of junk. When it does, the size is
     * written into the title.
     */
    private boolean check1002(RecommendDisplayBean data, int index) {
        Bundle param = new Bundle();
        param.putInt("junkSizeType", 1);
        // If the delegate call or reading its result fails, this 100 stays in place. It is under
        // the 500 threshold, so a failure hides the card.
        long junkSize = 100;
        try {
            // The byte count is divided by 1024 twice to get whole megabytes. For example,
            // 734003200 bytes becomes 700, so the title receives "700" in the number style,
            // followed by "M".
            junkSize = DelegateHub.getInstance().call("com.clean.earth.module.junk",
                    10000, param).getLong("junkSize") / 1024 / 1024;
        } catch (Exception e) {
        }
        // The background color is set before the threshold test, so a hidden card still has its
        // color changed.
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_junk_clean);
        // The title must contain a format placeholder for the size. If formatting throws,
        // doRunCheck catches the failure and reports the card as hidden.
        if (junkSize > 500) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            junkSize) + "M");
            return true;
        }
        return false;
    }

    /**
     * Shows the card when free space on the data partition is under 20 percent, and writes the
     * percentage into the title.
     */
    private boolean check1003(RecommendDisplayBean data, int index) {
        StorageInfo dataStorageInfo = StorageUtil.getDataDirectoryStats();
        // The free/total ratio is computed in double and then truncated to an int percent. For
        // example, 10 GB free of 64 GB gives 15.625, which becomes 15, so the card shows.
        int storagePercent = (int) ((double) dataStorageInfo.freeSpace / (double) dataStorageInfo.totalSpace * 100);
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_junk_clean);
        if (storagePercent < 20) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            storagePercent));
            return true;
        }
        return false;
    }


    /**
     * Shows the card when the recommendation cache was last updated seven or more whole days ago,
     * and writes the day count into the title.
     */
    private boolean check1004(RecommendDisplayBean data, int index) {
        long leftTime = System.currentTimeMillis() - RecommendCache.getInstance().getLastUpdateTime();
        // Integer division by 86,400,000 ms turns the elapsed time into whole days. For example,
        // 10.9 days becomes 10.
        leftTime = leftTime / (1000 * 60 * 60 * 24);
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_junk_clean);
        // A stored time of 0 means no update was ever recorded. In that case the card stays
        // hidden, even though the elapsed-days value is then huge.
        if (RecommendCache.getInstance().getLastUpdateTime() != 0 && leftTime >= 7) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style), leftTime));
            return true;
        }
        return false;
    }

    /**
     * Uses the same free-space percentage as check1003 but with a 5 percent threshold. For
     * example, 3 GB free of 64 GB gives 4, so the card shows with 4 in the title.
     */
    private boolean check1005(RecommendDisplayBean data, int index) {
        StorageInfo dataStorageInfo = StorageUtil.getDataDirectoryStats();
        int storagePercent = (int) ((double) dataStorageInfo.freeSpace / (double) dataStorageInfo.totalSpace * 100);
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_junk_clean);
        if (storagePercent < 5) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            storagePercent));
            return true;
        }
        return false;
    }

    /**
     * Visible while the app usage info reports that it has not finished.
     */
    private boolean check1006(RecommendDisplayBean data, int index) {
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_junk_clean);
        return !AppUsageInfo.getInstance().isFinished();
    }
    /**
     * Always visible. It only assigns the deep-clean background color.
     */
    private boolean check1007(RecommendDisplayBean data, int index) {
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_deep_clean);
        return true;
    }
    /**
     * Visible when BatteryUtils reports a level below 0.3.
     */
    private boolean check19001(RecommendDisplayBean data, int index) {
        return BatteryUtils.getBatteryLevel() < 0.3;
    }
    /**
     * Visible when 12 or more running processes are listed. A null list hides the card.
     */
    private boolean check19002(RecommendDisplayBean data, int index) {
        List<ActivityManager.RunningAppProcessInfo> processList = ProcessManager.getInstance().getRunningProcesses(BaseApplication.getContext());
        return null != processList && processList.size() >= 12;
    }
    /**
     * Visible when the delegate's "result" boolean is false. A DelegateException hides the card.
     * Any other exception reaches doRunCheck, which also treats it as hidden.
     */
    private boolean check10001(RecommendDisplayBean data, int index) {
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.applock", 0, null, BaseApplication.getContext());
            boolean   appLockStatus = result.getBoolean("result");
            Logger2.debug(TAG,"appLockStatus----------------"+appLockStatus);
            if (!appLockStatus){
                return true;
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs the same app-lock test as check10001. The two codes differ only in how checkAndFilter
     * wraps them.
     */
    private boolean check10002(RecommendDisplayBean data, int index) {
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.applock", 0, null, BaseApplication.getContext());
            boolean   appLockStatus = result.getBoolean("result");
            Logger2.debug(TAG,"appLockStatus----------------"+appLockStatus);
            if (!appLockStatus){
                return true;
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unconditional checks such as this one exist so that the matching code passes the reflective
     * lookup in doRunCheck. Without a method of exactly this name and signature, beans with that
     * code would always be dropped.
     */
    private boolean check1(RecommendDisplayBean data, int index) {
        return true;
    }

    private boolean check11(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Visible only on API levels above JELLY_BEAN_MR2 (18), and only when VelvoTraHelper reports
     * that its feature is off.
     */
    private boolean check11001(RecommendDisplayBean data, int index) {
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color);
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return !VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
        } else {
            return false;
        }
    }

    /**
     * Visible when the delegate's "result" string parses to 10 or more.
     */
    private boolean check11004(RecommendDisplayBean data, int index) {
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null);
            // The field is assigned before the threshold test, so it holds the latest value even
            // when the card is hidden. A non-numeric string throws NumberFormatException, which
            // doRunCheck turns into a hidden card.
            annoyancesCount = result.getString("result");
            if (Integer.parseInt(annoyancesCount) >= 10){
            return true;
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Always visible. It only assigns the battery background color.
     */
    private boolean check12001(RecommendDisplayBean data, int index) {
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_battery);
        return true;
    }


    /**
     * Visible when the exclusion test is false, free space is at least 30 percent, and the cloud
     * display bean's batterId is "1".
     */
    private boolean check13001(RecommendDisplayBean data, int index) {
        StorageInfo dataStorageInfo = StorageUtil.getDataDirectoryStats();
        // This value is a fraction, not a percent, so 0.3 in the test below means 30 percent free.
        double percent =  (double) dataStorageInfo.freeSpace / (double) dataStorageInfo.totalSpace;
        if (Logger2.isEnabled()){
            Logger2.debug(TAG,"当前剩余存储存储空间 = %f",percent);
        }
        boolean excluded = PackageUtils.isExcluded(BaseApplication.getContext(), "");
        CloudControlDisplayBean displayBean = CloudControlCache.getInstance().getDisplayBean();
        String batterId = "";
        // A missing display bean or superFamily throws here. The exception is swallowed and
        // batterId stays "", which fails the "1" comparison and hides the card.
        try {
            batterId = displayBean.superFamily.batterId;
        } catch (Exception e) {
        }
        return !excluded  && percent >= 0.3 &&
                "1".equals(batterId);
    }


    /**
     * Same test as check13001, except that batterId must equal "2".
     */
    private boolean check13002(RecommendDisplayBean data, int index) {
        StorageInfo dataStorageInfo = StorageUtil.getDataDirectoryStats();
        double percent =  (double) dataStorageInfo.freeSpace / (double) dataStorageInfo.totalSpace;
        if (Logger2.isEnabled()){
            Logger2.debug(TAG,"当前剩余存储存储空间 = %f",percent);
        }
        boolean excluded = PackageUtils.isExcluded(BaseApplication.getContext(), "");
        CloudControlDisplayBean displayBean = CloudControlCache.getInstance().getDisplayBean();
        String batterId = "";
        try {
            batterId = displayBean.superFamily.batterId;
        } catch (Exception e) {
        }
        return !excluded  && percent >= 0.3 &&
                "2".equals(batterId);
    }

    /**
     * Visible the first time the delegate reports 30 or more days. It also stores days and
     * photoNumber for the 14001 card content.
     */
    private boolean check14001(RecommendDisplayBean data, int index) {
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 107, null, BaseApplication.getContext());
            days = result.getLong("days");
            photoNumber = result.getLong("photoNumber");
            Logger2.debug(TAG,"check14001----------days------"+days);
            Logger2.debug(TAG,"check14001----------photoNumber------"+photoNumber);
            boolean hasShownAccompanyDaysCard = (boolean) PreferenceUtil.getPref(
                    "check14001",
                    "hasShownAccompanyDaysCard",
                    false,
                    3);
            // The preference flag makes this card a one-time card. For example, with days = 45 and
            // the flag false, the flag is written as true and the check returns true; every later
            // call returns false.
            if (days >= 30 && !hasShownAccompanyDaysCard ){
                PreferenceUtil.putPref(
                        "check14001",
                        "hasShownAccompanyDaysCard",
                        true,
                        3);
                return true;
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return false;
    }
    private boolean check14002(RecommendDisplayBean data, int index){
        return true;
    }
    /**
     * Adds up three delegate counts and shows a score card when the total is exactly 3, 6 or 9.
     * This happens at most three times, and never once the stored card_score is 5.
     */
    private boolean check14003(RecommendDisplayBean data, int index){
        try {
            long cleanCount = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10005, null, BaseApplication.getContext()).getLong("result");

            long boostCount = DelegateHub.getInstance().call("com.clean.earth.module.boost", 11, null, BaseApplication.getContext()).getLong("result");

            long antivirusCount = DelegateHub.getInstance().call("com.clean.earth.module.antivirus", 0, null, BaseApplication.getContext()).getLong("result");

            // If any of the three calls throws a DelegateException, the whole check returns false
            // and the preferences are left untouched.
            long sumProblems = cleanCount + boostCount + antivirusCount;
            int cardScore = (int) PreferenceUtil.getPref(
                    "check14003",
                    "card_score",
                    0,
                    4);
            int scoreCardTimes = (int) PreferenceUtil.getPref(
                    "check14003",
                    "hasShownScoreCardTimes",
                    0,
                    4);
            Logger2.debug(TAG,"CardCondition----------resolveProblemTimes------"+sumProblems);
            // For example, clean 2, boost 1 and antivirus 0 give a total of 3. With scoreCardTimes
            // at 0 and cardScore at 0, the card shows and the stored count becomes 1. A total of 4
            // never matches.
            if (sumProblems ==  3 || sumProblems ==  6|| sumProblems ==  9) {
                if (scoreCardTimes < 3 && cardScore !=5) {
                    resolveProblemTimes = sumProblems;
                    // The stored count is incremented every time the card is shown. Once it
                    // reaches 3, the check always returns false.
                    PreferenceUtil.putPref(
                            "check14003",
                            "hasShownScoreCardTimes",
                            scoreCardTimes + 1,
                            4);
                    return true;
                }
            }
            Logger2.debug(TAG,"CardCondition----------cleanCount------"+cleanCount);
            Logger2.debug(TAG,"CardCondition----------boostCount------"+boostCount);
            Logger2.debug(TAG,"CardCondition----------antivirusCount------"+antivirusCount);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean check15(RecommendDisplayBean data, int index) {
        return true;
    }

    private boolean check16(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Visible on KITKAT (API 19) and above.
     */
    private boolean check17001(RecommendDisplayBean data, int index) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    private boolean check17002(RecommendDisplayBean data, int index) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Visible when the current CleanItemSource exists, has at least one group, and the "game_box"
     * gray flag is on.
     */
    private boolean check18001(RecommendDisplayBean data, int index) {

        boolean enable = false;
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "check18001=========0");
        }
        // When there is no current source, enable keeps its false default.
        CleanItemSource source = CleanItemSource.CleanItemSourceHolder.current();
        if (source != null) {
            List<CleanItemSource.CleanItem> gameList = source.getGroups();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "check18001=========gameList:" + (gameList == null ? null : gameList.size()));
            }
            if (gameList != null && gameList.size() > 0
                    && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "game_box")) {
                enable = true;
            } else {
                enable = false;
            }
        }
        return enable;
    }

    private boolean check18(RecommendDisplayBean data, int index) {
        return true;
    }

    private boolean check2(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Visible when smart charging is reported off and the "lockscreen" gray flag is on.
     */
    private boolean check2001(RecommendDisplayBean data, int index) {
        boolean isChargeOn = false;
        try {
            // A failed delegate call leaves isChargeOn false. In that case the result depends only
            // on the gray flag.
            isChargeOn = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10000, null).getBoolean("key_smart_charge_enabled");
        } catch (Exception e) {
        }
        if (!isChargeOn
                && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen")) {
            data.backgroundColorId = ResourceUtil.getColor(
                    AppColors.result_background_color_battery);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Visible when the com.android.vending package is installed and the named package is not.
     * check21002 to check21004 apply exactly the same test.
     */
    private boolean check21001(RecommendDisplayBean data, int index) {
        return isGoolePlayExist() && !PackageInfoUtils.isPackageInstalled(
                BaseApplication.getContext(), "com.selfiecamera.sweet.selfie.camera");
    }

    private boolean check21002(RecommendDisplayBean data, int index) {
        return isGoolePlayExist() && !PackageInfoUtils.isPackageInstalled(
                BaseApplication.getContext(), "com.selfiecamera.sweet.selfie.camera");
    }

    private boolean check21003(RecommendDisplayBean data, int index) {
        return isGoolePlayExist() && !PackageInfoUtils.isPackageInstalled(
                BaseApplication.getContext(), "com.selfiecamera.sweet.selfie.camera");
    }

    private boolean check21004(RecommendDisplayBean data, int index) {
        return isGoolePlayExist() && !PackageInfoUtils.isPackageInstalled(
                BaseApplication.getContext(), "com.selfiecamera.sweet.selfie.camera");
    }

    private boolean check21(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Uses the same store-present, package-absent test as the 21xxx checks, but for a different
     * package.
     */
    private boolean check22001(RecommendDisplayBean data, int index) {
        return isGoolePlayExist() && !PackageInfoUtils.isPackageInstalled(
                BaseApplication.getContext(), "com.tapsky.wordzoo");
    }

    private boolean check22002(RecommendDisplayBean data, int index) {
        return isGoolePlayExist()
                && !PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "com.tapsky.wordzoo");
    }

    private boolean check22(RecommendDisplayBean data, int index) {
        return true;
    }

    private boolean check23(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Uses the same store-present, package-absent test for its own package.
     */
    private boolean check23001(RecommendDisplayBean data, int index) {
        return isGoolePlayExist()
                && !PackageInfoUtils.isPackageInstalled(BaseApplication.getContext(), "com.kwah.privatebrowser");
    }

    /**
     * Visible when 100 minus the delegate's boost value is below 30. The difference is written
     * into the title.
     */
    private boolean check3002(RecommendDisplayBean data, int index) {
        int boostCount = 0;
        try {
            boostCount = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null).getInt("result");
        } catch (Exception e) {
        }
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_auto_boost);
        // For example, a boost value of 80 gives 20, which is below 30, so the title shows 20. If
        // the delegate call fails, boostCount stays 0, the difference is 100, and the card is
        // hidden.
        if ((100 - boostCount) < 30) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            100 - boostCount));
            return true;
        }
        return false;
    }

    /**
     * Visible when the last boost was more than 7 whole days ago and the boost value is above 20.
     * The day count goes into the title.
     */
    private boolean check3003(RecommendDisplayBean data, int index) {
        long lastBoostTime = 0;
        int boostCount = 0;
        try {
            lastBoostTime = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3,
                    null).getLong("result");
            boostCount = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null).getInt("result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long leftTime = System.currentTimeMillis() - lastBoostTime;
        // Elapsed milliseconds are converted to whole days by truncating division.
        leftTime = leftTime / (1000 * 60 * 60 * 24);

        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_auto_boost);
        // For example, last boost 9 days ago with a boost value of 25 shows the card with 9 in the
        // title. If the first call fails, lastBoostTime stays 0 and the card is hidden.
        if (lastBoostTime != 0 && leftTime > 7 && boostCount > 20) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            (int) leftTime));
            return true;
        }
        return false;
    }

    /**
     * Returns the inverse of the delegate's boolean. A failed call leaves res false, which makes
     * the card visible.
     */
    private boolean check3006(RecommendDisplayBean data, int index) {
        boolean res = false;
        try {
            data.backgroundColorId = ResourceUtil.getColor(
                    AppColors.result_background_color);
            res = DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 4, null).getBoolean("result");
        }catch (Exception e){
            e.printStackTrace();
        }
        return !res;
    }

    /**
     * Also inverts the delegate's boolean, so a failed call makes the card visible.
     */
    private boolean check3007(RecommendDisplayBean data, int index) {
        boolean value = false;
        try {
            data.backgroundColorId = ResourceUtil.getColor(
                    AppColors.result_background_color);
            value = DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 8, null).getBoolean("result");

        }catch (Exception e){
        }
        return !value;
    }

    private boolean check3(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Visible when the screen lock is reported off and the "lockscreen" gray flag is on. A failed
     * call counts as off.
     */
    private boolean check4001(RecommendDisplayBean data, int index) {
        boolean isScreenLockOn = false;
        try {
            isScreenLockOn = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10001,
                    null).getBoolean("key_screen_lock_enabled");
        } catch (Exception e) {
        }
        if (!isScreenLockOn
                && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen")) {
            data.backgroundColorId = ResourceUtil.getColor(
                    AppColors.result_background_color);
            return true;
        } else {
            return false;
        }
    }

    private boolean check4(RecommendDisplayBean data, int index) {
        return true;
    }

    private boolean check6(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Visible when AntivirusCounter reports a positive count, which is written into the title.
     */
    private boolean check7002(RecommendDisplayBean data, int index) {
        int antivirusCount = AntivirusCounter.getAntivirusCount();
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color);
        if (antivirusCount > 0) {
            data.title = formatString(data.title,
                    String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                            antivirusCount));
            return true;
        }
        return false;
    }

    /**
     * Visible when the delegate reports a temperature above 50. A second delegate call turns that
     * number into the display string used in the title.
     */
    private boolean check8002(RecommendDisplayBean data, int index) {
        try {
            data.backgroundColorId = ResourceUtil.getColor(
                    AppColors.result_background_color_cpu_cool);
            int cpuTemperature = DelegateHub.getInstance().call(
                    "com.clean.earth.module.cpu",
                    2,
                    null).getInt("result");

            // Any failure in either call, or in formatting the title, lands in the empty catch and
            // hides the card.
            if (cpuTemperature > 50) {
                Bundle float2IntParam = new Bundle();
                float2IntParam.putInt("temp", cpuTemperature);
                String fomatTemp = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 3,
                        float2IntParam).getString("result");

                data.title = formatString(data.title,
                        String.format(ResourceUtil.getStringOrEmpty(AppStrings.result_number_str_style),
                                fomatTemp));
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private boolean check8(RecommendDisplayBean data, int index) {
        return true;
    }

    /**
     * Always visible. It only assigns the app-manager background color.
     */
    private boolean check9001(RecommendDisplayBean data, int index) {
        data.backgroundColorId = ResourceUtil.getColor(
                AppColors.result_background_color_app_manager);
        return true;
    }

    /**
     * Builds the method name from the bean's code. For example, code 1002 runs check1002, and a
     * code with no such method yields false.
     */
    private boolean checkItemAtIndex(RecommendDisplayBean data, int index) {
        String checkMethod = "check" + data.code;
        return doRunCheck(checkMethod, data, index);
    }

    // Invokes the check method named after the card code; a missing method means the card is not shown
    private boolean doRunCheck(String methodName, RecommendDisplayBean data, int index) {
        boolean shouldShow = false;
        try {
            // getDeclaredMethod only finds methods declared on the runtime class with exactly the
            // parameters (RecommendDisplayBean, int). Renaming a check or changing its parameters
            // silently hides its cards.
            Method method = getClass().getDeclaredMethod(methodName,
                    RecommendDisplayBean.class, int.class);
            // The checks are private, so access has to be enabled before the reflective invoke.
            method.setAccessible(true);
            // Any exception thrown inside a check arrives wrapped as an exception from invoke. It
            // is caught below, so shouldShow stays false.
            shouldShow = (Boolean) method.invoke(CardCondition.this, data, index);
        } catch (NoSuchMethodException e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
            }
        }
        return shouldShow;
    }

    /**
     * Uses target as the format pattern. A pattern with more placeholders than arguments throws,
     * which the check's caller turns into a hidden card.
     */
    private String formatString(String target, Object... args) {
        return String.format(target, args);
    }

    private void wrapNewsListBean(List<RecommendDisplayBean> beans, ArrayList<RecommendDisplayBean> list, int recommendType) {
        if (DebugFlag.isEnabled()) {
            Logger2.info(TAG, "wrapNewsBean code %d", recommendType);
        }
        if (list == null) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "wrapNewsBean list null");
            }
            return;
        }
        int order = beans.size();

    }

    /**
     * Sorts the caller's list in place, runs each bean's check, wraps the passing ones, and
     * returns a new list. Check side effects such as preference counters happen during this call.
     */
    public ArrayList<RecommendDisplayBean> checkAndFilter(int pageType, List<RecommendDisplayBean> beans, JunkScanInfoBean junkScanInfoBean) {
        mPageType = pageType;
        // Sorting before checking means the lowest-order bean of each type is tried first. The
        // first one that passes claims that type.
        Collections.sort(beans, mOrderSorter);

        ArrayList<RecommendDisplayBean> items = new ArrayList<>();
        int beansSize = beans.size();
        if (DebugFlag.isEnabled()) {
            Logger2.verbose(TAG, "size %d", beansSize);
        }
        // Clearing here keeps types marked in an earlier pass from suppressing cards in this one.
        mCardTypeCache.clear();
        // x starts at 1 and is passed as the index to every check. It advances only after an ad
        // bean is handled.
        int x = 1;
        for (int i = 0; i < beansSize; i++) {
            RecommendDisplayBean recommendDisplayBean = beans.get(i);
            // A type that is not numeric throws NumberFormatException out of this method.
            int typeInt = Integer.parseInt(recommendDisplayBean.type);
            // Already-claimed types are skipped before their check runs, so the check's side
            // effects do not happen for them. Type 14 is exempt, so several score cards can pass
            // in one pass.
            if (mCardTypeCache.get(typeInt) && typeInt != 14) {
                continue;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug("RecommendManager", "Code====" + (recommendDisplayBean.code));
            }

            if (checkItemAtIndex(recommendDisplayBean, x)) {
                // Positive types go through the feature-card switch. Types of zero or below go
                // through the ad path.
                if (typeInt > 0) {
                    switch (recommendDisplayBean.code) {
                        // The 1006 card is shown through a settings wrapper that carries a
                        // finished-state prompt and the default background color.
                        case 1006:
                            SettingRecommendDisplayBean settingRecommendDisplayBean = new SettingRecommendDisplayBean(
                                    recommendDisplayBean );
                            settingRecommendDisplayBean.resultPrompt = ResourceUtil.getStringOrEmpty(AppStrings.result_1006_title_finish);
                            settingRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(AppColors.result_background_color);
                            items.add(settingRecommendDisplayBean);
                            break;
                        case 3005:
                            recommendDisplayBean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplayBean);
                            break;
                        case 3007:
                            settingRecommendDisplayBean = new SettingRecommendDisplayBean(recommendDisplayBean);
                            settingRecommendDisplayBean.resultPrompt = ResourceUtil.getStringOrEmpty(AppStrings.result_3007_title_finish);
                            settingRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(AppColors.result_background_color);
                            items.add(settingRecommendDisplayBean);
                            break;
                        // The screen-lock settings card also gets its guide screen as the target.
                        case 4001://锁屏结果页
                            settingRecommendDisplayBean = new SettingRecommendDisplayBean(
                                    recommendDisplayBean);
                            settingRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(AppColors.result_background_color);
                            settingRecommendDisplayBean.resultPrompt = ResourceUtil.getStringOrEmpty(AppStrings.result_screenlock_opened);
                            settingRecommendDisplayBean.target = IntentUtil.ActivityUrls.screenLockGuideUrl;
                            items.add(settingRecommendDisplayBean);
                            break;
                        case 2001://智能充电结果页
                            settingRecommendDisplayBean = new SettingRecommendDisplayBean(
                                    recommendDisplayBean);
                            settingRecommendDisplayBean.resultPrompt = ResourceUtil.getStringOrEmpty(AppStrings.antivirus_intelligent_charging_opens);
                            settingRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(AppColors.result_background_color);
                            items.add(settingRecommendDisplayBean);
                            break;
                        // The 10002 wrapper gets the app-lock screen as its target and the default
                        // background.
                        case 10002:
                            //应用锁
                            RecommendDisplayBean recommendDisplay10002Bean = new RecommendDisplay10002Bean(
                                    recommendDisplayBean);
                            recommendDisplay10002Bean.target= IntentUtil.ActivityUrls.appLockUrl;
                            recommendDisplay10002Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay10002Bean);
                            break;
                        case 17001:
                            RecommendDisplayBean recommendDisplay17001Bean = new RecommendDisplayBroswerBean(
                                    recommendDisplayBean);
                            items.add(recommendDisplay17001Bean);
                            break;
                        case 17002:
                            RecommendDisplayBean recommendDisplay17002Bean = new RecommendDisplay17002Bean(
                                    recommendDisplayBean);
                            recommendDisplay17002Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay17002Bean);
                            break;
                        // The 10001 card uses a different wrapper class but the same app-lock
                        // target as 10002, and it keeps the color set by its check.
                        case 10001:
                            //应用锁
                            RecommendDisplayBean recommendDisplay10001Bean = new RecommendDisplayAppLockBean(
                                    recommendDisplayBean);
                            recommendDisplay10001Bean.target= IntentUtil.ActivityUrls.appLockUrl;
                            items.add(recommendDisplay10001Bean);
                            break;
                        case 18001:
                            //游戏加速

                            RecommendDisplayBean recommendDisplay18001Bean = new RecommendDisplayGameBoostBean(
                                    recommendDisplayBean);
                            items.add(recommendDisplay18001Bean);
                            break;
                        case 19001:

                            RecommendDisplay19001Bean recommendDisplay19001Bean = new RecommendDisplay19001Bean(
                                    recommendDisplayBean);
                            recommendDisplay19001Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay19001Bean);
                            break;
                        case 19002:
                            RecommendDisplay19002Bean recommendDisplay19002Bean = new RecommendDisplay19002Bean(
                                    recommendDisplayBean);
                            recommendDisplay19002Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay19002Bean);

                            break;

                        // The content pattern receives annoyancesCount, which check11004 stored
                        // just before this case.
                        case 11004:
                            settingRecommendDisplayBean = new SettingRecommendDisplayBean(
                                    recommendDisplayBean);
                            settingRecommendDisplayBean.content = String.format(recommendDisplayBean.content,annoyancesCount);

                            settingRecommendDisplayBean.target = IntentUtil.ActivityUrls.notifyInterceptUrl;
                            settingRecommendDisplayBean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(settingRecommendDisplayBean);
                            break;
                        case 14001:
                            // Drops a 14003 card added earlier, so the accompany-days card takes
                            // the place of the problem-count score card.
                            for (int j = 0; j < items.size(); j++) {
                                if (items.get(j).code == 14003) {
                                    items.remove(j);
                                }
                            }
                            RecommendDisplayScoreBean recommendDisplay14001Bean = new RecommendDisplayScoreBean(
                                    recommendDisplayBean);
                            // The numbers are wrapped in font tags so that the content, rendered
                            // as HTML, shows them in that color.
                            String day = "<font color='#00bb77'>" + days + "</font>";
                            String pic = "<font color='#00bb77'>" + photoNumber + "</font>";

                            recommendDisplay14001Bean.content = String.format(recommendDisplayBean.content, day, pic);
                            items.add(recommendDisplay14001Bean);
                            break;
                        // The content pattern receives the total stored by check14003.
                        case 14003:
                            RecommendDisplayScoreBean recommendDisplay14003Bean = new RecommendDisplayScoreBean(
                                    recommendDisplayBean);
                            String times = "<font color='#00bb77'>" + resolveProblemTimes + "</font>";

                            recommendDisplay14003Bean.content = String.format(recommendDisplayBean.content, times);
                            items.add(recommendDisplay14003Bean);
                            break;
                        case 20001:
                            RecommendDisplay20001Bean recommendDisplay20001Bean = new RecommendDisplay20001Bean(
                                    recommendDisplayBean);
                            recommendDisplay20001Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay20001Bean);
                            break;
                        case 20002:
                            RecommendDisplay20002Bean recommendDisplay20002Bean = new RecommendDisplay20002Bean(
                                    recommendDisplayBean);
                            recommendDisplay20002Bean.backgroundColorId = ResourceUtil.getColor(
                                    AppColors.result_background_color);
                            items.add(recommendDisplay20002Bean);
                            break;
                        // Both super-family codes share one install-style wrapper.
                        case 13001:
                        case 13002: {
                            //超级家族
                            items.add(new AppInstallDisplayBean(
                                    recommendDisplayBean));
                            break;
                        }
                        // Codes without a case are added unchanged, keeping whatever title and
                        // color their check set.
                        default:
                            items.add(recommendDisplayBean);
                            break;
                    }
                    // Marks the type only after a card of that type has been added.
                    mCardTypeCache.put(typeInt, true);
                } else {
                    // This runs only while x is at most 1 and the code is not 5. Once the first ad
                    // bean raises x to 2, later ad beans are skipped, and code 5 never becomes an
                    // item.
                    if (recommendDisplayBean.code != 5 && x <= 1) {
                        Log.e("23----"," data.code = "+recommendDisplayBean.code);
                        if (x > 1) {
                            RecommendDisplayBean recommendDisplayBean1 = new RecommendDisplayBean();
                            recommendDisplayBean1.order = recommendDisplayBean.order - 1;
                            PlaceHolderItem placeHolderItem = new PlaceHolderItem(
                                    recommendDisplayBean1);

                            items.add(placeHolderItem);
                        }
                        // Each ad item receives x as its position. A code with no case here adds
                        // nothing, but x still advances below.
                        switch (recommendDisplayBean.code) {
                            case 1:
                                AdvertiseInstallItem advertiseInstallItem = new AdvertiseInstallItem(
                                        recommendDisplayBean, x);
                                items.add(advertiseInstallItem);
                                break;
                            case 2:
                                AdvertiseVisitItem advertiseVisitItem = new AdvertiseVisitItem(
                                        recommendDisplayBean, x);
                                items.add(advertiseVisitItem);
                                break;
                            case 6:
                                AdvertiseFullItem advertiseFullItem = new AdvertiseFullItem(
                                        recommendDisplayBean, x);
                                items.add(advertiseFullItem);
                                break;
                            case 4:
                                AdverItem4 adverItem4 = new AdverItem4(recommendDisplayBean, x);
                                items.add(adverItem4);
                                break;
                            case 8:
                                AdvertiseItem8 advertiseItem8 = new AdvertiseItem8(
                                        recommendDisplayBean, x);
                                items.add(advertiseItem8);
                                break;
                            case 3:
                                AdverItem3 adverItem3 = new AdverItem3(recommendDisplayBean, x);
                                items.add(adverItem3);
                                break;
                            case 11:
                                AdvertiseItem11 advertiseItem11 = new AdvertiseItem11(
                                        recommendDisplayBean, x);
                                items.add(advertiseItem11);
                                break;
                            case 15:
                                AdvertiseItem15 advertiseItem15 = new AdvertiseItem15(
                                        recommendDisplayBean, x);
                                items.add(advertiseItem15);
                                break;
                            case 16:
                                AdvertiseItem16 advertiseItem16 = new AdvertiseItem16(
                                        recommendDisplayBean, x);
                                // canScroll is set per ad class: false for 16, 18, 22 and 23, true
                                // for 21.
                                advertiseItem16.canScroll = false;
                                items.add(advertiseItem16);
                                break;
                            case 18:
                                AdvertiseItem18 advertiseItem18 = new AdvertiseItem18(
                                        recommendDisplayBean, x);
                                advertiseItem18.canScroll = false;
                                items.add(advertiseItem18);
                                break;
                            case 21:
                                AdvertiseItem21 advertiseItem21 = new AdvertiseItem21(
                                        recommendDisplayBean, x);
                                advertiseItem21.canScroll = true;
                                items.add(advertiseItem21);
                                break;
                            case 22:
                                AdvertiseItem22 advertiseItem22 = new AdvertiseItem22(
                                        recommendDisplayBean, x);
                                advertiseItem22.canScroll = false;
                                items.add(advertiseItem22);
                                break;
                            case 23:
                                AdvertiseItem23 advertiseItem23 = new AdvertiseItem23(
                                        recommendDisplayBean, x);
                                advertiseItem23.canScroll = false;
                                items.add(advertiseItem23);
                                break;
                        }
                        // Advancing x here is what limits the ad path to its first eligible bean.
                        x++;
                    }
                }
            }
        }
        // Cleared again so that cache state does not leak into the next call.
        mCardTypeCache.clear();
        // Wrapped beans are sorted again by order before the list is returned.
        Collections.sort(items, mOrderSorter);
        return items;
    }


    /**
     * Returns false for every range, and its parameters are not read.
     */
    public boolean hasAdCard(int from, int to, boolean reverse) {
        if (DebugFlag.isEnabled()) {
            Logger2.verbose(TAG, "hasAdCard return false");
        }
        return false;
    }




    /**
     * True when the com.android.vending package is installed. The 21xxx, 22xxx and 23001 checks
     * require this.
     */
    protected boolean isGoolePlayExist() {
        return PackageInfoUtils
                .isPackageInstalled(BaseApplication.getContext(), "com.android.vending");
    }
}
