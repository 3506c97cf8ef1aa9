/*
 * Looks up a junk size by type code through JunkSizeManager and writes it into the caller's own
 * bundle.
 */
package app.junk.delegate.impl;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.junk.engine.junk.JunkSizeManager;

public class JunkSizeByTypeDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects) throws DelegateException {
        // The input bundle is changed in place and returned with the size under "junkSize". A
        // missing "junkSizeType" reads as 0, and null params return null.
        if (params != null) {
            int junkSizetype = params.getInt("junkSizeType");
            long junkSize = JunkSizeManager.getInstance().getJunkSize(junkSizetype);
            params.putLong("junkSize", junkSize);
        }
        return params;
    }
}
