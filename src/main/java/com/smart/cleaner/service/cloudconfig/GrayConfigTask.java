/*
 * Fetches the gray config, serialises its data to a JSON string, stores that string in
 * CloudConfigManager and CleanerConfig, and then reloads the gray states. A null response or a
 * code other than "0" stops the run early, and exceptions are ignored. In every case, including
 * those early returns, a ScreenLockStub is posted on EventBus.
 */
package com.smart.cleaner.service.cloudconfig;

import android.util.Log;

import com.smart.cleaner.GrayStateLoader;
import com.smart.cleaner.app.CleanApplication;
import app.config.CloudConfigManager;
import com.smart.cleaner.cloud.GrayConfigFetcher;
import com.smart.cleaner.screenlock.ScreenLockStub;
import com.smart.cleaner.setting.control.bean.CloudControlGryResponseBean;

import app.config.CleanerConfig;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import retrofit2.Response;

public class GrayConfigTask implements Runnable {
    @Override
    public void run() {
        GrayConfigFetcher grayConfigFetcher = GrayConfigFetcher.create();
        try {
            Response<CloudControlGryResponseBean> appConfigGrayResponse = grayConfigFetcher.fetchGrayConfig();
            Log.w("GrayConfig", "resp : " + appConfigGrayResponse);
            if (appConfigGrayResponse == null) return;

            CloudControlGryResponseBean grayResponseBean = appConfigGrayResponse.body();
            Log.w("GrayConfig", "CloudControlGryResponseBean : " + grayResponseBean);
            if (grayResponseBean == null || !"0".equals(grayResponseBean.code))
                return;

            String grayConfigInfo =
                    new JSONObject(grayResponseBean.data).toString();

            CloudConfigManager.getInstance(CleanApplication.getInstance()).saveGrayConfig(grayConfigInfo);

            CleanerConfig config = CleanerConfig.getInstance(CleanApplication.getInstance());
            config.setAppCloudGray(grayConfigInfo);

            // Runs only after both stores hold the new string.
            GrayStateLoader.loadGrayStates(CleanApplication.getInstance());
        } catch (Exception e) {
            //ignore
        } finally {
            // This is in finally, so subscribers get the stub even after an early return or an
            // exception.
            EventBus.getDefault().post(new ScreenLockStub());
        }
    }

}
