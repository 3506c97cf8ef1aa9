/*
 * Builds the quick bar's item list from a comma-separated id string held by QuaviRixConfig, and
 * stores two per-day display records in preferences. buildItemList splits that string, passes the
 * tokens to RecommendAppManager.buildAppList and maps each returned id to one new item object,
 * keeping the returned order. loadItemList wraps it so any exception yields null. findItemById and
 * getRowTag search the list from QuaviRixBar.reloadItems, so every lookup builds fresh item
 * objects. QuaviRixBar reads the CPU and junk records to decide whether to highlight those items.
 */
package com.smart.cleaner.notify.quick.bar;

import android.os.Build;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.toggle.BrowserItem;
import com.smart.cleaner.notify.quick.toggle.CleanUpItem;
import com.smart.cleaner.notify.quick.toggle.CpuItem;
import com.smart.cleaner.notify.quick.toggle.FlashLightItem;
import com.smart.cleaner.notify.quick.toggle.MoreItem;
import com.smart.cleaner.notify.quick.toggle.NotifyCleaner;
import com.smart.cleaner.notify.quick.toggle.BoostItem;
import com.smart.cleaner.notify.quick.toggle.AlbumItem;
import com.smart.cleaner.notify.quick.toggle.AlarmItem;
import com.smart.cleaner.notify.quick.toggle.CalendarItem;
import com.smart.cleaner.notify.quick.toggle.AppManagerItem;
import com.smart.cleaner.notify.quick.toggle.FileManagerItem;
import com.smart.cleaner.notify.quick.toggle.BluetoothItem;
import com.smart.cleaner.notify.quick.toggle.GameBoostItem;
import com.smart.cleaner.notify.quick.toggle.SavedBatteryItem;
import com.smart.cleaner.notify.quick.toggle.ScreenshotItem;
import com.smart.cleaner.notify.quick.toggle.WeatherItem;
import com.smart.cleaner.notify.quick.toggle.WifiItem;
import com.smart.cleaner.notify.quick.toolbar.RecommendAppManager;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

public class ItemFactory {

    /**
     * 创建快捷条目列表
     */
    public static List<QuickItem> buildItemList() {

        // A null string here would throw at split; loadItemList catches that and returns null.
        String checkStr = QuaviRixConfig.getInstance().getCheckString();
        if (DebugFlag.isEnabled()) {
            Log.e("thisistest..", "checkStr..." + checkStr);
        }
        // Java's split drops trailing empty tokens, so "1,2," gives two tokens, while an empty
        // string gives one empty token.
        String[] array = checkStr.split(",");
        List<QuickItem> items = new ArrayList<QuickItem>();

        // The ids actually used, and their order, come from buildAppList; a null or empty result
        // leaves the returned list empty.
        List<String> list = RecommendAppManager.buildAppList(BaseApplication.getContext(), array);
        if (list != null && list.size() > 0) {
            for (String s : list) {
                // An id matching none of the type constants below falls through every branch and
                // adds nothing, so the result can be shorter than the id list.
                int id = StringUtils.toInt(s);
                if (id == NotifyTypeBean.TYPE_JUNK) {
                    items.add(new CleanUpItem());
                } else if (id == NotifyTypeBean.TYPE_BOOST) {
                    items.add(new BoostItem());
                } else if (id == NotifyTypeBean.TYPE_CPU) {
                    items.add(new CpuItem());
                } else if (id == NotifyTypeBean.TYPE_FLASH_LIGHT) {
                    items.add(new FlashLightItem());
                } else if (id == NotifyTypeBean.TYPE_WIFI) {
                    items.add(new WifiItem());
                } else if (id == NotifyTypeBean.TYPE_ALBUM) {
                    items.add(new AlbumItem());
                } else if (id == NotifyTypeBean.TYPE_ALARM) {
                    items.add(new AlarmItem());
                } else if (id == NotifyTypeBean.TYPE_CALANDAR) {
                    items.add(new CalendarItem());
                } else if (id == NotifyTypeBean.TYPE_APP_MGR) {
                    items.add(new AppManagerItem());
                } else if (id == NotifyTypeBean.TYPE_FILE_MGR) {
                    items.add(new FileManagerItem());
                } else if (id == NotifyTypeBean.TYPE_BROWSER) {
                    items.add(new BrowserItem());
                } else if (id == NotifyTypeBean.TYPE_SCREEN_SHORT) {
                    items.add(new ScreenshotItem());
                } else if (id == NotifyTypeBean.TYPE_BLUETOOTH) {
                    // Bluetooth is added only on API 18 (JELLY_BEAN_MR2) and later; on older
                    // devices that id is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        items.add(new BluetoothItem());
                    }
                } else if (id == NotifyTypeBean.TYPE_MOBILE_DATA) {
                    // The mobile-data type is filled by a NotifyCleaner item.
                    items.add(new NotifyCleaner());
                } else if (id == NotifyTypeBean.TYPE_WEATHER) {
                    //天气接入
                    items.add(new WeatherItem());
                } else if (id == NotifyTypeBean.TYPE_SAVED_BATTERY) {
                    //省电加入
                    items.add(new SavedBatteryItem());
                } else if (id == NotifyTypeBean.TYPE_GAME_BOOST) {
                    items.add(new GameBoostItem());
                } else if (id == NotifyTypeBean.TYPE_MORE) {
                    items.add(new MoreItem());
                }

            }

        }
        return items;
    }

    // 获取notificationbar 所有快捷条目
    public static List<QuickItem> loadItemList() {

        // Stays null if buildItemList throws, so callers must handle both null and an empty list.
        List<QuickItem> items = null;

        try {

            items = buildItemList();

            if (DebugFlag.isEnabled()) {
                Logger2.info("thisistest", "item list size = %s", items.size());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;

    }

    public static String getCpuTimes() {

        // The value has the form "millis,count" and is parsed by QuaviRixBar.shouldShowCpu; the
        // empty default counts as no record, which lets the CPU highlight show.
        return PrefUtils.getString(BaseApplication.getContext(), "QUICKNOTIFYBAR_CPU_TIMES", "");
    }

    public static String getJunkTimes() {
        return PrefUtils.getString(BaseApplication.getContext(), "QUICKNOTIFYBAR_JUNK_TIMES", "");
    }

    /**
     * Callers must keep the "millis,count" form: a value without a comma counts as no record, and
     * one with unparseable numbers suppresses the junk highlight.
     */
    public static void setJunkTimes(String times) {
        PrefUtils.putString(BaseApplication.getContext(), "QUICKNOTIFYBAR_JUNK_TIMES", times);
    }

    public static QuickItem findItemById(int id) {
        QuickItem quickItem = null;

        // Each lookup reloads, so the match is a new object, not the instance bound into the
        // notification. Null is returned when the list is null or no id matches; with duplicate
        // ids the first match wins.
        List<QuickItem> mList = QuaviRixBar.getInstance().reloadItems();
        if (mList != null) {
            for (QuickItem item : mList) {
                if (id == item.getId()) {
                    quickItem = item;
                    break;
                }
            }
        }

        return quickItem;
    }

    public static void setCpuTimes(String times) {
        PrefUtils.putString(BaseApplication.getContext(), "QUICKNOTIFYBAR_CPU_TIMES", times);
    }

    public static String getRowTag(QuickItem item) {
        int index = 0;
        // Reloading here also replaces QuaviRixBar's current item list.
        List<QuickItem> mList = QuaviRixBar.getInstance().reloadItems();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == item.getId()) {
                    index = i;
                    break;
                }
            }
        }
        // Positions 0 to 5 belong to the first notification row; for example, position 7 gives
        // "2". An item that is not in the list keeps index 0 and is tagged "1".
        if (index < 6) {
            return "1";
        } else {
            return "2";
        }
    }

}
