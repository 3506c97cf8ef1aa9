/*
 * Fetches the cloud control config and copies each non-null section of its data into
 * CloudControlCache. The display section is also stored as JSON in CleanerConfig. A response that
 * is null, has a code other than "0" or has null data changes nothing. Any exception is printed
 * and dropped, so a failure halfway through leaves some sections updated and others not.
 */
package com.smart.cleaner.service.cloudconfig;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.app.CleanApplication;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cloud.AppConfigFetcher;
import com.smart.cleaner.setting.control.bean.CloudControlResponseBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.DeviceInfo;

import app.config.CleanerConfig;

import retrofit2.Response;

public class AppConfigTask implements Runnable {
    @Override
    public void run() {
        AppConfigFetcher appConfigFetcher = AppConfigFetcher.create();
        try {
            // The fetcher returns the Response directly, so this call blocks the calling thread.
            // DataProviderService runs the task through TaskExecutor.
            Response<CloudControlResponseBean> appConfigBeanResponse = appConfigFetcher.fetchAppConfig();
            if (appConfigBeanResponse != null) {
                // Retrofit returns a null body for error responses. That case is caught by the
                // check below.
                CloudControlResponseBean appConfigBean = appConfigBeanResponse.body();

                if(DebugFlag.isEnabled()) {
                    Log.e("SplashActivzcvzvity", "getNotifyBarCtrlCongifInfoNew responseBean = %s"
                            + appConfigBeanResponse.body());
                }
                if (appConfigBean == null || !"0".equals(appConfigBean.code)
                        || appConfigBean.data == null) {
                    return;
                }

                if (appConfigBean.data.display != null && appConfigBean.data.noticeBar != null && appConfigBean.data.popupWindow != null && appConfigBean.data.wording != null) { //只有获取到了 display、noticeBar、popupWindow、wording 才记录刷新时间与语言
                    // The time and language are stamped before any section is stored. If a setter
                    // below throws, they are still recorded even though later sections were not
                    // saved.
                    CloudControlCache.getInstance().setLastLoadTime(System.currentTimeMillis());
                    CloudControlCache.getInstance().setLoadLang(DeviceInfo.getLanguage(BaseApplication.getContext()));
                }

                if (appConfigBean.data.display != null) {
                    CloudControlCache.getInstance().setDisplayBean(appConfigBean.data.display);

                    // A failure to serialise or store the JSON is swallowed, so the cache keeps
                    // the new display bean and the remaining sections are still processed.
                    try {
                        Gson gson = new Gson();
                        CleanerConfig config = CleanerConfig.getInstance(CleanApplication.getInstance());
                        config.setAppCloudDisplay(gson.toJson(appConfigBean.data.display));
                    } catch (Exception e) {
                    }
                }

                // Each section is independent. When one is null its setter is not called, and the
                // cache keeps whatever it held before.
                if (appConfigBean.data.noticeBar != null) {
                    CloudControlCache.getInstance().setNoticeBarBean(appConfigBean.data.noticeBar);
                }
                if (appConfigBean.data.noticeDialog != null) {
                    CloudControlCache.getInstance().setNoticeDialogBean(appConfigBean.data.noticeDialog);
                }
                if (appConfigBean.data.noticeToast != null) {
                    CloudControlCache.getInstance().setNoticeToastBean(appConfigBean.data.noticeToast);
                }

                if (appConfigBean.data.popupWindow != null) {
                    CloudControlCache.getInstance().setPopWindowBean(appConfigBean.data.popupWindow);
                }

                if (appConfigBean.data.wording != null) {
                    CloudControlCache.getInstance().setWordingBean(appConfigBean.data.wording);
                }

                if (appConfigBean.data.setting != null) {
                    CloudControlCache.getInstance().setSettingBean(appConfigBean.data.setting);
                }


                if (appConfigBean.data.rubbish != null) {
                    CloudControlCache.getInstance().setRubbishBean(appConfigBean.data.rubbish);
                }

                if (appConfigBean.data.autoacceleration != null) {
                    CloudControlCache.getInstance().setAutoAccelerationBean(appConfigBean.data.autoacceleration);
                }

                if (appConfigBean.data.lockscreen != null) {
                    CloudControlCache.getInstance().setScreenLockBean(appConfigBean.data.lockscreen);
                }

                if (appConfigBean.data.cleaningRules != null) {
                    CloudControlCache.getInstance().setCleaningRulesBean(appConfigBean.data.cleaningRules);
                }

                if (appConfigBean.data.mobAd != null) {
                    CloudControlCache.getInstance().setMobvistaAdBean(appConfigBean.data.mobAd);
                }

                if (appConfigBean.data.advertisement != null){
                    CloudControlCache.getInstance().setAdvertisementBean(appConfigBean.data.advertisement);
                }

                if (appConfigBean.data.batterySaver != null) {
                    CloudControlCache.getInstance().setBatterySaverBean(appConfigBean.data.batterySaver);
                }

                if (appConfigBean.data.gamebox != null) {
                    CloudControlCache.getInstance().setGameBoxBean(appConfigBean.data.gamebox);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
