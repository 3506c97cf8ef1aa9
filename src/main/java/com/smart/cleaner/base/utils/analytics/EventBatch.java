/*
 * Abstract Runnable that holds one batch of JSON events for an upload; size() and toString() treat
 * a null list like an empty one, giving 0 and "".
 */
package com.smart.cleaner.base.utils.analytics;

import java.util.List;

import org.json.JSONObject;

/**
 * 用于上报的数据存储类
 */
public abstract class EventBatch implements Runnable {

    /**
     * json 数组
     */
    List<JSONObject> events;

    /**
     * @return 获取此次上报的数据大小
     */
    public int size() {
        if (events == null || events.isEmpty()) {
            return 0;
        }

        return events.size();
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (events == null || events.isEmpty()) {
            return builder.toString();
        }
        for (int i = 0; i < events.size(); i++) {
            // Each object's text is appended with no separator or brackets, so the output is not a
            // JSON array.
            builder.append(events.get(i).toString());
        }
        return builder.toString();
    }
}
