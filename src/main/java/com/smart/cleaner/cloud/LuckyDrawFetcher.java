/*
 * Fetches lucky-draw data from the first of the task's base URLs with a synchronous call and
 * returns the raw Response for the caller to check; create() is the only way to get an instance.
 * Network failures surface as IOException.
 */
package com.smart.cleaner.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.cleaner.main.festival.mgmt.LuckyDraw;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.cleaner.setting.control.bean.LuckyDrawBodyBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.network.RetrofitManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class LuckyDrawFetcher extends AbstractReportTask {

    private LuckyDrawFetcher() {
    }

    public static LuckyDrawFetcher create() {
        return new LuckyDrawFetcher();
    }

    public Response<LuckyDrawBean> fetchLuckyDraw() throws IOException {
        Context context = BaseApplication.getContext();
        RetrofitManager retrofitManager = new RetrofitManager(context, getBaseUrls()[0]);
        LuckyDraw luckyDraw = retrofitManager.getRetrofit().create(LuckyDraw.class);
        Gson gson = new Gson();
        // The request body is built by parsing this fixed JSON with Gson into LuckyDrawBodyBean,
        // which gives one parameter entry whose type is "luckyDraw".
        String req = "{\"parameters\":[{\"type\":\"luckyDraw\"}]}";
        LuckyDrawBodyBean luckyDrawBodyBean = gson.fromJson(req, LuckyDrawBodyBean.class);
        Call<LuckyDrawBean> call = luckyDraw.getLuckyDraw(luckyDrawBodyBean);
        return call.execute();
    }

}
