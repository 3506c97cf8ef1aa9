/*
 * Retrofit service for recommendation requests. The three getRecommendation overloads each map to
 * a separate GET path, so the argument list picks the endpoint.
 */
package com.smart.cleaner.setting.recommend;

import com.smart.cleaner.setting.recommend.bean.RecommendResponse;
import com.smart.cleaner.setting.recommend.bean.RecommendResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecommendApi {

    @GET("function/recommend")
    Call<RecommendResponseBean> getRecommendation(@Query("channelNumber") String channelNumber, @Query("innerVersion") String innerVersion);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @GET("/api/v1/functionRecommend")
    Call<RecommendResponseBean> getRecommendation();

    @GET("api/v1/resultPageCards/queryResultPageCard/resultPageType/{resultPageType}")
    Call<RecommendResponse> getRecommendation(@Path("resultPageType") String resultPageType);

}
