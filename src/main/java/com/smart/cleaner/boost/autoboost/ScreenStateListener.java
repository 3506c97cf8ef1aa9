/*
 * Turns screen broadcasts into module events: screen off posts (200, 1) and unlock posts (200, 2),
 * each only while auto screen boost is enabled in BoostPrefs; screen on is ignored.
 */
package com.smart.cleaner.boost.autoboost;

import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.receiver.ScreenBroadcastReceiver;
import app.event.ModuleEventPublisher;

public class ScreenStateListener implements ScreenBroadcastReceiver.ScreenStateCallback {

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        if (BoostPrefs.getInstance().isAutoScreenBoostEnabled()) {
            ModuleEventPublisher.postEvent(200, 1);
        }
    }

    @Override
    public void onScreenUnlocked() {
        if (BoostPrefs.getInstance().isAutoScreenBoostEnabled()) {
            ModuleEventPublisher.postEvent(200, 2);
        }
    }
}
