/*
 * Retrofit endpoint that POSTs a cloud-control parameter bean as the JSON body and returns a Call
 * for the response bean.
 */
package com.smart.cleaner.setting.api;

import com.smart.cleaner.setting.control.bean.CloudControlParamBean;
import com.smart.cleaner.setting.control.bean.CloudControlResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CloudConfigApi {

    @POST("/api/v1/clouds")
    Call<CloudControlResponseBean> getCloudContrlCfgInfoV2(@Body CloudControlParamBean params);

}
