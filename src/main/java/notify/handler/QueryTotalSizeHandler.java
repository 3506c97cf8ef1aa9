/*
 * Serves id 51 by replying with NotifyParamConfigManager's last junk clean time under the result
 * key, and ignores its arguments. StoreLastCleanTimeHandler writes that value.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

public class QueryTotalSizeHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        Bundle bundle = new Bundle();
        bundle.putLong("result", NotifyParamConfigManager.getInstance().getLastJunkCleanTime());
        return bundle;
    }
}
