/*
 * Retrofit service with one GET that fetches the gray release configuration as a single response
 * bean.
 */
package com.smart.cleaner.main.festival.mgmt;

import com.smart.cleaner.setting.control.bean.CloudControlGryResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GrayConfigApi {

    @GET("api/v1/release/grayRelease/all")
    Call<CloudControlGryResponseBean> getGrayConfigData();
}
