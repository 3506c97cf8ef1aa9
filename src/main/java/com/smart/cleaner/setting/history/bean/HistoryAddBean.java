/*
 * Models one clean-history record as a list of per-type entries whose sizes are summed into
 * allCleanSize. incrementData picks the same-day records out of a list and folds each one in
 * through add, which merges entries of equal cleanType via HistoryTypeAddBean.add and then
 * recomputes the totals from the bottom up. As an ExpandableItem it starts collapsed and exposes
 * up to ten type 2 entries as its children; compareTo orders records by cleanTime.
 */
package com.smart.cleaner.setting.history.bean;

import com.smart.cleaner.setting.history.adapter.ExpandableItem;

import com.smart.cleaner.setting.history.adapter.ExpandableItem;
import com.smart.cleaner.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HistoryAddBean implements Comparable<HistoryAddBean>, Cloneable, ExpandableItem {

    /**
     * 清理历史信息的头部列表
     */
    public List<HistoryTypeAddBean> cleanHistoryObjList;

    public Long cleanTime;

    /**
     * 设备识别号
     */
    public String deviceId;

    /**
     * 清理的总大小
     */
    public double allCleanSize;

    /**
     * Takes a new list that holds the same type entries, so adding or removing types on the copy
     * leaves the source list alone, while the entries themselves are shared. A null source leaves
     * every field unset, the list included.
     */
    public HistoryAddBean(HistoryAddBean historyObj) {
        if (null != historyObj) {
            if (null != historyObj.cleanHistoryObjList) {
                this.cleanHistoryObjList = new ArrayList<>(historyObj.cleanHistoryObjList);
            } else {
                cleanHistoryObjList = new ArrayList<>();
            }
            this.cleanTime = historyObj.cleanTime;
            this.deviceId = historyObj.deviceId;
            this.allCleanSize = historyObj.allCleanSize;
        }
    }

    public HistoryAddBean() {
    }

    /**
     * 聚合数据
     */
    public HistoryAddBean add(HistoryAddBean other) {
        if (null == other) {
            return this;
        }
        List<HistoryTypeAddBean> historyTypeAddBeans2 = other.cleanHistoryObjList;
        if (null == historyTypeAddBeans2 || historyTypeAddBeans2.size() == 0) {
            return this;
        }
        // Only types this record already holds take in data; each one is re-summed after merging,
        // so the record total computed at the end reads fresh values.
        for (int i = 0; i < this.cleanHistoryObjList.size(); i++) {
            HistoryTypeAddBean bean = this.cleanHistoryObjList.get(i);
            for (int j = 0; j < other.cleanHistoryObjList.size(); j++) {
                HistoryTypeAddBean bean2 = other.cleanHistoryObjList.get(j);
                if (bean.cleanType == bean2.cleanType) {
                    bean = bean.add(bean2);
                }
            }
            bean.refreshData();
        }
        refreshData();
        return this;
    }

    /**
     * 增量聚合, 大于一天的数据不进行累加
     */
    public HistoryAddBean incrementData(List<HistoryAddBean> others) {
        if (null == others || others.size() == 0) {
            return this;
        }
        // Records merge when DateUtil.dayOf gives equal strings for both times; e.g. two cleans on
        // the same day become one record, while one from another day stays in others.
        String oldDay = DateUtil.dayOf(this.cleanTime);
        for (Iterator<HistoryAddBean> addHistoryBean2Iterator = others.iterator(); addHistoryBean2Iterator.hasNext(); ){
            HistoryAddBean historyAddBean2 = addHistoryBean2Iterator.next();
            String oldDay2 = DateUtil.dayOf(historyAddBean2.cleanTime);
            if (oldDay.equals(oldDay2)) {
                this.add(historyAddBean2);
                // Removing through the iterator leaves in others only the records that were not
                // merged.
                addHistoryBean2Iterator.remove();
            }
        }
        return this;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same cleanHistoryObjList.
        return super.clone();
    }

    /**
     * 刷新
     */
    public double refreshData() {
        // Sums each type's stored cleanSize without re-summing the types, so callers refresh those
        // first, as add does.
        double allCleanSize = 0.0;
        for (int i = 0; i < cleanHistoryObjList.size(); i++) {
            allCleanSize += cleanHistoryObjList.get(i).cleanSize;
        }
        this.allCleanSize = allCleanSize;
        return this.allCleanSize;
    }

    @Override
    public String toString() {
        return "HistoryAddBean{" +
                "cleanHistoryObjList=" + cleanHistoryObjList +
                ", deviceId='" + deviceId +
                ", cleanTime=" + cleanTime +
                ", allCleanSize=" + allCleanSize +
                '}';
    }

    @Override
    public int compareTo(HistoryAddBean another) {
        // Ascending by cleanTime; when the other record has no time, this one sorts first.
        if (null == another.cleanTime) {
            return -1;
        } else if (this.cleanTime > another.cleanTime) {
            return 1;
        } else if (this.cleanTime.equals(another.cleanTime)) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public List<HistoryAddInfoBean> getChildItemList() {
        if (null == cleanHistoryObjList) {
            return new ArrayList<>();
        }
        for (int i = 0; i < cleanHistoryObjList.size(); i++) {
            HistoryTypeAddBean bean = cleanHistoryObjList.get(i);
            // Only the first type 2 entry supplies children; other types show none.
            if (2 == bean.cleanType) {
                List<HistoryAddInfoBean> data = new ArrayList<>(10);
                // 排序
                Collections.sort(bean.dataList);
                Collections.reverse(bean.dataList);
                // 显示最大的10个
                int max = 10;
                int size = bean.dataList.size();
                for (int j = 0; j < size && j < max; j++) {
                    data.add(bean.dataList.get(j));
                }
                return data;
            }
        }
        return new ArrayList<>();
    }
}
