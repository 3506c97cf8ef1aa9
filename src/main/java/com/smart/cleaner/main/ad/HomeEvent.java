package com.smart.cleaner.main.ad;

/**
 * Posted on the EventBus to tell the home screen what just happened; type 2 is sent when the
 * boost ad screen has closed.
 */
public class HomeEvent {
    private final int type;

    public HomeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
