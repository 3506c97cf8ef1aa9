/*
 * Builds one cloud-control request that lists every section with the locally cached config version
 * and the network's country code, then sends it through a Retrofit service and returns the raw
 * response. buildParams assembles the body. fetchAppConfig creates the client on the first base
 * URL and blocks until the call completes.
 */
package com.smart.cleaner.cloud;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.setting.api.CloudConfigApi;
import com.smart.cleaner.setting.control.bean.CloudControlParamBean;
import com.smart.cleaner.setting.control.bean.CloudControlResponseBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.RetrofitManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Fetches the cloud-control configuration: one request naming every section with the version
 * stored locally. Synchronous; run it off the main thread.
 */
public class AppConfigFetcher extends AbstractReportTask {

    public static final String[] SECTIONS = {"display", "noticeBar", "noticeDialog", "noticeToast",
            "popupWindow", "wording", "setting", "rubbish", "autoacceleration", "lockscreen",
            "cleaningRules", "mobAd", "advertisement", "batterySaver", "gamebox"};

    private AppConfigFetcher() {
    }

    public static AppConfigFetcher create() {
        return new AppConfigFetcher();
    }

    static CloudControlParamBean buildParams(Context context) {
        List<Map<String, String>> parameters = new ArrayList<>();
        // Every section is sent with the same version, which is read once from the cache.
        String version = String.valueOf(CloudControlCache.getInstance().getVersion());
        for (String section : SECTIONS) {
            Map<String, String> p = new HashMap<>();
            p.put("name", section);
            p.put("version", version);
            parameters.add(p);
        }
        CloudControlParamBean bean = new CloudControlParamBean(parameters);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getNetworkOperator();
            // The first three digits of the network operator are the mobile country code, so
            // "310260" gives "310". A missing telephony service, a shorter value or any exception
            // leaves the code empty.
            bean.mcc = op != null && op.length() >= 3 ? op.substring(0, 3) : "";
        } catch (Exception e) {
            bean.mcc = "";
        }
        return bean;
    }

    public Response<CloudControlResponseBean> fetchAppConfig() throws IOException {
        Context context = BaseApplication.getContext();
        RetrofitManager retrofitManager = new RetrofitManager(context, getBaseUrls()[0]);
        CloudConfigApi api = retrofitManager.getRetrofit().create(CloudConfigApi.class);
        // execute() blocks the calling thread; a network failure throws IOException, while an
        // error status still comes back as a Response.
        return api.getCloudContrlCfgInfoV2(buildParams(context)).execute();
    }
}
