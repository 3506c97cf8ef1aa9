/*
 * Returns two sizes from CacheSizeProvider in one new bundle: getTotalCleanedSize() under
 * "TotalCleanedSize" and getCacheSize() under "TodayCleanedSize". Inputs are ignored.
 */
package app.junk.delegate.impl;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.junk.cache2.CacheSizeProvider;

public class JunkTotalsDelegate implements DelegateCall {
    @Override public Bundle execute(Bundle params, Object... objects) throws DelegateException {

        Bundle ret = new Bundle();
        ret.putLong("TotalCleanedSize", CacheSizeProvider.getInstance().getTotalCleanedSize());
        ret.putLong("TodayCleanedSize", CacheSizeProvider.getInstance().getCacheSize());
        return ret;
    }
}
