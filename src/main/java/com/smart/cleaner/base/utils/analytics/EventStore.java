package com.smart.cleaner.base.utils.analytics;

import java.util.List;

import org.json.JSONObject;

/**
 * 事件的本地存储接口
 */
public interface EventStore {

    void putEvent(JSONObject eventObject);

    void putEvents(List<JSONObject> eventObjectList);

    /**
     * 获取<最多>指定count数量的事件
     */
    List<JSONObject> getEvents(int count);

    /**
     * SqliteEventStore returns -1 when the count cannot be read.
     */
    int getEventCount();

    /**
     * Saves events again, e.g. a batch whose upload failed.
     */
    default void save(List<JSONObject> eventObjectList) {
        putEvents(eventObjectList);
    }
}
