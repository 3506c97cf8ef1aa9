/*
 * Runs the McsFamily request against the first of the task's base URLs on the calling thread and
 * returns the raw Response without checking it; network errors surface as IOException. The private
 * constructor leaves create() as the only way to get an instance, and each fetch builds its own
 * Retrofit client.
 */
package com.smart.cleaner.cloud;

import android.content.Context;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.main.festival.mgmt.McsFamily;
import com.smart.cleaner.setting.control.bean.McsFamilyBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.RetrofitManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class McsFamilyFetcher extends AbstractReportTask {

    private McsFamilyFetcher() {
    }

    public static McsFamilyFetcher create() {
        return new McsFamilyFetcher();
    }

    public Response<McsFamilyBean> fetchMcsFamily() throws IOException {
        Context context = BaseApplication.getContext();
        RetrofitManager retrofitManager = new RetrofitManager(context, getBaseUrls()[0]);
        McsFamily mcsFamily = retrofitManager.getRetrofit().create(McsFamily.class);
        Call<McsFamilyBean> call = mcsFamily.getMcsFamily();
        return call.execute();
    }

}
