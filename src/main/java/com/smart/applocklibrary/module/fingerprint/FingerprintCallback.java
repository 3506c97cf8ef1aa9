package com.smart.applocklibrary.module.fingerprint;

public interface FingerprintCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     * @param message
     * @param remaining
     */
    void onFailure(CharSequence message, int remaining);
}
