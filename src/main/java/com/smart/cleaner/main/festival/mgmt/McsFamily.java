/*
 * Retrofit service with one GET that fetches recommended products into a response bean.
 */
package com.smart.cleaner.main.festival.mgmt;

import com.smart.cleaner.setting.control.bean.McsFamilyBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface McsFamily {

    @GET("api/v1/recommendProduct")
    Call<McsFamilyBean> getMcsFamily();
}
