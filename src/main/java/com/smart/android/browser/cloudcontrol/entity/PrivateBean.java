package com.smart.android.browser.cloudcontrol.entity;

/**
 * The cloud config answer of the standalone privacy browser: a status code (200 when it holds
 * data) and the data.
 */
public class PrivateBean {
    private int code;
    private String msg;
    private PrivateDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PrivateDataBean getData() {
        return data;
    }

    public void setData(PrivateDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "PrivateBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
