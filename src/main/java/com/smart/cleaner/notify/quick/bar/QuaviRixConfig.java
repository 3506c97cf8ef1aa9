/*
 * Singleton that holds the quick-bar item configuration, stored in the SharedPreferences file
 * "space_quick_notify". The chosen item ids are kept as a comma-separated string under
 * "quavirix_check". loadItems parses that string into checkIds and rebuilds the list of
 * QuaviRixBar states, passing the same checkIds list to every QuickBarState. getItems loads the
 * list lazily and falls back to the default ids when fewer than five items are selected.
 * setItemChecked edits checkIds, keeps "105" at index 5, saves the string and asks QuaviRixBar to
 * reset. The class also stores the enabled state and the guide flag, gates support by the last
 * character of the Android ID, and runs a one-time migration that adds "105".
 */
package com.smart.cleaner.notify.quick.bar;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.bean.QuickBarState;
import com.smart.cleaner.notify.quick.toolbar.InstalledAppChecker;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import app.config.CleanerConfig;
import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;
import app.res.color.DrawableRes;
import app.res.color.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 快捷开关栏的可配置项
 */
public class QuaviRixConfig {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile QuaviRixConfig instance;
    private SharedPreferences prefs;
    /**
     * Cached item list; an empty list means it has not been loaded yet.
     */
    private List<QuickBarState> items = new ArrayList<>();

    /**
     * Ordered selected ids parsed from "quavirix_check". The same list object is handed to every
     * QuickBarState, so edits here are visible through those states.
     */
    private LinkedList<String> checkIds = new LinkedList<>();
    /**
     * Scratch buffer shared by several methods; each one clears it before use.
     */
    private StringBuilder builder = new StringBuilder();;

    /**
     * Last characters of ANDROID_ID for which isSupportedDevice reports support; the match is
     * exact and case-sensitive.
     */
    private String[] androidIdSuffixes = new String[]{"2", "5", "8", "c"};

    /**
     * Builds "112,101,125,106,121,105", six ids with "105" at index 5, the position setItemChecked
     * keeps it at.
     */
    private String defaultCheckList() {
        builder.setLength(0);
        builder.append(112).append(",");
        builder.append(101).append(",");
        builder.append(125).append(",");
        builder.append(106).append(",");
        builder.append(121).append(",");
        builder.append(105);
        return builder.toString();
    }

    public static QuaviRixConfig getInstance() {
        if (instance == null) {
            synchronized (QuaviRixConfig.class) {
                if (instance == null) {
                    instance = new QuaviRixConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds items from scratch. The order of items follows the order of these adds, not the
     * order in checkIds. Some entries are added only when there is a SIM card, a high enough API
     * level, or a calendar, file manager or gallery app.
     */
    private void loadItems() {
        items.clear();
        // 读取排序后的itemid数组
        String checkString = getCheckString();
        // A stored empty string splits into one empty element, so checkIds would then hold a
        // single "".
        String[] idarray = checkString.split(",");
        checkIds.clear();
        for (String id : idarray) {
            checkIds.add(id);
        }
        items.add(new QuickBarState(112, StringRes.qnb_clean_up, checkIds,
                DrawableRes.qnb_junk_check_on, DrawableRes.qnb_junk_check_on));
        items.add(new QuickBarState(101, StringRes.qnb_boost, checkIds,
                DrawableRes.qnb_boost_check_on, DrawableRes.qnb_boost_check_off));
        items.add(new QuickBarState(102, StringRes.qnb_cpu, checkIds,
                DrawableRes.qnb_cpu_cool_on, DrawableRes.qnb_cpu_cool_off));
        items.add(new QuickBarState(103, StringRes.qnb_flashlight, checkIds,
                DrawableRes.flashlight_on, DrawableRes.flashlight_off));
        items.add(new QuickBarState(106, StringRes.qnb_wifi, checkIds,
                DrawableRes.qnb_wifi_check_on, DrawableRes.qnb_wifi_check_off));
        // 有SIM卡时显示移动数据项
        if(InstalledAppChecker.hasSimCard()){
            items.add(new QuickBarState(107, StringRes.qnb_mobiledata, checkIds,
                    DrawableRes.qnb_gprs_check_on, DrawableRes.qnb_gprs_check_off));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            items.add(new QuickBarState(115, StringRes.qnb_screenshot, checkIds,
                    DrawableRes.qnb_screenshot_check_on, DrawableRes.qnb_screenshot_check_off));
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            items.add(new QuickBarState(122, StringRes.qnb_bluetooth, checkIds,
                    DrawableRes.qnb_bluetooth_check_on, DrawableRes.qnb_bluetooth_check_off));
        }
        items.add(new QuickBarState(117, StringRes.qnb_clock, checkIds,
                DrawableRes.qnb_clock_check_on, DrawableRes.qnb_clock_check_off));
        // 日历没装过时不显示该项
        if(InstalledAppChecker.isCalendarInstalled()){
            items.add(new QuickBarState(118, StringRes.qnb_calendars, checkIds,
                    DrawableRes.qnb_calendar_check_on, DrawableRes.qnb_calendar_check_off));
        }
        items.add(new QuickBarState(119, StringRes.qnb_app_manager, checkIds,
                DrawableRes.qnb_appmgr_check_on, DrawableRes.qnb_appmgr_check_off));
        // 文件管理应用没装过时不显示该项
        if(InstalledAppChecker.isFileManagerInstalled()){
            items.add(new QuickBarState(120, StringRes.qnb_file_manager, checkIds,
                    DrawableRes.qnb_filemgr_check_on, DrawableRes.qnb_filemgr_check_off));
        }
        items.add(new QuickBarState(121, StringRes.qnb_browser, checkIds,
                DrawableRes.qnb_browser_check_on, DrawableRes.qnb_browser_check_off));
        // 相册应用没装过时不显示该项
        if(InstalledAppChecker.isGalleryInstalled()){
            items.add(new QuickBarState(116, StringRes.qnb_albums, checkIds,
                    DrawableRes.qnb_albums_check_on, DrawableRes.qnb_albums_check_off));
        }
        items.add(new QuickBarState(123, StringRes.txt_weather, checkIds,
                DrawableRes.qnb_weather_check_on, DrawableRes.qnb_weather_check_off));
        items.add(new QuickBarState(125, StringRes.qnb_saved_battery, checkIds,
                DrawableRes.qnb_saved_battery_icon_on, DrawableRes.qnb_saved_battery_icon_off));
        items.add(new QuickBarState(124, StringRes.qnb_game_boost, checkIds,
                DrawableRes.qnb_game_booster_on, DrawableRes.qnb_game_booster_off));
    }

    /**
     * 设置选中项
     *
     * @param checkString
     */
    public void setCheckString(String checkString) {
        // Only the stored string changes; checkIds and items stay as they are until loadItems runs
        // again.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("quavirix_check", checkString);
        PreferenceUtil.commitAsync(editor);
    }

    public void setEnabled(int enabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("quavirix_enable", enabled);
        PreferenceUtil.commitAsync(editor);
        // Enabling with value 1 also sets the "show new" flag to true.
        if(enabled == 1){
            setNotifyShowNew(true);
        }
    }

    public void setNotifyShowNew(boolean enabled) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("is_notify_show_new", enabled);
        PreferenceUtil.commitAsync(editor);
    }

    /**
     * 菜单项
     *
     * @return
     */
    public List<QuickBarState> getItems() {
        // Runs only while nothing is cached; later calls return the same list even if the stored
        // string has changed. When fewer than five loaded items report selected, the default list
        // is saved, items are rebuilt and the bar is told to reset.
        if (items.size() == 0) {
            loadItems();
            int selectedCount = 0;
            for (QuickBarState item : items) {
                if (item.selected) {
                    selectedCount++;
                }
            }
            if (selectedCount < 5) {
                setCheckString(defaultCheckList());
                loadItems();
                QuaviRixBar.getInstance().resetItems();
            }
        }
        return items;
    }

    /**
     * 是否打开
     *
     * @return
     */
    public int getEnabledState() {
        boolean isSupport = getInstance().isSupportedDevice();
        // An unset value reads as 1, meaning enabled.
        int state = getPrefs().getInt("quavirix_enable", 1);
        // 不支持的设备上，非1的状态一律视为0
        if(!isSupport && state != 1){
            state = 0;
        }
        return state;
    }
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("space_quick_notify", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 设置新手引导浮层是否显示过
     *
     * @param flag
     */
    public void setGuideShown(boolean flag) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean("quickbar_guide", flag);
        PreferenceUtil.commitAsync(editor);
    }

    /**
     * 新手引导是否显示过
     *
     * @return
     */
    public boolean isGuideShown() {
        // Reads true when the flag was never written.
        return getPrefs().getBoolean("quickbar_guide", true);
    }

    public boolean isSupportedDevice() {
        boolean enabled = true;
        // 测试环境下始终支持此功能
        if(!AppConfig.isTest()){
            enabled = false;
            try {
                String androidId = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // 取androidid最后一位，落在androidIdSuffixes中的设备才支持此功能
                if (!TextUtils.isEmpty(androidId)) {
                    String subId = androidId.substring(androidId.length() - 1, androidId.length());
                    enabled = Arrays.asList(androidIdSuffixes).contains(subId);
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
        }
        return enabled;
    }

    /**
     * 一次性迁移：已有配置中缺少105项时将其补上
     */
    public void migrateSettings() {
        // 执行一次
        boolean isFirstLaunch = CleanerConfig.getInstance(SpaceApplication.getInstance()).getBoolean("settingInit", false);
        // "settingInit" false means the migration has not run yet. It is set to true at the end
        // whether or not anything changed, so later calls skip the work.
        if(!isFirstLaunch){
            // 升级前已经配置过时
            String checkList = getPrefs().getString("quavirix_check", "");
            // Only an already saved string is migrated; without one, reads fall back to the
            // default list, which already contains "105".
            if(!TextUtils.isEmpty(checkList)){
                loadItems();
                // 缺少105项时插到下标5，不足时追加到末尾
                if(!checkIds.contains("105")){
                    builder.setLength(0);
                    // With more than five ids, "105" goes to index 5; for example,
                    // [112,101,125,106,121,122] becomes 112,101,125,106,121,105,122. With exactly
                    // five it is appended, which is also index 5; with fewer it goes to the end.
                    if(checkIds.size() > 5){
                        checkIds.add(5, "105");
                    }else {
                        checkIds.add("105");
                    }
                    for(String item : checkIds){
                        builder.append(item).append(",");
                    }
                    String checkStr = builder.toString();
                    if(!TextUtils.isEmpty(checkStr)){
                        // substring drops the trailing comma added after the last id.
                        setCheckString(builder.substring(0, checkStr.length() - 1));
                    }
                }
            }
            CleanerConfig.getInstance(SpaceApplication.getInstance()).putBoolean("settingInit", true);
        }
    }

    /**
     * 读取存储的配置项id字符串（逗号分隔）
     * @return
     */

    public String getCheckString() {
        // Falls back to the default list when nothing is stored, without saving it.
        return getPrefs().getString("quavirix_check", defaultCheckList());
    }
    /**
     * 点击后保存到配置表中
     * @param checked
     * @param id
     */
    public void setItemChecked(boolean checked, int id){
        // Checking an id that is already present, or unchecking one that is absent, returns early
        // without saving or resetting.
        if(checked){
            if(!checkIds.contains(String.valueOf(id))){
                checkIds.add(String.valueOf(id));
            }else {
                return;
            }
        }else {
            if(checkIds.contains(String.valueOf(id))){
                checkIds.remove(String.valueOf(id));
            }else {
                return;
            }
        }
        builder.setLength(0);
        // 固定105项在下标5
        int firstIgnoreIndex = checkIds.indexOf("105");
        if(firstIgnoreIndex != 5 && firstIgnoreIndex > -1){
            checkIds.remove(firstIgnoreIndex);
            checkIds.add(Math.min(5, checkIds.size()), "105");
        }
        for(String item : checkIds){
            builder.append(item).append(",");
        }
        String checkStr = builder.toString();
        // If every id was removed, the buffer is empty, so nothing is saved and the bar is not
        // reset.
        if(!TextUtils.isEmpty(checkStr)){
            setCheckString(builder.substring(0, checkStr.length() - 1));
            QuaviRixBar.getInstance().resetItems();
        }
    }

    /**
     * 获取选中的item个数
     * @return
     */
    public int getItemCount() {
        // getItems runs first so that a too-short selection is replaced by the default list before
        // counting. The count comes from the stored string, not from items: for example,
        // "112,101,105" gives 3, and an empty string still gives 1.
        getItems();
        String checkString = getCheckString();
        String[] idarray = checkString.split(",");
        return idarray.length;
    }

    /**
     * 是否是核心项
     * @param id
     * @return
     */
    public boolean isCoreItem(int id) {
        boolean isCore = false;
        // Only the junk, boost and saved-battery type ids count as core items.
        if(id == NotifyTypeBean.TYPE_JUNK || id == NotifyTypeBean.TYPE_BOOST || id == NotifyTypeBean.TYPE_SAVED_BATTERY) {
            isCore = true;
        }
        return isCore;
    }


}
