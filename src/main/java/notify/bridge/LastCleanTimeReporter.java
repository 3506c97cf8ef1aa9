/*
 * Sends a clean time to the notification module as DelegateHub method 50 under the
 * junkLastClenTime key, and ignores any reply.
 */
package notify.bridge;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

/**
 * 模块间通信的辅助类，用于通知notify模块有新的清理时间
 */
public class LastCleanTimeReporter {

    public static long reportLastCleanTime(long time){
        Bundle args = new Bundle();
        args.putLong("junkLastClenTime", time);
        try {
            DelegateHub.getInstance().call("com.clean.earth.module.notification",
                    50, args);
            // The method returns -1 whether the call succeeds or throws, so the return value says
            // nothing about the outcome.
            return -1;
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
