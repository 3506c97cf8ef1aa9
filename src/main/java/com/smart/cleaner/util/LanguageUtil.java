/*
 * Reads language settings from the LanguageConfig that the CloudConfigManager singleton hands out,
 * and applies a chosen language and country to the app's resources. Each getter fetches the config
 * again for its context. getDefaultLanguage is the one getter that uses the application context
 * instead of a passed one. setLocale writes a new Locale into the application Resources
 * configuration, so later resource lookups resolve in that locale.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.config.CloudConfigManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.support.LanguageConfig;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.Locale;

import com.smart.applock.utils.Logger2;

public class LanguageUtil {

    //获取当前 切换 语言名称
    public static String getDefaultLanguage(){
        //获取Base Application Context
        Context application = BaseApplication.getContext();
        //配置管理类 根据 上下文 获取 单例
        CloudConfigManager configManager = CloudConfigManager.getInstance(application);
        //根据配置管理器 应用上下文 获取 语言配置类
        LanguageConfig languageConfig = configManager.getLanguageConfig(application);
        // A null config gives an empty string rather than a language, so callers have to treat
        // empty as unset.
        if (languageConfig != null) {
            //是  获取 当前配置的语言
            return languageConfig.getLanguage();
        }else {
            //不是 直接返回空字符串
            return "";
        }
    }

    public static String getLanguageName(Context context){
        CloudConfigManager configManager = CloudConfigManager.getInstance(context);
        LanguageConfig languageConfig = configManager.getLanguageConfig(context);
        return languageConfig.getLanguage();
    }

    /**
     * Returns the config's getDisplayName result for this context, not its getLanguage value;
     * getLanguageName returns the latter.
     */
    public static String getLanguageCode(Context context){
        CloudConfigManager configManager = CloudConfigManager.getInstance(context);
        LanguageConfig languageConfig = configManager.getLanguageConfig(context);
        return languageConfig.getDisplayName(context);
    }

    public static String getRegionCode(Context context){
        CloudConfigManager configManager = CloudConfigManager.getInstance(context);
        LanguageConfig languageConfig = configManager.getLanguageConfig(context);
        return languageConfig.getCountry();
    }


    // [入力][参数]语言String型名字,地域(国家)String型名字,Context 上下文
    // [出力][返回值] 无
    // [机能]设置语言配置   兼容多语言
    public static void setLocale(String language, String country, Context context){
        Locale myLocale = new Locale(language, country);
        // The application context's Resources are changed, so the locale applies to the whole app
        // rather than to one activity.
        Resources res = context.getApplicationContext().getResources();
        if(res == null){
            return ;
        }
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if(conf == null){
            return ;
        }
        // Changes the Configuration instance in place. The updateConfiguration call below is what
        // hands it to the Resources, together with the current display metrics.
        conf.locale = myLocale;
        if(DebugFlag.isEnabled()){
            Logger2.logFormat("LanguageUtil", "locale %s %s", conf.locale.getCountry(), conf.locale.getLanguage());
        }
        res.updateConfiguration(conf, dm);
    }
}
