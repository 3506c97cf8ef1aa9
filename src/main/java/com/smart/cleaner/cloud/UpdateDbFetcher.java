/*
 * Fetches the database upgrade record from the first of the task's base URLs, using a client with
 * body logging in test builds and a timeout of 60. The call runs synchronously on the calling
 * thread, and any exception propagates to the caller.
 */
package com.smart.cleaner.cloud;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.db.clouddatabase.api.CloudDbApi;
import com.smart.cleaner.base.db.clouddatabase.bean.UpdateDbBean;
import com.smart.cleaner.base.task.AbstractReportTask;

import app.network.HttpClient;
import app.deviceinfo.AppConfig;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 增量更新数据库的Task
 */
public class UpdateDbFetcher extends AbstractReportTask {

    public UpdateDbBean fetchUpdateRecord() throws Exception {
        String[] baseUrls = getBaseUrls();
        HttpClient client = new HttpClient(SpaceApplication.getInstance(), baseUrls[0]);
        client.enableLogging(AppConfig.isTest() , HttpLoggingInterceptor.Level.BODY);
        client.setTimeout(60);
        Call<UpdateDbBean> call = client.getRetrofit().create(CloudDbApi.class).getDbUpgradeRecord();
        Response<UpdateDbBean> response = call.execute();
        // Only a non-null body is passed to onResult and returned. A reply without a body yields
        // null, so callers must handle null as well as thrown exceptions.
        if(response != null && response.body() != null){
            UpdateDbBean data =  response.body();
            onResult(data);
            return data;
        }
        return null;
    }
}
