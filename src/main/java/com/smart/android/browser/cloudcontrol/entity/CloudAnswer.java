package com.smart.android.browser.cloudcontrol.entity;

/**
 * A cloud config answer: a status code (200 when it holds data), a message and the data
 * (CleanerBean, PrivateBean).
 */
public abstract class CloudAnswer<D> {
    private int code;
    private String msg;
    private D data;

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

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
