/*
 * Retrofit service whose single GET fetches festival data for the template IDs placed in the URL
 * path.
 */
package com.smart.cleaner.main.festival.mgmt;

import com.smart.cleaner.main.festival.bean.FestivalResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FestivalApi {

    @GET("api/v1/festivals/{templateIds}")
    Call<FestivalResponseBean> getFestivalData(@Path("templateIds") String templateIds);
}
