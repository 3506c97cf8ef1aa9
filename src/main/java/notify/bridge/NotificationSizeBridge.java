/*
 * Connects to the notification module for three operations: method 50 stores a clean time, method
 * 40 reads a stored size by type name, and method 41 writes one. In NotificationDelegateFactory
 * these ids map to StoreLastCleanTimeHandler, QueryTypeSizeHandler and StoreTypeSizeHandler, which
 * keep their values in NotifyParamConfigManager.
 */
package notify.bridge;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

import logging.common.debug.core.DebugLogger;

public class NotificationSizeBridge {

    public static void reportJunkCleanTime(long millis){
        Bundle args = new Bundle();
        args.putLong("junkLastClenTime", millis);
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.notification",
                    50, args);
        } catch (DelegateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the call fails, returns nothing, or the reply lacks a result entry.
     */
    public static long getTypeSize(String type){
        Bundle args = new Bundle();
        // The type name is the key that the receiving handler passes to NotifyParamConfigManager.
        args.putString("typeName", type);
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.notification", 40, args);
            if(result != null && result.containsKey("result")){
                return result.getLong("result");
            }
        } catch (DelegateException e) {
            // In the two size calls, a failure is logged only when DebugFlag is enabled, while the
            // clean-time call always prints its stack trace.
            if(DebugFlag.isEnabled()) {
                DebugLogger.log(e);
            }
        }

        return 0;
    }

    public static void putTypeSize(String type, long size){
        Bundle args = new Bundle();
        args.putString("typeName", type);
        args.putLong("size", size);

        try {
            DelegateHub.getInstance().call("com.clean.earth.module.notification", 41, args);
        } catch (DelegateException e) {
            if(DebugFlag.isEnabled()) {
                DebugLogger.log(e);
            }
        }
    }
}
