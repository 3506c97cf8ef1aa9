package com.smart.cleaner.screenlock.model;

/**
 * EventBus event with no data: a notification in the lock screen list was opened.
 */
public class NotificationClickedEvent {
}
