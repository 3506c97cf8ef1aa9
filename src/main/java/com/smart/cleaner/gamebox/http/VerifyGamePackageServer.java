/*
 * Retrofit endpoint that POSTs a list of packages for verification and returns an untyped body.
 */
package com.smart.cleaner.gamebox.http;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyGamePackageServer {
    @POST("api/v1/verifyGamePackage")
    Call<Object> verify(@Body List packages);
}
