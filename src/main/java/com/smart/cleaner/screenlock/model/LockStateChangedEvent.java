package com.smart.cleaner.screenlock.model;

/**
 * Posted when the charging lock or the screen lock is switched on or off; as a
 * {@link ScreenLockRefreshEvent} it makes the settings screens refresh.
 */
public class LockStateChangedEvent extends ScreenLockRefreshEvent {
}
