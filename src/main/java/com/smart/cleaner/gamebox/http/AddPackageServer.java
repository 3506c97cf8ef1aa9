/*
 * Retrofit endpoint that POSTs a raw body to add packages; the empty response class carries no
 * data.
 */
package com.smart.cleaner.gamebox.http;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddPackageServer {
    @POST("api/v1/pushPackages/addPackages")
    Call<AddPackageResponse> add(@Body RequestBody packageRequest);

    class AddPackageResponse {

    }
}
