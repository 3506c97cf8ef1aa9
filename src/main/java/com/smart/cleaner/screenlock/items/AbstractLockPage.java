/*
 * Base for lock-screen pages: postStatus posts a LockCloseEvent to the default EventBus, whatever
 * status is given.
 */
package com.smart.cleaner.screenlock.items;

import de.greenrobot.event.EventBus;

import com.smart.cleaner.screenlock.items.LockCloseEvent;

public abstract class AbstractLockPage {


    void postStatus(int status) {
        EventBus.getDefault().post(new LockCloseEvent());
    }
}
