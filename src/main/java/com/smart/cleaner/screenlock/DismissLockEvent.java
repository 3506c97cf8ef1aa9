package com.smart.cleaner.screenlock;

/**
 * EventBus event with no data: the lock screen should close.
 */
public class DismissLockEvent {
}
