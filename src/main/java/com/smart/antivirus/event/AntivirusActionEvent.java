/*
 * Reports a one-off antivirus action event. report fills type and action, fixes time to "1" and
 * content to empty, and sends the event to DataReporter. toJson then emits it under the event name
 * space_antivirus_more.
 */
package com.smart.antivirus.event;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONObject;

public class AntivirusActionEvent extends ReportEvent {
    public String type;
    public String action;
    public String time;
    public String content;

    public static void report(String action, String type) {
        AntivirusActionEvent event = new AntivirusActionEvent();
        event.type = type;
        event.action = action;
        event.time = "1";
        event.content = "";
        DataReporter.getReporter().report(event);
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("eventname", "space_antivirus_more");
            object.put("action", action);
            object.put("type", type);
            object.put("time", time);
            object.put("content", content);
        } catch (Exception e1) {
            Logger2.logException(e1);
        }
        return object.toString();
    }
}
