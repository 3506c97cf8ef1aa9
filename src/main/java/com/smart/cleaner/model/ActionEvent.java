package com.smart.cleaner.model;

import java.util.List;

/**
 * An event posted on the EventBus between modules: its type, an int value, an event id and, for
 * uninstall events (type 6), the paths left behind.
 */
public class ActionEvent {

    public int type;
    public int value;
    public int eventId;
    public List<String> paths;

    public ActionEvent() {
    }

    public ActionEvent(int type, int value, List<String> paths) {
        this.type = type;
        this.value = value;
        this.paths = paths;
    }

    @Override
    public String toString() {
        return "ActionEvent{type=" + type + ", value=" + value + ", eventId=" + eventId + ", paths=" + paths + "}";
    }
}
