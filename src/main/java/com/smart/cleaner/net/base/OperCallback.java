/*
 * Receives a request's outcome: the typed result on success, or a BaseBean holding an error code
 * and message.
 */
package com.smart.cleaner.net.base;

import com.smart.cleaner.base.bean.BaseBean;

public interface OperCallback<T extends BaseBean> {
    void onSuccess(T result);
    void onFailure(BaseBean bean);
}
