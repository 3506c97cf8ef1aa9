/*
 * Runs the white-list request against the first of the task's base URLs on the calling thread and
 * returns the raw Response without checking it; network errors surface as IOException. The private
 * constructor leaves create() as the only way to get an instance, and each fetch builds its own
 * Retrofit client.
 */
package com.smart.cleaner.cloud;

import android.content.Context;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.main.festival.mgmt.WhiteList;
import com.smart.cleaner.setting.control.bean.WhiteListBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.RetrofitManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class WhiteListFetcher extends AbstractReportTask {

    private WhiteListFetcher() {
    }

    public static WhiteListFetcher create() {
        return new WhiteListFetcher();
    }

    public Response<WhiteListBean> fetchWhiteList() throws IOException {
        Context context = BaseApplication.getContext();
        RetrofitManager retrofitManager = new RetrofitManager(context, getBaseUrls()[0]);
        WhiteList whiteList = retrofitManager.getRetrofit().create(WhiteList.class);
        Call<WhiteListBean> call = whiteList.getWhiteList();
        return call.execute();
    }

}
