/*
 * Serves id 50 by saving the junkLastClenTime argument into NotifyParamConfigManager. Null
 * arguments skip the write, and a bundle without the key stores 0 because Bundle.getLong defaults
 * to 0. It sends no reply.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

public class StoreLastCleanTimeHandler implements DelegateCall {

    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        if(args != null){
            long lastCleanTime = args.getLong("junkLastClenTime");
            NotifyParamConfigManager.getInstance().setLastJunkCleanTime(lastCleanTime);
        }
        return null;
    }
}
