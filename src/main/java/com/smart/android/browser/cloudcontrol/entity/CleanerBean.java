package com.smart.android.browser.cloudcontrol.entity;

/**
 * The cloud config answer of the cleaner host: a status code (200 when it holds data) and the
 * data.
 */
public class CleanerBean {
    private int code;
    private String msg;
    private CleanerDataBean data;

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

    public CleanerDataBean getData() {
        return data;
    }

    public void setData(CleanerDataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CleanerBean{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
