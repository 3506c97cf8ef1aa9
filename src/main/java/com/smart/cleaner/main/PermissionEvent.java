package com.smart.cleaner.main;

/**
 * Posted on the EventBus when a permission the home screen asked for changes state.
 */
public class PermissionEvent {
    private final boolean granted;

    public PermissionEvent(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
