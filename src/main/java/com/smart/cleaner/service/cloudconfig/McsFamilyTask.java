/*
 * Fetches the family list and hands the whole bean to McsFamilyProvider when the response succeeds
 * with a non-empty list. Otherwise it does nothing. Errors are logged only when debugging is
 * enabled.
 */
package com.smart.cleaner.service.cloudconfig;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.base.data.McsFamilyProvider;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cloud.McsFamilyFetcher;
import com.smart.cleaner.setting.control.bean.McsFamilyBean;

import retrofit2.Response;

public class McsFamilyTask implements Runnable {
    @Override
    public void run() {
        McsFamilyFetcher mFetcher = McsFamilyFetcher.create();
        try {
            Response<McsFamilyBean> response = mFetcher.fetchMcsFamily();
            if (response != null) {
                McsFamilyBean bean = response.body();
                if (DebugFlag.isEnabled()) {
                    Log.e("McsFamily", "McsFamilyBean : " + new Gson().toJson(bean));
                }
                // An empty list is rejected along with null data, so an empty server reply never
                // reaches saveMcsFamily.
                if (bean == null || !"0".equals(bean.code) || bean.getData() == null || bean.getData().size() <= 0) {
                    return;
                }

                McsFamilyProvider.getInstance().saveMcsFamily(bean);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Log.e("McsFamily", "error : " + e.getMessage());
            }
        }
    }
}
