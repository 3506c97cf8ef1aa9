/*
 * Holds fixed lists of package names and pairs each known package with a string resource id. Each
 * list is a static field filled on first read by its getter and returned as the live list, so a
 * caller that changes it changes what later callers see. getPackageIndex looks names up in a map
 * that buildIndexMap fills from the known list and packageResIds, which line up by position. The
 * known list must therefore be filled by getKnownPackages before the first lookup.
 */
package com.smart.applock.utils;

import app.lock.core.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPackageLists {
    /**
     * Maps a package name to its resource id from packageResIds; it stays empty until a lookup
     * runs after the known list has been filled.
     */
    private static Map<String, Integer> packageIndexMap = new HashMap<>();
    /**
     * Filled on first call by getBrowserPackages.
     */
    private static List<String> browserPackages = new ArrayList<>(10);
    /**
     * Filled on first call by getCameraPackages.
     */
    private static List<String> cameraPackages = new ArrayList<>(13);
    /**
     * Filled on first call by getKnownPackages; its order defines the positions used by
     * packageResIds.
     */
    private static List<String> knownPackages = new ArrayList<>();

    /**
     * String resource ids, indexed like {@link #knownPackages}.
     */
    public static int[] packageResIds = new int[]{
            StringRes.com_google_android_dialer,
            StringRes.com_android_settings,
            StringRes.com_android_chrome,
            StringRes.com_android_vending,
            StringRes.com_google_android_apps_photos,
            StringRes.com_android_mms,
            StringRes.com_tencent_mm,
            StringRes.com_tencent_mobileqq,
            StringRes.jp_naver_line_android,
            StringRes.com_kakao_talk,
            StringRes.com_facebook_orca,
            StringRes.com_google_android_apps_messaging,
            StringRes.com_whatsapp,
            StringRes.com_google_android_talk,
            StringRes.org_telegram_messenger,
            StringRes.com_google_android_gm,
            StringRes.com_netease_mail,
            StringRes.com_netease_mobimail,
            StringRes.com_yahoo_mobile_client_android_mail,
            StringRes.com_outlook_Z7,
            StringRes.net_daum_android_solmail,
            StringRes.com_mailboxapp,
            StringRes.com_tencent_androidqqmail,
            StringRes.com_sina_weibo,
            StringRes.com_facebook_katana,
            StringRes.com_google_android_apps_plus,
            StringRes.com_tumblr,
            StringRes.com_twitter_android,
            StringRes.com_instagram_android,
            StringRes.com_snapchat_android,
            StringRes.com_linkedin_android,
            StringRes.com_sec_android_gallery3d,
            StringRes.com_android_contacts,
            StringRes.com_UCMobile_intl,
            StringRes.com_android_browser,
            StringRes.com_mxtech_videoplayer_ad,
            StringRes.com_android_chrome,
            StringRes.com_android_chrome,
            StringRes.com_android_chrome,
            StringRes.com_android_chrome,
            StringRes.com_android_chrome
    };

    /**
     * Returns the resource id stored for the package, not a position, or -1 when the name is
     * absent; a null name also gives -1. Example: once the known list is filled,
     * com.android.settings maps to the id in slot 1 of packageResIds. While the map is empty the
     * build runs again, so a lookup made before getKnownPackages returns -1 and the build is
     * retried on the next call.
     */
    public static int getPackageIndex(String packageName) {
        if (0 == packageIndexMap.size()) {
            buildIndexMap();
        }

        if (packageIndexMap.containsKey(packageName)) {
            return packageIndexMap.get(packageName);
        } else {
            return -1;
        }
    }

    /**
     * The list is filled only while it is empty, so the 41 names are added once. Their order must
     * match packageResIds, because buildIndexMap pairs the two by index.
     */
    public static List<String> getKnownPackages() {
        if (knownPackages.isEmpty()) {
            knownPackages.add("com.google.android.dialer");
            knownPackages.add("com.android.settings");
            knownPackages.add("com.android.chrome");
            knownPackages.add("com.android.vending");
            knownPackages.add("com.google.android.apps.photos");
            knownPackages.add("com.android.mms");
            knownPackages.add("com.tencent.mm");
            knownPackages.add("com.tencent.mobileqq");
            knownPackages.add("jp.naver.line.android");
            knownPackages.add("com.kakao.talk");
            knownPackages.add("com.facebook.orca");
            knownPackages.add("com.google.android.apps.messaging");
            knownPackages.add("com.whatsapp");
            knownPackages.add("com.google.android.talk");
            knownPackages.add("org.telegram.messenger");
            knownPackages.add("com.google.android.gm");
            knownPackages.add("com.netease.mail");
            knownPackages.add("com.netease.mobimail");
            knownPackages.add("com.yahoo.mobile.client.android.mail");
            knownPackages.add("com.outlook.Z7");
            knownPackages.add("net.daum.android.solmail");
            knownPackages.add("com.mailboxapp");
            knownPackages.add("com.tencent.androidqqmail");
            knownPackages.add("com.sina.weibo");
            knownPackages.add("com.facebook.katana");
            knownPackages.add("com.google.android.apps.plus");
            knownPackages.add("com.tumblr");
            knownPackages.add("com.twitter.android");
            knownPackages.add("com.instagram.android");
            knownPackages.add("com.snapchat.android");
            knownPackages.add("com.linkedin.android");
            knownPackages.add("com.sec.android.gallery3d");
            knownPackages.add("com.android.contacts");
            knownPackages.add("com.UCMobile.intl");
            knownPackages.add("com.android.browser");
            knownPackages.add("com.mxtech.videoplayer.ad");
            knownPackages.add("com.opera.mini.native");
            knownPackages.add("com.uc.browser.en");
            knownPackages.add("cn.mozilla.firefox");
            knownPackages.add("org.mozilla.firefox");
            knownPackages.add("com.ksmobile.cb");
        }
        return knownPackages;
    }

    /**
     * The three names are added on the first call; later calls return the same list.
     */
    public static List<String> getBrowserPackages() {
        if (browserPackages.isEmpty()) {
            browserPackages.add("com.UCMobile.intl");
            browserPackages.add("com.android.chrome");
            browserPackages.add("com.android.browser");
        }
        return browserPackages;
    }

    /**
     * Some names here, such as com.snapchat.android and com.instagram.android, also appear in the
     * known list; being in one list says nothing about the other.
     */
    public static List<String> getCameraPackages() {
        if (cameraPackages.isEmpty()) {
            cameraPackages.add("net.sourceforge.opencamera");
            cameraPackages.add("vStudio.Android.Camera360");
            cameraPackages.add("com.linecorp.b612.android");
            cameraPackages.add("com.joeware.android.gpulumera");
            cameraPackages.add("com.fotoable.snapfilters");
            cameraPackages.add("com.kinteks.xhdcamera");
            cameraPackages.add("com.commsource.beautyplus");
            cameraPackages.add("com.meitu.meiyancamera");
            cameraPackages.add("us.pinguo.selfie");
            cameraPackages.add("com.vsco.cam");
            cameraPackages.add("com.snapchat.android");
            cameraPackages.add("com.android.camera");
            cameraPackages.add("com.tct.tablet.camera");
            cameraPackages.add("com.sec.android.app.camera");
            cameraPackages.add("com.jb.zcamera");
            cameraPackages.add("com.instagram.android");
        }
        return cameraPackages;
    }

    /**
     * Walks the known list by index, so packageResIds must be at least as long as it; both hold 41
     * entries. If a name appeared twice, the later position's id would replace the earlier one.
     */
    private static void buildIndexMap() {
        int length = knownPackages.size();
        for (int i = 0; i < length; i++) {
            packageIndexMap.put(knownPackages.get(i), packageResIds[i]);
        }
    }
}
