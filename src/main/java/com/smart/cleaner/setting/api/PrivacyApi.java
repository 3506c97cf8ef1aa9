/*
 * Retrofit GET endpoint that fetches the user agreement as a PrivacyResponseBean.
 */
package com.smart.cleaner.setting.api;

import com.smart.cleaner.setting.privacy.bean.PrivacyResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PrivacyApi {
    @GET("/api/v1/userAgreement")
    Call<PrivacyResponseBean> getPrivacyLine();
}
