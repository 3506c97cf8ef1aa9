package com.smart.cleaner.base.db.clouddatabase.api;

import com.smart.cleaner.base.db.clouddatabase.bean.UpdateDbBean;

import retrofit2.Call;
import retrofit2.http.GET;

//远程数据库api
public interface CloudDbApi {

    // 获取最新db版本号
    @GET("/api/v1/librarys")
    Call<UpdateDbBean> getDbUpgradeRecord();

}
