/*
 * Keeps the cloud-control configuration in the private "share" preferences: each section is one
 * JSON string under its own key, alongside a few plain flags and counters. Setters serialise a
 * bean with Gson, or with the bean's own toJson for the notice bar, dialog and toast, and getters
 * parse it back on each call. Parse and write failures are caught and printed, so getters answer
 * null rather than throw. Only the cleaning-rules and game-box getters fall back to a default bean
 * instead. The game-box bean is also held in memory after its first read, and setGameBoxBean
 * replaces that copy together with the stored text.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.control.bean.CloudControlAdvertisementBean;
import com.smart.cleaner.setting.control.bean.CloudControlAutoAccelerationBean;
import com.smart.cleaner.setting.control.bean.CloudControlBatterySaverBean;
import com.smart.cleaner.setting.control.bean.CloudControlCleaningRulesBean;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.control.bean.CloudControlGameBoxBean;
import com.smart.cleaner.setting.control.bean.CloudControlMobAdBean;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeDialogBean;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeToastBean;
import com.smart.cleaner.setting.control.bean.CloudControlPopWindowBean;
import com.smart.cleaner.setting.control.bean.CloudControlRubbishBean;
import com.smart.cleaner.setting.control.bean.CloudControlScreenLockBean;
import com.smart.cleaner.setting.control.bean.CloudControlSettingBean;
import com.smart.cleaner.setting.control.bean.CloudControlWordingBean;
import com.smart.cleaner.setting.rate.RateConfig;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import org.json.JSONObject;

public class CloudControlCache  extends PrefsHelper {
    private static final String TAG = "n";
    private static CloudControlCache instance;

    /**
     * Opened lazily by getPrefs and reused for every later access.
     */
    private SharedPreferences preferences;

    /**
     * In-memory copy of the game-box bean; null until first read or set, after which
     * getGameBoxBean no longer reads the preference.
     */
    private CloudControlGameBoxBean gameBox;

    private CloudControlCache(){
    }

    public static CloudControlCache getInstance(){
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock keeps two threads that both saw null from each building one.
        if(instance == null){
            synchronized (CloudControlCache.class){
                if(instance == null){
                    instance = new CloudControlCache();
                }
            }
        }
        return  instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opened on first use rather than in the constructor, so the application context is only
        // needed once preferences are touched; a null context at that moment would throw here.
        if(preferences == null){
            preferences = BaseApplication.getContext().getSharedPreferences("share",Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public CloudControlBatterySaverBean getBatterySaverBean(){
        try {
            // A missing key and an empty string both answer null without reaching Gson. A stored
            // "null", as written by setBatterySaverBean(null), passes this check and Gson turns it
            // back into null.
            String json = getString("cloud_common_control_battery_saver",null);
            if(TextUtils.isEmpty(json)) return null;
            return new Gson().fromJson(json,CloudControlBatterySaverBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setBatterySaverBean(CloudControlBatterySaverBean cloudControlBatterySaverBean){
        try {
            putString("cloud_common_control_battery_saver",new Gson().toJson(cloudControlBatterySaverBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取云操控-内存清理配置中心信息
     */
    public CloudControlCleaningRulesBean getCleaningRulesBean(){
        CloudControlCleaningRulesBean cloudControlCleaningRulesBean = null;
        try {
            String json = getString("cloud_control_cleaning_rules", null);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // Only the authorization object's three integers are read, and any other field in
                // the stored JSON is ignored. A missing "authorization" leaves authJSON null, so
                // the next line throws and the catch lets the default below take over. Numbers
                // missing inside it read as 0 through optInt.
                JSONObject authJSON = jsonObject.optJSONObject("authorization");
                CloudControlCleaningRulesBean rulesBean = new CloudControlCleaningRulesBean();
                rulesBean.authorization.failureTimes = authJSON.optInt("failureTimes");
                rulesBean.authorization.sizeThreshold = authJSON.optInt("sizeThreshold");
                rulesBean.authorization.longestTime = authJSON.optInt("longestTime");
                cloudControlCleaningRulesBean = rulesBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //为null刚给默认值
        if (cloudControlCleaningRulesBean == null) {
            cloudControlCleaningRulesBean = new CloudControlCleaningRulesBean();
            cloudControlCleaningRulesBean.authorization = CloudControlCleaningRulesBean.Authorization.createDefualtAuthorization();
        }
        if(DebugFlag.isEnabled()){
            Log.i(TAG, "getCloudControlCleaningRulesBean: " + cloudControlCleaningRulesBean.toString());
        }
        return cloudControlCleaningRulesBean;
    }

    //修改内存清理配置信息
    public void setCleaningRulesBean(CloudControlCleaningRulesBean cloudControlCleaningRulesBean) {
        try {
            // Written whole with Gson, though the getter reads back only
            // authorization.failureTimes, sizeThreshold and longestTime.
            putString("cloud_control_cleaning_rules",new Gson().toJson(cloudControlCleaningRulesBean));
        } catch (Exception e) {
            e.printStackTrace(  );
        }
    }



    /**
     * 获取游戏盒子云操控配置
     */
    public CloudControlGameBoxBean getGameBoxBean(){
        // Only the first call, or the first after setGameBoxBean(null), reaches the preference;
        // later calls return the held bean even if other code rewrites the key directly.
        if(gameBox == null){
            try {
                String json = getString("cloud_common_control_game_box",null);
                if(!TextUtils.isEmpty(json)){
                    gameBox = new Gson().fromJson(json,CloudControlGameBoxBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace(  );
            }
        }
        // Never returns null: an absent, empty or unparsable value yields a fresh default bean,
        // which is then held for later calls without being written back.
        if(gameBox == null){
            gameBox = new CloudControlGameBoxBean();
        }
        return gameBox;
    }

    public void setGameBoxBean(CloudControlGameBoxBean bean){
        try {
            // The memory copy is set before the write, so it changes even when serialising fails.
            // Passing null stores the text "null"; the next getGameBoxBean reads that back as null
            // and falls through to a new default.
            this.gameBox = bean;
            putString("cloud_common_control_game_box",new Gson().toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public CloudControlDisplayBean getDisplayBean(){
        try{
            // A default of "" here and null elsewhere behave alike, because TextUtils.isEmpty
            // treats both as empty.
            String json = getString("cloud_common_control_display","") ;
            if(!TextUtils.isEmpty(json)){
                return new Gson().fromJson(json,CloudControlDisplayBean.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void setDisplayBean(CloudControlDisplayBean displayBean){
        try {
            // A null bean is ignored, so the stored display config is kept rather than cleared.
            if(displayBean == null)return;
            String json = new Gson().toJson(displayBean);
            putString("cloud_common_control_display",json);
            // The stored JSON is echoed to the log only when the debug flag is on.
            if(DebugFlag.isEnabled()){
                Logger2.debug("Display",json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CloudControlNoticeBarBean getNoticeBarBean(){
        try {
            String json = getString("cloud_common_control_noticebar","");
            if(!TextUtils.isEmpty(json)){
                // The bean's own fromJson parses this section; any exception it throws is caught
                // and the getter answers null.
                return CloudControlNoticeBarBean.fromJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace(  );
        }
        return null;
    }

    public void setNoticeBarBean(CloudControlNoticeBarBean bean){
        if( bean != null){
            try {
                // The bean serialises itself rather than through Gson. On failure the stack trace
                // is printed and, in debug builds, the message is also logged under NoticeBar.
                String json = bean.toJson();
                putString("cloud_common_control_noticebar",json);
                if(DebugFlag.isEnabled()){
                    Logger2.debug("NoticeBar",json);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if(DebugFlag.isEnabled()) {
                    Logger2.error("NoticeBar", "setCloudControlInfoForNoticeBar:" + e.getMessage());
                }

            }
        }
    }

    public CloudControlNoticeDialogBean getNoticeDialogBean(){
        try {
            String json = getString("cloud_common_control_notice_dialog","");
            if(!TextUtils.isEmpty(json)){
                return CloudControlNoticeDialogBean.fromJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace(  );
        }
        return null;
    }

    public void setNoticeDialogBean(CloudControlNoticeDialogBean bean){
        if( bean != null){
            try {
                String json = bean.toJson();
                putString("cloud_common_control_notice_dialog",json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CloudControlNoticeToastBean getNoticeToastBean(){
        try {
            String json = getString("cloud_common_control_notice_toast","");
            if(!TextUtils.isEmpty(json)){
                return CloudControlNoticeToastBean.fromJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace(  );
        }
        return null;
    }

    public void setNoticeToastBean(CloudControlNoticeToastBean bean){
        if( bean != null){
            try {
                String json = bean.toJson();
                putString("cloud_common_control_notice_toast",json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPopWindowBean(CloudControlPopWindowBean bean){
        if( bean != null){
            try {
                String json = new Gson().toJson(bean);
                putString("cloud_common_control_popwindow",json);
                // The config is stored first and then pushed into GrayConfig and RateConfig. If
                // storing throws, neither is applied; if the first apply throws, the second is
                // skipped while the JSON stays saved.
                GrayConfig.startOneKeySpeed(bean.oneKeySpeed);
                RateConfig.applyPopWindowConfig(bean.gp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CloudControlWordingBean getWordingBean() {
        try{
            String json = getString("cloud_common_control_wording","") ;
            if(!TextUtils.isEmpty(json)){
                return new Gson().fromJson(json,CloudControlWordingBean.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void setWordingBean(CloudControlWordingBean bean){
        if( bean != null){
            try {
                putString("cloud_common_control_wording",new Gson().toJson(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isEnterApp(){
        // Defaults to true, so an install with nothing stored reads as entering the app until
        // setEnterApp(false) is written.
        return getBoolean("enterApp",true);
    }

    public void setEnterApp(boolean enterApp){
        putBoolean("enterApp", enterApp);
    }

    public void setLastLoadTime(long lastLoadTime){
        putLong("last_load_time", lastLoadTime);
    }

    public void setAdvertisementBean(CloudControlAdvertisementBean advertisementBean){
        if(advertisementBean != null) {
            try {
                putString("cloud_control_advertisement_bean",new Gson().toJson(advertisementBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public CloudControlAutoAccelerationBean getAutoAccelerationBean() {
        try {
            String json = getString("cloud_common_control_auto_acceleration", null);
            // Only null is screened here, not an empty string; Gson returns null for empty input,
            // so that case also answers null.
            return json == null ? null : new Gson().fromJson(json, CloudControlAutoAccelerationBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setAutoAccelerationBean(CloudControlAutoAccelerationBean bean) {
        try {
            // A null bean is not screened, so it is stored as the text "null", which the getter
            // turns back into null.
            String json = new Gson().toJson(bean);
            putString("cloud_common_control_auto_acceleration", json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSettingBean(CloudControlSettingBean bean) {
        try {
            String json = new Gson().toJson(bean);
            putString("cloud_common_control_setting", json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isShowJunkTip() {
        // True until setShowJunkTip(false) has been stored, so the tip shows once.
        return getBoolean("show_junk_tip", true);
    }

    public void setShowJunkTip(boolean showJunkTip) {
        putBoolean("show_junk_tip", showJunkTip);
    }

    public void setJunkScan(int junkScan) {
        putInt("junkScan", junkScan);
    }

    public int getJunkScan(){
        // 0 until a scan value has been stored.
        return getInt("junkScan", 0);
    }

    public int getVersion(){
        // 0 until setVersion has stored a value.
        return getInt("version", 0);
    }

    //设置配置更新版本号
    public void setVersion(int version) {
        putInt("version", version);
    }

    public String getLoadLang() {
        // Empty string until a language has been stored.
        return getString("cloud_common_control_load_lang", "");
    }

    public void setLoadLang(String lang) {
        putString("cloud_common_control_load_lang", lang);
    }

    public CloudControlScreenLockBean getScreenLockBean() {
        try{
            // A missing key and an empty string both answer null before Gson is called; unparsable
            // text is caught below and also answers null.
            String json = getString("cloud_control_screen_lock_bean", null);
            if(TextUtils.isEmpty(json)){
                return null;
            }
            return new Gson().fromJson(json, CloudControlScreenLockBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void setScreenLockBean(CloudControlScreenLockBean bean){
        try {
            // With no null check, a null bean is stored as "null" and getScreenLockBean then
            // answers null.
            String json = new Gson().toJson(bean);
            putString("cloud_control_screen_lock_bean", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置垃圾清除页相关配置
     */
    public void setRubbishBean(CloudControlRubbishBean rubbishBean) {
        try {
            // Serialised with Gson without a null check, so a null bean is stored as the text
            // "null".
            String json = new Gson().toJson(rubbishBean);
            putString("cloud_common_control_rubbish", json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setMobvistaAdBean(CloudControlMobAdBean bean){
        try {
            String json = new Gson().toJson(bean);
            putString("cloud_control_mobvista_ad_bean", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLastVersionName(String lastVersionName){
        putString("last_version_name", lastVersionName);
    }
}
