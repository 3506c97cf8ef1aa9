/*
 * Fetches the gray configuration from the first of the task's base URLs. The private constructor
 * leaves create() as the only way to get an instance. fetchGrayConfig builds a new Retrofit client
 * on each call and runs the request synchronously on the calling thread. It returns the raw
 * Response without checking it, so status, body and any IOException are left to the caller.
 */
package com.smart.cleaner.cloud;

import android.content.Context;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.main.festival.mgmt.GrayConfigApi;
import com.smart.cleaner.setting.control.bean.CloudControlGryResponseBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.RetrofitManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GrayConfigFetcher extends AbstractReportTask {

    private GrayConfigFetcher() {
    }

    public static GrayConfigFetcher create() {
        return new GrayConfigFetcher();
    }

    public Response<CloudControlGryResponseBean> fetchGrayConfig() throws IOException {
        Context context = BaseApplication.getContext();
        RetrofitManager retrofitManager = new RetrofitManager(context, getBaseUrls()[0]);
        GrayConfigApi grayConfigApi = retrofitManager.getRetrofit().create(GrayConfigApi.class);
        Call<CloudControlGryResponseBean> call = grayConfigApi.getGrayConfigData();
        return call.execute();
    }

}
