/*
 * Decides whether to suggest locking a given app and stores the bookkeeping that this decision
 * reads. A package qualifies only if it is in a fixed list, no suggestion has been shown today,
 * the monitor does not already lock it, and a RecommendRecord exists for it that is not a refusal
 * from the past two weeks. The shown day and today's package go into the app-wide CleanerConfig,
 * which the recommendation activity writes when its dialog appears.
 */
package com.smart.applocklibrary.module.lock.service;

import com.smart.applocklibrary.module.lock.service.monitor.MonitorImpl;
import com.smart.mig.commonframework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.CleanerConfig;
import app.log.LogUtil;
import space.database.RecommendRecord;
import space.database.RecommendRepository;

public class RecommendUtil {

    /**
     * Filled once in the static initialiser with 42 package names, mostly messaging, mail, social,
     * browser and system apps; membership is checked with a linear contains.
     */
    public static List<String> recommendPackages;

    static {
        recommendPackages = new ArrayList<>(50);
        if (recommendPackages.isEmpty()) {
            recommendPackages.add("com.rroe.ntproduct3");

            recommendPackages.add("com.google.android.dialer");
            recommendPackages.add("com.android.settings");
            recommendPackages.add("com.android.chrome");
            recommendPackages.add("com.android.vending");
            recommendPackages.add("com.google.android.apps.photos");
            recommendPackages.add("com.android.mms");
            recommendPackages.add("com.tencent.mm");
            recommendPackages.add("com.tencent.mobileqq");
            recommendPackages.add("jp.naver.line.android");
            recommendPackages.add("com.kakao.talk");
            recommendPackages.add("com.facebook.orca");
            recommendPackages.add("com.google.android.apps.messaging");
            recommendPackages.add("com.whatsapp");
            recommendPackages.add("com.google.android.talk");
            recommendPackages.add("org.telegram.messenger");
            recommendPackages.add("com.google.android.gm");
            recommendPackages.add("com.netease.mail");
            recommendPackages.add("com.netease.mobimail");
            recommendPackages.add("com.yahoo.mobile.client.android.mail");
            recommendPackages.add("com.outlook.Z7");
            recommendPackages.add("net.daum.android.solmail");
            recommendPackages.add("com.mailboxapp");
            recommendPackages.add("com.tencent.androidqqmail");
            recommendPackages.add("com.sina.weibo");
            recommendPackages.add("com.facebook.katana");
            recommendPackages.add("com.google.android.apps.plus");
            recommendPackages.add("com.tumblr");
            recommendPackages.add("com.twitter.android");
            recommendPackages.add("com.instagram.android");
            recommendPackages.add("com.snapchat.android");
            recommendPackages.add("com.linkedin.android");
            recommendPackages.add("com.sec.android.gallery3d");
            recommendPackages.add("com.android.contacts");
            recommendPackages.add("com.UCMobile.intl");
            recommendPackages.add("com.android.browser");
            recommendPackages.add("com.mxtech.videoplayer.ad");
            recommendPackages.add("com.opera.mini.native");
            recommendPackages.add("com.uc.browser.en");
            recommendPackages.add("cn.mozilla.firefox");
            recommendPackages.add("org.mozilla.firefox");
            recommendPackages.add("com.ksmobile.cb");
        }
    }

    /*
     * 判断最近是否拒绝加锁，两个星期内拒绝不弹窗
     * */
    private static boolean isRecentRequest2Week(long lockReuqestTime) {
        // 2 * 7 * 24 * 3600 * 1000 is 1,209,600,000 ms, or fourteen days, which still fits in an
        // int. Any request time inside that window returns true.
        if (System.currentTimeMillis() - lockReuqestTime < 2 * 7 * 24 * 3600 * 1000) {
            return true;
        }
        return false;
    }

    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        // Gives a day-month-year string with a zero-padded day and month in the default time zone.
        // shouldRecommend compares these strings for equality, so this format must match what
        // saveCurDay stored.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        return format.format(calendar.getTime());
    }

    public static void saveTodayPackage(String str) {
        CleanerConfig.getInstance(BaseApplication.getContext()).putString("today_show_pkg", str);
    }

    public static boolean shouldRecommend(String pkgName) {
        if (!recommendPackages.contains(pkgName)) {
            LogUtil.log("no recommend package return");
            return false;
        }

        // The stored default of "-1" never equals a formatted date, so a package that has never
        // been shown gets past this check.
        if (getCurDay().equals(getTodayDate())) {
            LogUtil.log("today showed return");
            return false;
        }
        // Packages the shared monitor already locks are never suggested.
        List<String> locked = MonitorImpl.getIns().getLockPkgs();
        if (locked.contains(pkgName)) {
            LogUtil.log("locked return");
            return false;
        }
        RecommendRecord record = RecommendRepository.loadRecord(pkgName);
        // A package with no stored record is never suggested; only a package with a record can
        // pass.
        if (record == null) {
            return false;
        } else {
            // For example, a refusal saved ten days ago has no = 1 and an age under fourteen days,
            // so this returns false; five days later the same record lets the suggestion through.
            if (record.no == 1 && isRecentRequest2Week(record.time)) {
                return false;
            }
            return true;
        }
    }

    public static String getCurDay() {
        // Returns "-1" when no day has been stored yet.
        return CleanerConfig.getInstance(BaseApplication.getContext()).getString("show_cur_day", "-1");
    }

    public static void saveCurDay(String date) {
        CleanerConfig.getInstance(BaseApplication.getContext()).putString("show_cur_day", date);
    }

    public static void logConfigReturn(){
        LogUtil.log("config return");
    }
}
