/*
 * Serializable payload of fetched history: a device id and the full list of its clean records,
 * each a HistoryAddBean.
 */
package com.smart.cleaner.setting.history.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryGetDataBean implements Serializable {
    public String deviceId;

    /**
     * 全部清理历史记录数据列表
     */
    public ArrayList<HistoryAddBean> allCleanHistoryList;

    @Override
    public String toString() {
        return "HistoryGetDataBean{" +
                "deviceId='" + deviceId + '\'' +
                ", allCleanHistoryList=" + allCleanHistoryList +
                '}';
    }
}
