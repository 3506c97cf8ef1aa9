/*
 * Synchronously fetches result-page card recommendations for one page type from the first clean
 * base URL. Any received body is passed to the inherited handleResponse before it is returned.
 */
package com.smart.cleaner.setting.recommend;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.recommend.bean.RecommendResponse;

import app.network.RetrofitManager;

import app.deviceinfo.AppConfig;

import com.smart.applock.utils.Logger2;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;

/**
 * 推荐信息获取接口
 */
public class RecommendFetcher extends AbstractReportTask {

    public static String logTag = "b";

    public RecommendResponse fetchRecommendation(String resultPageType) throws Exception {

        if (DebugFlag.isEnabled()) {
            Logger2.log(logTag, "getCleanBaseUrl()[0] %s", getCleanBaseUrl()[0]);
        }

        // A new Retrofit client is built on every call; full body logging is on only when
        // AppConfig.isTest() is true.
        RetrofitManager manager = new RetrofitManager(SpaceApplication.getInstance(), getCleanBaseUrl()[0]);
        manager.setLogging(AppConfig.isTest(), HttpLoggingInterceptor.Level.BODY);
        // execute runs the request on the calling thread and blocks until it finishes, so this
        // must not run on the main thread. Network failures propagate as exceptions.
        Response<RecommendResponse> response = manager.getRetrofit().
                create(RecommendApi.class).getRecommendation(resultPageType).execute();
        // A response without a body, such as a non-success status, yields null rather than an
        // exception.
        if (response != null && response.body() != null) {
            RecommendResponse ret = response.body();
            handleResponse(ret);
            return ret;
        }
        return null;
    }

}
