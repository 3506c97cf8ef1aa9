package com.smart.cleaner.screenlock.items;

import com.smart.cleaner.screenlock.DismissLockEvent;

/**
 * Posted by a lock page after it opened something (camera, an app card); as a
 * {@link DismissLockEvent} it closes the lock screen.
 */
public class LockCloseEvent extends DismissLockEvent {
}
