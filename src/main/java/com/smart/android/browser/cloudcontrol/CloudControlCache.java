/*
 * Stores raw cloud-control JSON strings in a private SharedPreferences file and reads settings
 * back out of them. setCloudCache writes a string under a key, and the getters load it and parse
 * it with BrowserJsonUtils into bean trees. The private-browser promotion is memoized in two
 * static fields, the last raw string and its parsed bean, so repeated calls skip parsing while the
 * stored text is unchanged. The cleaner string is parsed on every call, to read entry switches or
 * the ProGpUrl value.
 */
package com.smart.android.browser.cloudcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.smart.android.browser.Browser;
import com.smart.android.browser.cloudcontrol.entity.CleanerBean;
import com.smart.android.browser.cloudcontrol.entity.CleanerBrowserBean;
import com.smart.android.browser.cloudcontrol.entity.CleanerDataBean;
import com.smart.android.browser.cloudcontrol.entity.CleanerPromotionBean;
import com.smart.android.browser.cloudcontrol.entity.PrivateBean;
import com.smart.android.browser.cloudcontrol.entity.PrivatePromotionBean;
import com.smart.android.browser.util.BrowserJsonUtils;
import com.smart.android.browser.util.DebugUtils;

/**
 * 用于本地缓存云控数据
 */
public class CloudControlCache {

    private static final String TAG = "CloudControlCache";

    /**
     * 云控key
     */
    public final static String CLOUD_CONTROL_CLEANER_KEY = "cloud_control_cleaner_key";

    public final static String CLOUD_CONTROL_PRIVATE_KEY = "cloud_control_private_key";

    /**
     * Preference的名称
     */
    private final static String CLOUD_CONTROL_NAME = "cloud_control_name";

    /**
     * 用于提升效率的缓存PrivateBrowserBean
     */
    private static PrivatePromotionBean lastPrivateBrowserBean = null;
    /**
     * Pairs with lastPrivateBrowserBean: the bean is reused only while the stored string equals
     * this one. Both fields are static and unsynchronized.
     */
    private static String lastCacheNetString = null;

    /**
     * 设置本地缓存
     *
     * @param context 上下文
     * @param key     键值
     * @param value   值
     */
    public static void setCloudCache(Context context, String key, String value) {
        // A null context makes the write a silent no-op.
        if (context == null) {
            return;
        }
        // apply() writes to disk asynchronously, but the in-memory value is visible to readers at
        // once.
        SharedPreferences sharedPreferences = context.getSharedPreferences(CLOUD_CONTROL_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取本地缓存
     *
     * @param context 上下文
     * @param key     键值
     * @param value   默认值
     * @return 返回本地缓存的string
     */
    public static String getCloudCache(Context context, String key, String value) {
        // With a null context nothing can be read, so the caller's default comes straight back.
        if (context == null) {
            return value;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(CLOUD_CONTROL_NAME, Context.MODE_PRIVATE);
        // A value stored under this key with a non-string type makes getString throw; the default
        // is returned instead.
        try {
            value = sharedPreferences.getString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取云控的Entity
     *
     * @return PrivateBrowserBean，无可用数据时返回null
     */
    public static PrivatePromotionBean getCloudControlBeanForPrivateBrowser() {
        // Reads through the instance from Browser.getInstance(), so no context argument is needed.
        String cacheNet = getCloudCache(Browser.getInstance(), CLOUD_CONTROL_PRIVATE_KEY, null);
        if (cacheNet == null || cacheNet.isEmpty()) {
            lastCacheNetString = null;
            lastPrivateBrowserBean = null;
            return null;
        }

        // Cache hit: the same raw text as last time returns the already parsed bean without
        // parsing again.
        if (cacheNet.equals(lastCacheNetString) && lastPrivateBrowserBean != null) {
            return lastPrivateBrowserBean;
        }

        // A null at any link of the getter chain throws inside the try; the catch then clears both
        // memo fields and returns null.
        try {
            lastCacheNetString = cacheNet;
            lastPrivateBrowserBean = BrowserJsonUtils.jsonToObj(cacheNet, PrivateBean.class)
                    .getData().getPrivateBrowser().getPromotion();
            // A parsed null promotion leaves the bean null and forgets the string, so the next
            // call parses again.
            if (lastPrivateBrowserBean == null) {
                lastCacheNetString = null;
                return null;
            }
            return lastPrivateBrowserBean;
        } catch (Exception e) {
            lastCacheNetString = null;
            lastPrivateBrowserBean = null;
            return null;
        }
    }

    /**
     * Entry names accepted by getCloudEntryState; each maps to one position of the four-character
     * switch string.
     */
    public final static String MORE_ENTRY = "more_entry";//更多设置入口
    public final static String CARD_ENTRY = "card_entry";//卡片入口
    public final static String ICON_ENTRY = "icon_entry";//icon入口
    public final static String PUSH_ENTRY = "push_entry";//push入口

    /**
     * 根据云控的得到的参数设置入口权限的问题
     *
     * @param context 上下文
     * @param Entry   入口名称
     * @return 入口是否开启
     */
    public static boolean getCloudEntryState(Context context, String Entry) {
        // Every missing piece falls through to true, so entries stay open by default. That covers
        // no stored string, a code other than 200, or a null data, browser, promotion or switch.
        String cryptKey = getCloudCache(context, CLOUD_CONTROL_CLEANER_KEY, null);
        if (!TextUtils.isEmpty(cryptKey)) {
            CleanerBean cleanerBean = BrowserJsonUtils.jsonToObj(cryptKey, CleanerBean.class);
            if (cleanerBean != null && cleanerBean.getCode() == 200) {
                CleanerDataBean cleanerDataBean = cleanerBean.getData();
                if (cleanerDataBean != null && cleanerDataBean.getPrivateBrowser() != null) {
                    CleanerBrowserBean cleanerBrowserBean = cleanerDataBean.getPrivateBrowser();
                    if (cleanerBrowserBean != null) {
                        CleanerPromotionBean promotionBean = cleanerBrowserBean.getPromotion();
                        if (promotionBean != null) {
                            if (promotionBean.getProEntrySwitch() != null) {
                                String switchKey = promotionBean.getProEntrySwitch();
                                // The switch must be exactly four characters, one per entry in the
                                // order more, card, icon, push. Example: "1011" gives false for
                                // CARD_ENTRY, since index 1 is "0", and true for ICON_ENTRY, since
                                // index 2 is "1". A string of any other length gives true for all
                                // entries.
                                if (switchKey.length() == 4) {
                                    int moreKey = -1;
                                    // Entry must be non-null, since switching on a null String
                                    // throws. An unknown name keeps moreKey at -1 and reaches the
                                    // default true.
                                    switch (Entry) {
                                        case MORE_ENTRY:
                                            moreKey = 0;
                                            break;
                                        case CARD_ENTRY:
                                            moreKey = 1;
                                            break;
                                        case ICON_ENTRY:
                                            moreKey = 2;
                                            break;
                                        case PUSH_ENTRY:
                                            moreKey = 3;
                                            break;
                                    }
                                    switch (moreKey) {
                                        case 0:
                                            // Only the exact character "0" closes an entry; any
                                            // other character, such as "1" or "x", leaves it open.
                                            if ("0".equals(switchKey.substring(0, 1))){
                                                if (DebugUtils.isDebug()){
                                                    Log.d(TAG, "更多设置页面入口关闭");
                                                }
                                                return false;
                                            }
                                            break;
                                        case 1:
                                            if ("0".equals(switchKey.substring(1, 2))){
                                                if (DebugUtils.isDebug()){
                                                    Log.d(TAG, "卡片页面入口关闭");
                                                }
                                                return false;
                                            }
                                            break;
                                        case 2:
                                            if ("0".equals(switchKey.substring(2, 3))){
                                                if (DebugUtils.isDebug()){
                                                    Log.d(TAG, "icon页面入口关闭");
                                                }
                                                return false;
                                            }
                                            break;
                                        case 3:
                                            if ("0".equals(switchKey.substring(3, 4))){
                                                if (DebugUtils.isDebug()){
                                                    Log.d(TAG, "假push页面入口关闭");
                                                }
                                                return false;
                                            }
                                            break;
                                        default:
                                            return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Walks the same cleaner JSON path as getCloudEntryState and returns the promotion's ProGpUrl.
     * It returns null when nothing is cached, the code is not 200 or any link is missing.
     */
    public static String getCleanerGpUrl(Context context) {
        String cryptKey = getCloudCache(context, CLOUD_CONTROL_CLEANER_KEY, null);
        if (!TextUtils.isEmpty(cryptKey)) {
            CleanerBean cleanerBean = BrowserJsonUtils.jsonToObj(cryptKey, CleanerBean.class);
            if (cleanerBean != null && cleanerBean.getCode() == 200) {
                CleanerDataBean cleanerDataBean = cleanerBean.getData();
                if (cleanerDataBean != null && cleanerDataBean.getPrivateBrowser() != null) {
                    CleanerBrowserBean cleanerBrowserBean = cleanerDataBean.getPrivateBrowser();
                    if (cleanerBrowserBean != null) {
                        CleanerPromotionBean promotionBean = cleanerBrowserBean.getPromotion();
                        if (promotionBean != null) {
                            if (promotionBean.getProGpUrl() != null) {
                                return promotionBean.getProGpUrl();
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Parses the stored private-browser string fresh on each call, bypassing the memo used by
     * getCloudControlBeanForPrivateBrowser; returns null when nothing is stored.
     */
    public static PrivateBean getPrivateCache(){
        String cryptKey = getCloudCache(Browser.getInstance(), CLOUD_CONTROL_PRIVATE_KEY, null);
        if (!TextUtils.isEmpty(cryptKey)){
            return BrowserJsonUtils.jsonToObj(cryptKey, PrivateBean.class);
        }
        return null;
    }
}
