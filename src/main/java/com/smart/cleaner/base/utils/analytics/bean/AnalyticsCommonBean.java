/*
 * Captures fields common to analytics records at construction and copies them, plus an install age
 * in days computed at call time, into a caller's Bundle.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;
import android.text.TextUtils;

import app.deviceinfo.DeviceInfo;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import kit.foundation.network.util.NetworkUtils;

import java.util.Date;

public class AnalyticsCommonBean {

//    Ver 版本 （小版本号会带上）
//    Time 针对每一条打点的时间戳
//    Net 网络
    public String ver;
    private String time;
    public String net = "1";
    /**
     * Cached for the process by the first constructor that finds it empty; e.g. name 2.3 with code
     * 15 gives 2.3.15, while a non-positive code leaves just the name.
     */
    public static String version;
    public static String entrance = "1";

    public AnalyticsCommonBean() {
        // 1 when connected, 2 otherwise; time is Unix seconds, fixed at construction rather than
        // when toBundle runs.
        net = NetworkUtils.isNetworkConnected(BaseApplication.getContext().getApplicationContext()) ? "1" : "2";
        time = String.valueOf(System.currentTimeMillis()/1000);
        if(TextUtils.isEmpty(version)){
            if(DeviceInfo.getVersionCode()>0){
                version = DeviceInfo.getVersionName()+"."+DeviceInfo.getVersionCode();
            }else{
                version = DeviceInfo.getVersionName();
            }
        }
        ver = version;
    }

    public void toBundle(Bundle bundle){
        if(bundle!=null){
            bundle.putString("net",net);
            bundle.putString("time",time);
            bundle.putString("ver",ver);
            bundle.putString("entrance",entrance);

            bundle.putString("installedDaysNew", "" + DateUtils.daysBetween(new Date(PackageUtils.getFirstInstallTime(BaseApplication.getContext())), new Date(System.currentTimeMillis())));
        }
    }

}
