/*
 * Retrofit endpoints for clean history. Three POSTs send a raw RequestBody (a record save, a
 * single file upload, or a batch upload) and share one response bean. One GET fetches records,
 * with the device id sent as a query parameter.
 */
package com.smart.cleaner.setting.api;

import com.smart.cleaner.setting.history.bean.HistoryAddResponseBean;
import com.smart.cleaner.setting.history.bean.HistoryGetResponseBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HistoryApi {
    /**
     * These paths have no leading slash, so Retrofit resolves them under the base URL's path
     * instead of its host root.
     */
    @POST("cleanHistory/save")
    Call<HistoryAddResponseBean> addHistoryCleanRecord(@Body RequestBody body);

    @GET("cleanHistory/findCleanHistory")
    Call<HistoryGetResponseBean> getHistoryCleanRecord(@Query("deviceId") String query);

    @POST("file/upload")
    Call<HistoryAddResponseBean> addIcon(@Body RequestBody body);

    @POST("file/batchUpload")
    Call<HistoryAddResponseBean> addIcons(@Body RequestBody body);
}
