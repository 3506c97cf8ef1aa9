package com.smart.cleaner.setting.control.bean;

import com.smart.cleaner.base.bean.BaseBean;

import java.util.Map;

/**
 * The cloud whitelist: package name to the whitelist flags that apply to it (bits such as 16 for
 * APK files, 32 for processes). code "0" means success.
 */
public class WhiteListBean extends BaseBean {
    private Map<String, Integer> data;

    public String getMsg() {
        return msg;
    }

    public Map<String, Integer> getData() {
        return data;
    }

    public void setData(Map<String, Integer> data) {
        this.data = data;
    }
}
