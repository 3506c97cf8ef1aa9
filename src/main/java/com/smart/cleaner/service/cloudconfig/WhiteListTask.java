/*
 * Fetches the white list and writes it into WhiteListDao when the response has code "0" and a
 * non-empty data list. Errors are logged only when debugging is enabled.
 */
package com.smart.cleaner.service.cloudconfig;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cloud.WhiteListFetcher;
import com.smart.cleaner.setting.control.bean.WhiteListBean;
import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.mig.commonframework.base.BaseApplication;

import retrofit2.Response;

public class WhiteListTask implements Runnable {
    @Override
    public void run() {
        WhiteListFetcher whiteListFetcher = WhiteListFetcher.create();
        try {
            Response<WhiteListBean> response = whiteListFetcher.fetchWhiteList();
            if (response != null) {
                WhiteListBean bean = response.body();
                if (DebugFlag.isEnabled()) {
                    Log.e("WhiteList", "WhiteListBean : " + new Gson().toJson(bean));
                }
                // Empty and null lists both return here. An empty server list therefore never
                // reaches replaceAll and cannot clear the stored list.
                if (bean == null || !"0".equals(bean.code) || bean.getData() == null ||
                        bean.getData().size() <= 0) {
                    return;
                }

                // replaceAll receives the full server list, so each successful fetch hands over
                // the complete set rather than additions.
                WhiteListDao.getInstance(BaseApplication.getContext()).replaceAll(bean.getData());
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Log.e("WhiteList", "error : " + e.getMessage());
            }
        }
    }

}
