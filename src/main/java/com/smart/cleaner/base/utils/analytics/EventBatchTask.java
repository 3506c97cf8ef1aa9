package com.smart.cleaner.base.utils.analytics;

import com.smart.cleaner.base.utils.analytics.upload.HttpReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Uploads one batch of stored events as {"operationp": [...]}. HttpReporter puts the batch back
 * into the store when the upload fails.
 */
public class EventBatchTask extends EventBatch {

    public EventBatchTask(List<JSONObject> events) {
        this.events = events;
    }

    /** The payload sent for this batch. */
    public String toPayload() {
        JSONArray array = new JSONArray();
        if (events != null) {
            for (JSONObject event : events) {
                array.put(event);
            }
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("operationp", array);
        } catch (Exception e) {
            // not reached: the key is a constant
        }
        return payload.toString();
    }

    @Override
    public void run() {
        if (size() == 0) {
            return;
        }
        try {
            HttpReporter.create().postJson(toPayload());
        } catch (Exception e) {
            // postJson caches the batch itself on failure
        }
    }
}
