/*
 * Retrofit service with one GET that fetches the white list into a response bean.
 */
package com.smart.cleaner.main.festival.mgmt;

import com.smart.cleaner.setting.control.bean.WhiteListBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WhiteList {

    @GET("api/v1/whiteLists")
    Call<WhiteListBean> getWhiteList();
}
