package com.smart.framework.notification;

/**
 * Receives the events posted to NotificationCenter under the names it was added for.
 */
public interface EventListener<T> {
    void onEvent(String event, T payload);
}
