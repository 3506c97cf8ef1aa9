/*
 * Response that adds fetched history data to BaseBean's fields, both shown by toString.
 */
package com.smart.cleaner.setting.history.bean;

import com.smart.cleaner.base.bean.BaseBean;

public class HistoryGetResponseBean extends BaseBean {
    public HistoryGetDataBean data;

    @Override
    public String toString() {
        return "HistoryGetResponseBean{" +
                "data=" + data +
                "} " + super.toString();
    }
}
