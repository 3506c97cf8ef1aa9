/*
 * Returns BoostStats.getBoostCount for the Context in extra[0] as the long "result". When the
 * first extra is null or not a Context, the result is null.
 */
package app.delegate;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.boost.core.BoostStats;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class ContextMemoryDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        Bundle result = null;
        if (extra.length > 0 && extra[0] != null) {
            if (extra[0] instanceof Context) {
                result = new Bundle();
                result.putLong("result", BoostStats.getBoostCount((Context) extra[0]));
            }
        }
        return result;
    }
}
