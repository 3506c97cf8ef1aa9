/*
 * Fetches the lucky-draw config and saves the whole bean through SettingManager, but only when the
 * code is "0" and every nested level down to the lucky value is present. Failures are logged only
 * when debugging is enabled.
 */
package com.smart.cleaner.service.cloudconfig;

import android.util.Log;

import com.google.gson.Gson;
import com.smart.cleaner.base.setting.SettingManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cloud.LuckyDrawFetcher;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;

import lib.common.log.util.Logger;

import retrofit2.Response;

public class LuckyDrawTask implements Runnable {
    @Override
    public void run() {
        LuckyDrawFetcher mFetcher = LuckyDrawFetcher.create();
        try {
            Response<LuckyDrawBean> response = mFetcher.fetchLuckyDraw();
            if (response != null) {
                LuckyDrawBean bean = response.body();
                if (DebugFlag.isEnabled()) {
                    Logger.debug("LuckyDraw", "LuckyDrawBean : " + new Gson().toJson(bean));
                }
                // Each level is checked before the next getter runs, which avoids a null
                // dereference. A bean missing any level is dropped, and saveBean is not called.
                if (bean == null || !"0".equals(bean.code) || bean.getData() == null ||
                        bean.getData().getLuckyDraw() == null || bean.getData().getLuckyDraw().getLucky() == null) {
                    return;
                }

                SettingManager.getInstance().saveBean(bean);
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Log.e("LuckyDraw", "error : " + e.getMessage());
            }
        }
    }
}
