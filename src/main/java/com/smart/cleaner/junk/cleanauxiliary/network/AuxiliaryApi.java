/*
 * Declares the Retrofit call that fetches clean operations for one feature; the feature string
 * fills the {feature} URL segment, relative to the client's base URL.
 */
package com.smart.cleaner.junk.cleanauxiliary.network;

import com.smart.cleaner.junk.cleanauxiliary.bean.CleanOperationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Retrofit2 定义 Api 的接口类
 */
interface AuxiliaryApi {


    /**
     * Both headers ask for JSON, and the response body is mapped to CleanOperationResponse.
     */
    @GET("api/v1/simulateClean/findRoms/feature/{feature}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<CleanOperationResponse> getCleanOperationList(@Path("feature") String feature);
}
