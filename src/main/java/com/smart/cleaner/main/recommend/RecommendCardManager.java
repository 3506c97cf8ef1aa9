/*
 * Singleton store for the home page recommendation cards. The "recommend_card_sp" preferences file
 * holds the per-card show counters, click flags, the last recommendation time, the running total
 * of shows and the install date, all written through the SharedPrefsHelper put methods. Their
 * limits come from the cloud notice bar config: each max-times getter calls getHomepageCard, which
 * reloads the bean from CloudControlCache, and uses a fixed default when the card or its field is
 * missing or empty. No method here compares a count with its limit or increments a counter.
 */
package com.smart.cleaner.main.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.notify.push.appunused.AppMgtNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class RecommendCardManager extends CardParamBase {

    /**
     * Created once by getInstance; the private constructor stops other code from making a second
     * store.
     */
    private static RecommendCardManager instance;

    private SharedPreferences recommendPrefs;

    private RecommendCardManager() {
    }

    public static RecommendCardManager getInstance() {
        if (instance == null) {
            // Double-checked creation that locks on the AppMgtNotifyConfig class object, so this
            // block contends with any other code synchronizing on that class.
            synchronized (AppMgtNotifyConfig.class) {
                if (instance == null) {
                    instance = new RecommendCardManager();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opened on the first get or put and reused afterwards.
        if (recommendPrefs == null) {
            Context ctx = BaseApplication.getContext();
            recommendPrefs = ctx.getSharedPreferences("recommend_card_sp", Context.MODE_PRIVATE);
        }
        return recommendPrefs;
    }

    /**
     * 垃圾清理
     */
    public void setJunkCleanClicked(boolean value) {
        // Read back by isJunkCleanClicked, which defaults to false.
        putBoolean("is_already_click_junkclean", value);
    }

    public boolean isJunkCleanClicked() {
        return getBoolean("is_already_click_junkclean", false);
    }

    /**
     * 省电
     */
    public void setBatterySaverClicked(boolean value) {
        putBoolean("is_already_click_batterysaver", value);
    }

    /**
     * 最后一次推荐卡片的展示日期
     */
    public void setLastRecommendTime(String time) {
        // Stored as the caller's string unchanged; getLastRecommendTime returns "" until something
        // is written, so an empty result means no time was set.
        putString("last_recommend_time", time);
    }

    /**
     * 当前总共已展示的次数
     */
    public void setCurrTotalShowCount(long count) {
        // Kept as a long, unlike the int per-card counts; getCurrTotalShowCount reads 0 until the
        // first write.
        putLong("recommend_curr_total_show_count", count);
    }

    /**
     * 应用安装日期
     */
    public void setAppInstallDate(long date) {
        // InstallDateManager.getInstallDate reads this key from the same store with default 0, so
        // both sides must keep the "app_install_date" name. The unit is whatever the caller
        // passes.
        putLong("app_install_date", date);
    }

    /**
     * Each show-count setter writes its own "recommend_..._show_count" int key, and the matching
     * getter reads it with default 0. The value replaces the stored one rather than adding to it.
     */
    public void setSmartCharingShowCount(int count) {
        putInt("recommend_smartcharing_show_count", count);
    }

    public void setCpuCoolShowCount(int count) {
        putInt("recommend_cpucool_show_count", count);
    }

    public void setAppLockShowCount(int count) {
        putInt("recommend_applock_show_count", count);
    }

    /**
     * Same key as getApplock2ShowCount below, despite the different capitalization of the method
     * names.
     */
    public void setAppLock2ShowCount(int count){
        putInt("recommend_applock2_show_count", count);
    }

    public void setAntivirusShowCount(int count) {
        putInt("recommend_antivirus_show_count", count);
    }

    public void setCameraShowCount(int count) {
        putInt("recommend_camera_show_count", count);
    }

    public void setBatteryShowCount(int count) {
        putInt("recommend_battery_show_count", count);
    }

    public void setGameBoostShowCount(int count) {
        putInt("recommend_gameboost_show_count", count);
    }

    public void setPBrowserShowCount(int count) {
        putInt("recommend_pbrowser_show_count", count);
    }

    public void setMiniBrowserShowCount(int count) {
        putInt("recommend_minibrowser_show_count", count);
    }

    public void setNotifyShowCount(int count) {
        putInt("recommend_notify_show_count", count);
    }

    public void setFirstInMainFragment(boolean value) {
        putBoolean("is_first_in_main_fragment", value);
    }

    public void setHomepageEntryClicked() {
        // Only ever writes true; no method here resets it, and isHomepageEntryClicked reads false
        // until this runs.
        putBoolean("is_clicked_homepage_entry", true);
    }

    public void setToolsEntryClicked() {
        putBoolean("is_clicked_tools_entry", true);
    }

    public boolean isHomepageEntryClicked() {
        return getBoolean("is_clicked_homepage_entry", false);
    }

    public boolean isFirstInMainFragment() {
        // Default true, so a fresh store reports a first visit until setFirstInMainFragment(false)
        // is written.
        return getBoolean("is_first_in_main_fragment", true);
    }

    public long getCurrTotalShowCount() {
        return getLong("recommend_curr_total_show_count", 0);
    }

    public int getSmartCharingShowCount() {
        return getInt("recommend_smartcharing_show_count", 0);
    }

    public int getCpuCoolShowCount() {
        return getInt("recommend_cpucool_show_count", 0);
    }

    public int getAppLockShowCount(){
        return getInt("recommend_applock_show_count", 0);
    }

    public int getApplock2ShowCount(){
        return getInt("recommend_applock2_show_count", 0);
    }

    public int getAntivirusShowCount() {
        return getInt("recommend_antivirus_show_count", 0);
    }

    public int getCameraShowCount() {
        return getInt("recommend_camera_show_count", 0);
    }

    public int getBatteryShowCount() {
        return getInt("recommend_battery_show_count", 0);
    }

    public int getGameBoostShowCount() {
        return getInt("recommend_gameboost_show_count", 0);
    }

    public int getPBrowserShowCount() {
        return getInt("recommend_pbrowser_show_count", 0);
    }

    public int getMiniBrowserShowCount() {
        return getInt("recommend_minibrowser_show_count", 0);
    }

    public int getNotifyShowCount() {
        return getInt("recommend_notify_show_count", 0);
    }

    public String getLastRecommendTime() {
        return getString("last_recommend_time", "");
    }

    public CloudControlNoticeBarBean.HomepageCardBean getHomepageCard() {
        // loadCardBean is called on every read because the overridden getPrefs never triggers it;
        // the bean is null when the cache holds none.
        loadCardBean();
        CloudControlNoticeBarBean bean = cardBean;
        if (bean != null) {
            // The bean's homepageCard field may itself be null, and every limit getter checks for
            // that.
            return bean.homepageCard;
        }
        return null;
    }

    /**
     * 总共允许推荐的次数
     */
    public int getMaxRecommendTimes() {
        // Fallback of 40 total recommendations. For example, a missing bean, a null card or a
        // maxRecommendTimes of "" all return 40. A non-empty string goes to StringUtils.toInt, and
        // its result is returned with no range check here.
        int times = 40;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.maxRecommendTimes)) {
            String str = card.maxRecommendTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getSmartCharingMaxTimes() {
        // The per-card getters below follow the same pattern with a default of 2, except
        // getAppLockMaxTimes at 1 and getStartCard at 0. Each call reloads and reparses the
        // config.
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.smartcharingmaxtimes)) {
            String str = card.smartcharingmaxtimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getCpuCoolMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.cpucoolMaxTimes)) {
            String str = card.cpucoolMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getAppLockMaxTimes() {
        // Default of 1, the only per-card limit below 2 when the config leaves applockmaxtimes
        // empty.
        int times = 1;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.applockmaxtimes)) {
            String str = card.applockmaxtimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getApplock2MaxTimes(){
        // Reads applock2MaxTimes, a config field separate from applockmaxtimes, with its own
        // default of 2.
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.applock2MaxTimes)) {
            String str = card.applock2MaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getAntivirusMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.antivirusmaxtimes)) {
            String str = card.antivirusmaxtimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getCameraMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.cameraMaxTimes)) {
            String str = card.cameraMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getBatteryMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.batteryMaxTimes)) {
            String str = card.batteryMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getGameBoostMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.gameboostMaxTimes)) {
            String str = card.gameboostMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getPbrowserMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.pbrowserMaxTimes)) {
            String str = card.pbrowserMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getMiniBrowserMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.minibrowserMaxTimes)) {
            String str = card.minibrowserMaxTimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getNotificationCleanMaxTimes() {
        int times = 2;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.notificationcleanmaxtimes)) {
            String str = card.notificationcleanmaxtimes;
            if (!TextUtils.isEmpty(str)) {
                times = StringUtils.toInt(str);
            }
        }
        return times;
    }

    public int getStartCard() {
        // Same fallback pattern, but the default is 0; a non-empty startcard string goes through
        // StringUtils.toInt like the limits above.
        int start = 0;
        CloudControlNoticeBarBean.HomepageCardBean card = getHomepageCard();
        if (card != null && !TextUtils.isEmpty(card.startcard)) {
            String str = card.startcard;
            if (!TextUtils.isEmpty(str)) {
                start = StringUtils.toInt(str);
            }
        }
        return start;
    }

}
