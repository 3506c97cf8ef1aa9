/*
 * Holds the cleaned apps of one clean type, with cleanSize kept as the sum of their sizes by
 * refreshData. add merges another list of the same type into this one by package name and trims
 * the result to the ten highest in the natural order of HistoryAddInfoBean.
 */
package com.smart.cleaner.setting.history.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 某一个类型的清理数据列表
 */
public class HistoryTypeAddBean {

    /**
     * 某个类型清理的大小
     */
    public double cleanSize;

    /**
     * 清理类型
     */
    public int cleanType;

    /**
     * 某种类型的清理的数据的列表
     */
    public List<HistoryAddInfoBean> dataList;

    public HistoryTypeAddBean add(HistoryTypeAddBean other) {
        if (null == other) {
            return this;
        }
        // other.dataList must not be null; an empty one changes nothing, not even the order.
        if (other.dataList.size() == 0) {
            return this;
        }
        Iterator<HistoryAddInfoBean> historyAddInfoBeanIterator = this.dataList.iterator();
        while (historyAddInfoBeanIterator.hasNext()) {
            HistoryAddInfoBean bean = historyAddInfoBeanIterator.next();
            int index = -1;
            for (int j = 0; j < other.dataList.size(); j++) {
                HistoryAddInfoBean bean2 = other.dataList.get(j);
                // Matched entries are removed from other's list, so this call changes the
                // argument, and what remains there is appended below as new packages.
                if (bean.packageName.equals(bean2.packageName)) {
                    bean = bean.add(bean2);
                    index = j;
                }
            }
            if (-1 != index) {
                other.dataList.remove(index);
            }
        }
        dataList.addAll(other.dataList);
        // Descending order, then keep ten: e.g. 14 entries leave the first 10 after reversing, and
        // cleanSize is re-summed over those only.
        Collections.sort(dataList);
        Collections.reverse(dataList);

        int max = 10;
        List<HistoryAddInfoBean> dataList2 = new ArrayList<>(max);
        for (int j = 0; j < max && j < dataList.size(); j++) {
            dataList2.add(dataList.get(j));
        }
        this.dataList = dataList2;
        refreshData();
        return this;
    }

    /**
     * 刷新
     */
    public double refreshData() {
        double cleanSize2 = 0.0;
        for (int i = 0; i < dataList.size(); i++) {
            cleanSize2 += dataList.get(i).cleanSize;
        }
        this.cleanSize = cleanSize2;
        return this.cleanSize;
    }

    @Override
    public String toString() {
        return "HistoryTypeAddBean{" +
                "cleanSize='" + cleanSize +
                "', cleanType=" + cleanType +
                ", dataList=" + dataList +
                '}';
    }
}
