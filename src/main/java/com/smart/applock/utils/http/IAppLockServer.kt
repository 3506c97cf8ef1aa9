/*
 * Declares the Retrofit POST endpoint for password retrieval, sending the prepared JSON body and
 * returning the raw response for the caller to parse.
 */
package com.smart.applock.utils.http

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * class description： 服务器接口对象
 */
interface IAppLockServer {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/applock/api/v1.0/retrieve_password")
    fun sendEmailRequest(@Body body: RequestBody): Call<ResponseBody>

}
