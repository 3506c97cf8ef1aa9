/*
 * Builds the ordered list of recommendation cards for a result page, keyed by an int page type.
 * fetchIfOnline runs a FetchTask on TaskExecutor that downloads cards, drops a fixed set of codes,
 * gives each remaining card a target URL and stores the list in RecommendCache under lock.
 * getRecommendCards and getRecommendCardsFiltered later read that cache and pass it through
 * CardCondition. When nothing survives, they fall back to buildFallbackCards, which picks a local
 * builder by type. Each local builder reads device state through DelegateHub, StorageUtil,
 * AntivirusCounter and VelvoTraHelper, and keeps a default for any value that a failed call did
 * not reach.
 */
package com.smart.cleaner.setting.recommend;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.ui.AntivirusCounter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.card.CardCondition;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.notifymodule.VelvoTraHelper;
import com.smart.cleaner.setting.recommend.bean.AdvertiseItem22;
import com.smart.cleaner.setting.recommend.bean.DisplayFactory;
import com.smart.cleaner.setting.recommend.bean.JunkScanInfoBean;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.setting.recommend.bean.RecommendResponse;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.IntentUtil.ActivityUrls;
import com.smart.cleaner.util.StorageUtil;
import com.smart.framework.network.NetworkHelper;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import app.res.drawable.ColorRes;
import app.res.drawable.ColorResources;
import app.res.drawable.StringRes;
import app.deviceinfo.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages result-page recommendation cards.
 */
public class RecommendManager {
    private static final String TAG = "d";
    /**
     * Shared by getRecommendCardsFiltered, which filters cached cards through it, and by
     * shouldShowAd; one instance lives as long as the singleton.
     */
    private CardCondition cardCondition = new CardCondition();

    /**
     * Monitor that FetchTask holds around RecommendCache.saveRecommendations, so two fetches
     * finishing together write the cache one after the other.
     */
    private final Object lock = new Object();

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile RecommendManager instance;

    private RecommendManager() {
    }

    /**
     * The unlocked null test avoids synchronizing once the instance exists. The second test inside
     * the class lock stops two threads that both saw null from each creating one.
     */
    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }

        return instance;
    }

    /**
     * Runs the download on TaskExecutor rather than on the calling thread; the task writes its
     * result to RecommendCache and returns nothing to the caller.
     */
    private void scheduleFetch(int type) {
        TaskExecutor.execute(new FetchTask(type));
    }

    /**
     * Local cards for type 1. It reads junk size, boost time, antivirus count, boost value, free
     * data percent, VelvoTraHelper state and the screenlock flag, in that order, inside one try. A
     * DelegateException therefore leaves that value and every later one at its default. Only
     * DelegateException is caught; any other exception reaches the caller.
     */
    private ArrayList<RecommendDisplayBean> buildDefaultCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }

        // With these defaults no storage or boost card fires: 100 MB of junk is not over 500, 100
        // percent free is not under 20, a boost value of 0 gives a score of 100, and a boost time
        // of 0 rules out card 3003.
        long junkSize = 100;
        long boostTime = 0;
        int ram = 100;
        int virusInt = 0;
        int isGo = 0;
        boolean notify = false;
        boolean screenLock = false;

        try {
            Bundle params = new Bundle();
            params.putInt("junkSizeType", 1);
            // The Bundle returned by the junk call is passed as the argument to the following
            // boost call, and each later boost call receives the previous result in turn.
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, params);
            // Bytes become whole megabytes by integer division: 734003200 bytes gives 700, which
            // later passes the over-500 test for card 1002.
            junkSize = result.getLong("junkSize") / 1024L / 1024L;
            result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3, result);
            boostTime = result.getLong("result");
            virusInt = AntivirusCounter.getAntivirusCount();
            result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, result);
            isGo = result.getInt("result");
            StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
            // Free share of the data partition as a truncated percent: 3 GB free of 64 GB is
            // 4.6875, cast to 4, which selects card 1005.
            ram = (int) ((double) storageInfo.availableSize / (double) storageInfo.totalSize * 100);
            notify = VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
            result = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10000, null);
            screenLock = result.getBoolean("key_smart_charge_enabled");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
        // Whole days since RecommendCache's last update time. When that time is 0, this is the
        // full epoch day count, so the 1004 branch also requires a non-zero time.
        long advanceClean = (System.currentTimeMillis() - lastCleantime) / 86400000L;
        // Only the first match is added, in priority order: 1005 (under 5 percent free), 1004 (7
        // or more days since the last update), 1003 (under 20 percent), then 1002 (over 500 MB of
        // junk).
        if (ram < 5) {
            list.add(DisplayFactory.resultCardBean1005(String.valueOf(ram)));
        } else if (RecommendCache.getInstance().getLastUpdateTime() != 0 && advanceClean >= 7) {
            list.add(DisplayFactory.resultCardBean1004(String.valueOf(advanceClean)));
        } else if (ram < 20) {
            list.add(DisplayFactory.resultCardBean1003(String.valueOf(ram)));
        } else if (junkSize > 500) {
            list.add(DisplayFactory.resultCardBean1002(String.valueOf(junkSize)));
        }

        // Days since boostTime, truncated. For boostTime 0 this is very large, so card 3003 also
        // checks boostTime != 0.
        int day = (int) ((System.currentTimeMillis() - boostTime) / 86400000L);
        // Inverts the boost module's value: isGo 75 gives 25, which is under 30, so card 3002 is
        // added and 3003 is not considered. isGo 50 gives 50, and 3003 then needs more than 7 days
        // and isGo above 20.
        int boostscore = 100 - isGo;
        if (boostscore < 30) {
            list.add(DisplayFactory.resultCardBean3002(String.valueOf(boostscore)));
        } else if (boostTime != 0 && day > 7 && isGo > 20) {
            list.add(DisplayFactory.resultCardBean3003(String.valueOf(day)));
        }

        // Card 2001 needs the screenlock flag off and the lockscreen gray switch on; a failed read
        // leaves the flag false.
        if (!screenLock && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen")) {
            list.add(DisplayFactory.resultCardBean2001());
        }

        if (virusInt > 0) {
            list.add(DisplayFactory.resultCardBean7002(String.valueOf(virusInt)));
        }

        // Card 11001 appears on API level 19 and above when VelvoTraHelper reports false,
        // including when the try failed before reading it.
        if (Build.VERSION.SDK_INT > 18 && !notify) {
            list.add(DisplayFactory.resultCardBean11001());
        }
        list.add(DisplayFactory.resultCardBean9001());

        return list;
    }

    /**
     * Local cards for type 28. It appends DisplayFactory's 0018 entry unless onlyAd is set. It
     * catches DelegateException and any other Exception from the reads, so the list is returned
     * either way.
     */
    private ArrayList<RecommendDisplayBean> buildEngineCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0018(list, type, 1);
        }
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 8, null).getBoolean("result");
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 10, null);
            result.getBoolean("result");
            StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
            long avail = storageInfo.availableSize;
            long total = storageInfo.totalSize;
            result.putInt("junkSizeType", 1);
            result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, result);
            long cacheSize = result.getLong("junkSize") / 1024L / 1024L;

            long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
            long advanceClean = (System.currentTimeMillis() - lastCleantime) / 86400000L;

            int virusInt = AntivirusCounter.getAntivirusCount();

            int cpuTemp = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null).getInt("result");
            boolean notify = VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
            result = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10000, null);
            boolean screenLock = result.getBoolean("key_smart_charge_enabled");
        } catch (DelegateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Local cards for types 8 and 9. Unlike the other builders, junk size is tested first, so over
     * 500 MB of junk wins over low free space. The antivirus card is read outside the try and
     * lands right after the leading entry.
     */
    private ArrayList<RecommendDisplayBean> buildJunkCpuCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        // Computed before the delegate reads. With a last update time of 0 the value is huge, but
        // the 1004 branch also requires a non-zero time.
        long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
        long advanceClean = (System.currentTimeMillis() - lastCleantime) / 86400000L;
        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }
        int virusInt = AntivirusCounter.getAntivirusCount();
        if (virusInt > 0) {
            list.add(DisplayFactory.resultCardBean7002(String.valueOf(virusInt)));
        }
        // As elsewhere, ram defaults to 100, so a failed storage read leaves it at 100 and no
        // free-space card fires.
        int cpuTemp = 0;
        long junkSize = 0;
        int ram = 100;

        try {
            Bundle para = new Bundle();
            para.putInt("junkSizeType", 1);
            Bundle info = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, para);
            // If this call throws, junkSize stays 0, ram stays 100 and cpuTemp stays 0, so only
            // the 1004 branch can still add a storage card.
            junkSize = info.getLong("junkSize") / 1024L / 1024L;
            StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
            ram = (int) ((double) storageInfo.availableSize / (double) storageInfo.totalSize * 100);
            info = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null);
            cpuTemp = info.getInt("result");
        } catch (DelegateException e) {
            // Delegate failures are printed only when DebugFlag is on; the defaults above then
            // decide the cards.
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
            }
        }

        if (junkSize > 500) {
            list.add(DisplayFactory.resultCardBean1002(String.valueOf(junkSize)));
        } else if (ram < 5) {
            list.add(DisplayFactory.resultCardBean1005(String.valueOf(ram)));
        } else if (RecommendCache.getInstance().getLastUpdateTime() != 0 && advanceClean >= 7) {
            list.add(DisplayFactory.resultCardBean1004(String.valueOf(advanceClean)));
        } else if (ram < 20) {
            list.add(DisplayFactory.resultCardBean1003(String.valueOf(ram)));
        }

        // Card 8002 needs a reading strictly above 50, so the default of 0 never adds it.
        if (cpuTemp > 50) {
            list.add(DisplayFactory.resultCardBean8002(String.valueOf(cpuTemp)));
        }

        list.add(DisplayFactory.resultCardBean9001());
        return list;
    }

    /**
     * Local cards for type 3. The reads sit in one try that catches every Exception, so a failure
     * at any step keeps the defaults for that step and all steps after it.
     */
    private ArrayList<RecommendDisplayBean> buildFullCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();

        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }

        long junkSize = 100;
        long lastCleanTime = 0;
        int ramPercent = 100;
        int cpuTemperature = 0;
        int isPower = 0;
        // The boostengine result. When it is false, including when the first call throws, card
        // 3007 is added straight after the leading entry.
        boolean isGo = false;
        boolean screenLock = false;
        boolean notify = false;

        try {
            isGo = DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 8, null).getBoolean("result");
            Bundle result = DelegateHub.getInstance()
                    .call("com.clean.earth.module.boost", 10, null);
            result.getBoolean("result");
            StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
            ramPercent = (int) ((double) storageInfo.availableSize / (double) storageInfo.totalSize * 100);
            result.putInt("junkSizeType", 1);
            result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, result);
            junkSize = result.getLong("junkSize") / 1024L / 1024L;

            long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
            // Already converted to days here and read by the 7-day test below. It stays 0 if any
            // earlier read in the try fails, so card 1004 is then not shown.
            lastCleanTime = (System.currentTimeMillis() - lastCleantime) / 86400000L;

            // The antivirus count, held in isPower, drives card 7002.
            isPower = AntivirusCounter.getAntivirusCount();

            cpuTemperature = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null).getInt("result");
            notify = VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
            result = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10000, null);
            screenLock = result.getBoolean("key_smart_charge_enabled");
        } catch (DelegateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isGo) {
            list.add(DisplayFactory.resultCardBean3007());
        }

        // Same priority order as buildDefaultCards: 1005, 1004, 1003, then 1002.
        if (ramPercent < 5) {
            list.add(DisplayFactory.resultCardBean1005(String.valueOf(ramPercent)));
        } else if (RecommendCache.getInstance().getLastUpdateTime() != 0 && lastCleanTime >= 7) {
            list.add(DisplayFactory.resultCardBean1004(String.valueOf(lastCleanTime)));
        } else if (ramPercent < 20) {
            list.add(DisplayFactory.resultCardBean1003(String.valueOf(ramPercent)));
        } else if (junkSize > 500) {
            list.add(DisplayFactory.resultCardBean1002(String.valueOf(junkSize)));
        }

        if (isPower > 0) {
            list.add(DisplayFactory.resultCardBean7002(String.valueOf(isPower)));
        }

        if (cpuTemperature > 50) {
            list.add(DisplayFactory.resultCardBean8002(String.valueOf(cpuTemperature)));
        }

        // Same screenlock and gray test as buildDefaultCards, using the key_smart_charge_enabled
        // flag read with code 10000.
        if (!screenLock && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen"))
            list.add(DisplayFactory.resultCardBean2001());
        if (Build.VERSION.SDK_INT > 18 && !notify) {
            list.add(DisplayFactory.resultCardBean11001());
        }

        list.add(DisplayFactory.resultCardBean9001());

        return list;
    }

    /**
     * Local cards for type 4, public so callers can build them directly. Storage is read before
     * the try, so its percent is set even when every delegate call fails, and any exception from
     * StorageUtil reaches the caller.
     */
    public ArrayList<RecommendDisplayBean> buildBoostCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();

        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }

        StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
        double dataAvail = storageInfo.availableSize;
        double dataTotal = storageInfo.totalSize;
        // With totalSize 0 and availableSize 0 the division is NaN, which casts to 0 and so adds
        // card 1005.
        int availPercent = (int) (dataAvail / dataTotal * 100);

        int cpuTemperature = 0;
        long junkSize = 100;
        long lastCleanTime = 0;
        long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
        // Days since the last update, computed before the delegate reads so a failure there cannot
        // leave it at 0.
        lastCleanTime = (System.currentTimeMillis() - lastCleantime) / 86400000L;
        int boostscore = 0;
        long day = 0;
        boolean screenLock = false;
        boolean notify = false;
        try {
            // junksize
            Bundle para = new Bundle();
            para.putInt("junkSizeType", 1);
            Bundle info = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, para);
            junkSize = info.getLong("junkSize")
                    / 1024L / 1024L;
            // Called with a null argument, where buildDefaultCards and buildMemoryCards pass the
            // previous Bundle on.
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null);
            // boostscore defaults to 0. If an earlier call throws, 100 - 0 = 100 is not below 30,
            // so card 3002 is not shown.
            boostscore = result.getInt("result");
            cpuTemperature = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null).getInt("result");
            notify = VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
            result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3, null);
            // day is used below as a millisecond timestamp: lastTime is the whole number of days
            // between it and now.
            day = result.getLong("result");
            // Reads key_screen_lock_enabled with code 10001, where buildDefaultCards and
            // buildFullCards read key_smart_charge_enabled with 10000.
            result = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10001, null);
            screenLock = result.getBoolean("key_screen_lock_enabled");
        } catch (DelegateException e) {
            if (DebugFlag.isEnabled()) {
                e.printStackTrace();
            }
        }
        if (availPercent < 5) {
            list.add(DisplayFactory.resultCardBean1005(String.valueOf(availPercent)));
        } else if (RecommendCache.getInstance().getLastUpdateTime() != 0 && lastCleanTime >= 7) {
            list.add(DisplayFactory.resultCardBean1004(String.valueOf(lastCleanTime)));
        } else if (availPercent < 20) {
            list.add(DisplayFactory.resultCardBean1003(String.valueOf(availPercent)));
        } else if (junkSize > 500) {
            list.add(DisplayFactory.resultCardBean1002(String.valueOf(junkSize)));
        }

        // Example: a day value 10 days before now gives lastTime 10. With boostscore 40 the score
        // is 60, which is not under 30; 10 > 7 and 40 > 20 then add card 3003 with "10".
        int lastTime = (int) ((System.currentTimeMillis() - day) / 86400000L);
        int boostCardScore = 100 - boostscore;
        if (boostCardScore < 30) {
            list.add(DisplayFactory.resultCardBean3002(String.valueOf(boostCardScore)));
        } else if (day != 0 && lastTime > 7 && boostscore > 20) {
            list.add(DisplayFactory.resultCardBean3003(String.valueOf(lastTime)));
        }

        if (cpuTemperature > 50) {
            list.add(DisplayFactory.resultCardBean8002(String.valueOf(cpuTemperature)));
        }

        // Adds card 4001, not 2001, when the screen lock flag is off and the gray switch is on.
        if (!screenLock && GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen"))
            list.add(DisplayFactory.resultCardBean4001());

        if (Build.VERSION.SDK_INT > 18 && !notify) {
            list.add(DisplayFactory.resultCardBean11001());
        }

        list.add(DisplayFactory.resultCardBean9001());
        return list;

    }

    /**
     * Does nothing while offline, so RecommendCache keeps whatever an earlier fetch stored.
     */
    public void fetchIfOnline(int type) {
        if (NetworkHelper.getInstance().isNetworkConnected()) {
            scheduleFetch(type);
        }
    }

    /**
     * Local cards for type 5, public. It makes the same reads as buildDefaultCards plus CPU
     * temperature, but adds no screenlock or VelvoTraHelper cards. Each delegate call receives the
     * Bundle returned by the previous one.
     */
    public ArrayList<RecommendDisplayBean> buildMemoryCards(int type, boolean onlyAd) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }

        long junkSize = 100;
        long lastCleanTime = 0;
        long boostTime = 0;
        int ramPercent = 100;
        int cpuTemperature = 0;
        int boostScore = 0;
        int power = 0;
        // Declared outside the try so that each call can be given the previous result Bundle.
        Bundle result = null;
        try {
            Bundle para = new Bundle();
            para.putInt("junkSizeType", 1);
            result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, para);
            junkSize = result.getLong("junkSize") / 1024L / 1024L;
            result = DelegateHub
                    .getInstance().call("com.clean.earth.module.boost", 3, result);
            boostTime = result.getLong("result");
            power = AntivirusCounter.getAntivirusCount();
            result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, result);
            boostScore = result.getInt("result");
            StorageInfo storageInfo = StorageUtil.getDataDirectoryStats();
            ramPercent = (int) ((double) storageInfo.availableSize / (double) storageInfo.totalSize * 100);
            // Last read in the try, so any earlier DelegateException leaves the temperature at 0
            // and card 8002 out.
            cpuTemperature = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, result).getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        long lastCleantime = RecommendCache.getInstance().getLastUpdateTime();
        lastCleanTime = (System.currentTimeMillis() - lastCleantime) / 86400000L;
        if (ramPercent < 5) {
            list.add(DisplayFactory.resultCardBean1005(String.valueOf(ramPercent)));
        } else if (RecommendCache.getInstance().getLastUpdateTime() != 0 && lastCleanTime >= 7) {
            list.add(DisplayFactory.resultCardBean1004(String.valueOf(lastCleanTime)));
        } else if (ramPercent < 20) {
            list.add(DisplayFactory.resultCardBean1003(String.valueOf(ramPercent)));
        } else if (junkSize > 500) {
            list.add(DisplayFactory.resultCardBean1002(String.valueOf(junkSize)));

        }

        int lastTime = (int) ((System.currentTimeMillis() - boostTime) / 86400000L);
        int boostCardScore = 100 - boostScore;
        if (boostCardScore < 30) {
            list.add(DisplayFactory.resultCardBean3002(String.valueOf(boostCardScore)));
        } else if (boostTime != 0 && lastTime > 7 && boostScore > 20) {
            list.add(DisplayFactory.resultCardBean3003(String.valueOf(lastTime)));
        }

        if (power > 0) {
            list.add(DisplayFactory.resultCardBean7002(String.valueOf(power)));
        }

        if (cpuTemperature > 50) {
            list.add(DisplayFactory.resultCardBean8002(String.valueOf(cpuTemperature)));
        }

        list.add(DisplayFactory.resultCardBean9001());
        return list;
    }

    /**
     * Local cards for type 2. Card 1006 is added when usage access is missing and 12001 is always
     * added, both ahead of the device-state cards.
     */
    private ArrayList<RecommendDisplayBean> buildCleanCards(int type, boolean onlyAd, JunkScanInfoBean bean) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();

        if (!onlyAd) {
            DisplayFactory.appendResultCardBean0006(list, type, 1);
        }
        if (!AppUsageInfo.getInstance().hasUsageAccess()) {
            list.add(DisplayFactory.resultCardBean1006());
        }
        list.add(DisplayFactory.resultCardBean12001());

        int cpuTemperature = 0;
        // Starts at 0, unlike the 100 used for storage percent elsewhere. It carries the boost
        // module's code-0 value, so a failure leaves the score at 100 and adds no boost card.
        int ramPercent = 0;
        long lastCleanTime = 0;
        int power = 0;
        boolean notify = false;
        boolean lockScreen = false;
        try {
            ramPercent = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null)
                    .getInt("result");
            lastCleanTime = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3, null)
                    .getLong("result");
            cpuTemperature = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null).getInt("result");
            notify = VelvoTraHelper.isVelvoTraEnabled(BaseApplication.getContext());
            power = AntivirusCounter.getAntivirusCount();
            lockScreen = DelegateHub.getInstance().call("com.clean.earth.module.screenlock", 10001, null)
                    .getBoolean("key_screen_lock_enabled");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        if (power > 0) {
            list.add(DisplayFactory.resultCardBean7002(String.valueOf(power)));
        }
        // Days since lastCleanTime. Card 3003 here requires lastCleanTime > 0 rather than != 0,
        // and ramPercent above 20.
        int lastTime = (int) ((System.currentTimeMillis() - lastCleanTime) / 86400000L);
        int boostCardScore = 100 - ramPercent;
        if (boostCardScore < 30) {
            list.add(DisplayFactory.resultCardBean3002(String.valueOf(boostCardScore)));
        } else if (lastCleanTime > 0 && lastTime > 7 && ramPercent > 20) {
            list.add(DisplayFactory.resultCardBean3003(String.valueOf(lastTime)));
        }

        if (cpuTemperature > 50) {
            list.add(DisplayFactory.resultCardBean8002(String.valueOf(cpuTemperature)));
        }

        if (!lockScreen &&
                GrayConfig.isGrayEnabled(BaseApplication.getContext(), "lockscreen"))
            list.add(DisplayFactory.resultCardBean4001());

        if (Build.VERSION.SDK_INT > 18 && !notify) {
            list.add(DisplayFactory.resultCardBean11001());
        }

        list.add(

                DisplayFactory.resultCardBean9001()

        );
        return list;

    }

    /**
     * Same as getRecommendCardsFiltered with no scan bean; the bean is only passed on to
     * CardCondition and buildCleanCards.
     */
    public ArrayList<RecommendDisplayBean> getRecommendCards(int type) {
        return getRecommendCardsFiltered(type, null);
    }

    /**
     * Returns the filtered cached cards, or the default cards when none remain.
     */
    public ArrayList<RecommendDisplayBean> getRecommendCardsFiltered(int type, JunkScanInfoBean bean) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        // load the common info from cache
        ArrayList<RecommendDisplayBean> commonInfo = fetchCommonCards(type, bean);
        // Set only when the cache held cards and the filter removed all of them; the fallback
        // builders then leave out their leading DisplayFactory entry.
        boolean onlyAd = false;

        try {
            int size = commonInfo.size();
            if (DebugFlag.isEnabled()) {
                for (int i = 0; i < size; i++) {
                    Logger2.info(TAG, "list[%d]: %d-> %d", i, commonInfo.get(i).order, commonInfo.get(i).code);
                }
            }

            // Any exception here is swallowed. If the filter throws, list keeps the empty list
            // from above. If it returns null, the size check below throws inside the try. In both
            // cases onlyAd stays false.
            list = cardCondition.checkAndFilter(type, commonInfo, bean);

            // Example: three cached cards all rejected by the filter give size 3 and an empty
            // list, so onlyAd becomes true.
            if (size > 0 && list.size() < 1) {
                onlyAd = true;
            }
        } catch (Exception e) {
        }
        //list is empty, show default cards
        if (list == null || list.size() < 1) {
            // An empty cache gives size 0, so onlyAd is false and the fallback keeps its leading
            // entry.
            return buildFallbackCards(type, onlyAd, bean);
        }

        return list;
    }

    /**
     * Prebuilds a scrollable AdvertiseItem22 around an app-manager card with code 22. The switch
     * replaces list for types 1, 2, 3, 4, 5, 8, 9 and 28, so only other types get back this single
     * card.
     */
    private ArrayList<RecommendDisplayBean> buildFallbackCards(int type, boolean onlyAd, JunkScanInfoBean bean) {
        ArrayList<RecommendDisplayBean> list = new ArrayList<>();
        RecommendDisplayBean one = new RecommendDisplayBean();
        one.iconDefaultId = ColorRes.result_mgr_normal;
        one.code = 22;
        one.title = ResourceUtil.getStringOrEmpty(StringRes.result_9001_title);
        one.content = ResourceUtil.getStringOrEmpty(StringRes.result_9001_content);
        one.btnContent = ResourceUtil.getStringOrEmpty(StringRes.result_recommend_app_mgr_action);
        one.target = ActivityUrls.appMgrUrl;
        one.backgroundColorId = ResourceUtil.getColor(ColorResources.result_background_color);
        RecommendDisplayBean top = new AdvertiseItem22(one, 0);
        top.canScroll = true;
        list.add(top);

        // Types 8 and 9 share buildJunkCpuCards, and only buildCleanCards receives the scan bean.
        switch (type) {
            case 5:
                list = buildMemoryCards(type, onlyAd);
                break;
            case 2:
                list = buildCleanCards(type, onlyAd, bean);
                break;
            case 4:
                list = buildBoostCards(type, onlyAd);
                break;
            case 3:
                list = buildFullCards(type, onlyAd);
                break;
            case 8:
            case 9:
                list = buildJunkCpuCards(type, onlyAd);
                break;
            case 28:
                list = buildEngineCards(type, onlyAd);
                break;
            case 1: {
                list = buildDefaultCards(type, onlyAd);
                break;
            }
        }
        return list;
    }

    /**
     * Returns a fresh ArrayList holding the cached entries for this type. A null result from the
     * cache gives an empty list, which sends getRecommendCardsFiltered to the fallback.
     */
    private ArrayList<RecommendDisplayBean> fetchCommonCards(int type, JunkScanInfoBean bean) {
        ArrayList<RecommendDisplayBean> commonInfo = new ArrayList<>();
        List<RecommendDisplayBean> getTemp = RecommendCache.getInstance().loadRecommendations(type);
        if (DebugFlag.isEnabled())
            Logger2.debug("RecommendManager", "commonInfo===size:" + (getTemp == null ? 0 : getTemp.size()));
        if (getTemp != null) {
            commonInfo.addAll(getTemp);
        }
        return commonInfo;
    }

    /**
     * Sets each card's target from its code before caching. Codes 1006, 3005 and 3006 keep the
     * target they arrived with, as does any code outside the ranges below. Example: 1003 gets
     * junkUrl, 3004 boostUrl, 7002 antivirusUrl and 11001 notifyGuideUrl.
     */
    private void applyTargets(List<RecommendDisplayBean> result) {
        for (RecommendDisplayBean card : result) {
            if (DebugFlag.isEnabled()) Logger2.error(TAG, "RecommendDisplayBean:" + card.toString());

            // Because 1006 is excluded here, the junk range below sets junkUrl only for 1001 to
            // 1005, and the boost range only for 3001 to 3004.
            if (card.code != 1006
                    && card.code != 3005
                    && card.code != 3006) {

                if (card.code > 1000 &&
                        card.code < 1007) {
                    card.target = ActivityUrls.junkUrl;

                } else if (card.code == 1007) {
                    card.target = ActivityUrls.junkAdvancedUrl;
                } else if (card.code == 12001) {
                    card.target = ActivityUrls.junkAdvancedUrl;
                } else if (card.code > 3000 &&
                        card.code < 3007) {
                    card.target = ActivityUrls.boostUrl;

                } else if (card.code > 7000 &&
                        card.code < 7003) {
                    card.target = ActivityUrls.antivirusUrl;
                } else if (card.code > 8000 &&
                        card.code < 8003) {
                    card.target = ActivityUrls.cpuUrl;
                } else if (card.code == 9001) {
                    card.target = ActivityUrls.appMgrUrl;
                } else if (card.code > 11000 &&
                        card.code < 11003) {
                    card.target = ActivityUrls.notifyGuideUrl;
                } else if (card.code == 2001
                        || card.code == 4001) {
                    card.target = ActivityUrls.screenLockGuideUrl;
                }
            }
        }
    }

    /**
     * Downloads the cards for one type off the calling thread and stores them in RecommendCache.
     * As an inner class it uses the manager's lock and removeFiltered.
     */
    class FetchTask implements Runnable {
        private int type;

        public FetchTask(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            List<RecommendDisplayBean> result = null;
            try {
                RecommendFetcher recommend = new RecommendFetcher();
                // The type travels as its decimal string. Only a response whose code is "0" is
                // used; any other response leaves result null, and nothing is saved.
                RecommendResponse resp = recommend.fetchRecommendation(String.valueOf(type));
                if (resp != null) {
                    if ("0".equals(resp.code)) {
                        result = resp.data.resultPageCardsList;
                        // The codes listed in removeFiltered are dropped before logging and
                        // caching.
                        result = removeFiltered(result);
                        if (DebugFlag.isEnabled()) {
                            if (result == null) {
                                // With debug on, a null list is only logged; the later null check
                                // then returns.
                                Logger2.error(type + " 结果页卡片返回 : ", "null");
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("\n");
                                for (RecommendDisplayBean bean : result) {
                                    sb.append("code : " + bean.code + "  　order : " + bean.order);
                                    sb.append("\n");
                                }
                                Log.e(type + " 结果页卡片返回 : ", sb.toString());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(TAG, "getRecommandation %s", e);
                }
                // On any failure, including one thrown while reading the response, the earlier
                // cached cards are left as they were.
                return;
            }

            // An empty list is not saved either, so a previous non-empty cache survives an empty
            // response.
            if (result == null || result.size() < 1)
                return;
            applyTargets(result);
            // Targets are set before the lock is taken, so only the cache write is serialized.
            synchronized (lock) {
                RecommendCache.getInstance().saveRecommendations(type, result);
            }
        }
    }

    /**
     * 过滤掉不需要显示的卡片
     **/
    List<RecommendDisplayBean> removeFiltered(List<RecommendDisplayBean> list) {
        // Removes in place every card whose code is 21001 to 21004, 22001, 22002 or 23001, and
        // returns the same list object; null is returned as null.
        if (list == null) return null;

        for (int i = 0; i < list.size(); i++) {
            RecommendDisplayBean bean = list.get(i);
            switch (bean.code) {
                case 21001:
                case 21002:
                case 21003:
                case 21004:
                case 22001:
                case 22002:
                case 23001:
                    // Removal shifts later cards left, so i-- makes the loop revisit the same
                    // index. For codes [21001, 9001], index 0 is removed, i goes to -1 and back to
                    // 0, and 9001 is then checked.
                    list.remove(bean);
                    i--;
                    break;
                default:
                    break;
            }
        }
        return list;
    }


    /**
     * Hands all three arguments to CardCondition.hasAdCard and returns its answer unchanged.
     */
    public boolean shouldShowAd(int result, int source, boolean isAllAd) {
        return cardCondition.hasAdCard(result, source, isAllAd);
    }
}
