/*
 * SharedPreferences store for toast state, plus the cloud toast config, which it keeps in the
 * public cloudConfig field.
 */
package com.smart.cleaner.notify.toast;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeToastBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

public class ToastConfigStore extends PrefsHelper {

    private SharedPreferences prefs;
    public CloudControlNoticeToastBean cloudConfig;

    @Override
    public SharedPreferences getPrefs() {
        // The first call opens the private "cloud_contrl_common" file and loads the cloud config;
        // later calls return the cached instance.
        if (prefs == null){
            prefs = BaseApplication.getContext().getSharedPreferences("cloud_contrl_common",Context.MODE_PRIVATE);
            loadConfig();
            refreshConfig();
        }
        return prefs;
    }

    public void refreshConfig(){
        CloudControlCache.getInstance().getNoticeDialogBean();
    }

    public void loadConfig()
    {
        // The field is replaced on every call; the ToastPreferences getters call this each time
        // and check the result for null.
        cloudConfig = null;
        cloudConfig = CloudControlCache.getInstance().getNoticeToastBean();
    }
}
