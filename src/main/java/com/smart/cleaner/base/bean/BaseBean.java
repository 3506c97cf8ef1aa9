package com.smart.cleaner.base.bean;

import java.io.Serializable;

/**
 * Base of the server's answers: a code ("0" means success) and a message.
 */
public class BaseBean implements Serializable {

    public String code;
    public String msg;

    public BaseBean() {
    }

    public BaseBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg=" + msg + "}";
    }
}
