/*
 * Retrofit interface whose single GET call fetches a GameSkipBean from the relative path
 * api/v1/gameSkipUrl.
 */
package com.smart.cleaner.net.base;

import com.smart.cleaner.net.oper.bean.GameSkipBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OperApi {

    @GET("api/v1/gameSkipUrl")
    Call<GameSkipBean> getGameSkipUrl();
}
