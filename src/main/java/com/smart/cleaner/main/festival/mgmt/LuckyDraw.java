/*
 * Retrofit service that posts a body bean, serialized by the Retrofit instance's converter, and
 * reads back a lucky draw result.
 */
package com.smart.cleaner.main.festival.mgmt;

import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.cleaner.setting.control.bean.LuckyDrawBodyBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LuckyDraw {

    @POST("api/v1/clouds/Business")
    Call<LuckyDrawBean> getLuckyDraw(@Body LuckyDrawBodyBean bodyBean);
}
