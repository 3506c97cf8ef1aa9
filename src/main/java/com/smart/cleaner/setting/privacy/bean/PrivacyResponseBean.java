package com.smart.cleaner.setting.privacy.bean;

import com.smart.cleaner.base.bean.BaseBean;

/**
 * Privacy Api response bean, defines data structure
 */
public class PrivacyResponseBean extends BaseBean {

    /**
     * Raw payload string; toString prints it unchanged, including null.
     */
    public String data;

    @Override
    public String toString() {
        return "PrivacyResponseBean{" +
                "data=" + data +
                '}';
    }
}
