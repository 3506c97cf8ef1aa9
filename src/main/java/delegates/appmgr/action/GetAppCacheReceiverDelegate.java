/*
 * Registers an action receiver through the AppMgrController singleton for the Context passed as
 * the first extra, and hands that receiver to the callback.
 */
package delegates.appmgr.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppMgrController;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateAction;

import lib.common.log.util.Logger;

public class GetAppCacheReceiverDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        try {
            // instanceof is false for null, so a null first extra also returns here without
            // calling back.
            if (extras == null || extras.length <= 0 || !(extras[0] instanceof Context)) {
                return;
            }
            Context context = (Context) extras[0];
            BroadcastReceiver receiver = AppMgrController.getInstance().registerActionReceiver(context);
            // registerActionReceiver still runs when callback is null; only the returned receiver
            // is dropped.
            if (callback != null) {
                callback.onResult(receiver);
            }
        } catch (Exception e) {
            // On failure the callback is never invoked. The exception is logged only when
            // DebugFlag is enabled.
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        }
    }
}
