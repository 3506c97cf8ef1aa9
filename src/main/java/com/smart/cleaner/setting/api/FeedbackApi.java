/*
 * Retrofit endpoint that submits feedback as a multipart POST. Each map entry becomes one part,
 * named by its key, whose content comes from its RequestBody.
 */
package com.smart.cleaner.setting.api;

import com.smart.cleaner.setting.feedback.bean.FeedbackSubmitResponseBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface FeedbackApi {
    @Multipart
    @POST("v1/feedback/save")
    Call<FeedbackSubmitResponseBean> submitFeedback(@PartMap Map<String, RequestBody> map);
}
