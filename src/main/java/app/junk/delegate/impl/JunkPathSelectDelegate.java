/*
 * Passes the query from CloudQueryHolder back to the caller by writing it into objects[0], and
 * returns null as the bundle.
 */
package app.junk.delegate.impl;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.junk.residual.CloudQueryHolder;

public class JunkPathSelectDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects) throws DelegateException {
        // The caller must pass an array with at least one slot, and whatever objects[0] held is
        // overwritten.
        if (objects != null) {
            objects[0] = CloudQueryHolder.getInstance().getQuery();
        }
        return null;
    }
}
