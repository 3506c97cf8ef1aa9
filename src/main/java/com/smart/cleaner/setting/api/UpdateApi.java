/*
 * Retrofit GET endpoint that fetches the latest APK version information as an UpdateResponseBean.
 */
package com.smart.cleaner.setting.api;

import com.smart.cleaner.setting.update.bean.UpdateResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UpdateApi {
    @GET("/api/v1/versions")
    Call<UpdateResponseBean> getLatestApkVersion();
}
