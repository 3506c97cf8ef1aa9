/*
 * Response for adding history, carrying only BaseBean's fields.
 */
package com.smart.cleaner.setting.history.bean;

import com.smart.cleaner.base.bean.BaseBean;

public class HistoryAddResponseBean extends BaseBean {

    @Override
    public String toString() {
        return "HistoryAddResponseBean{" +
                "} " +super.toString();
    }
}
