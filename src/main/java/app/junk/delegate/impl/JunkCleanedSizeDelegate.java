/*
 * Returns the cleaned size that CleanManager reports for the given Context, as a long under
 * "result".
 */
package app.junk.delegate.impl;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.junk.cleanmgr.CleanManager;

public class JunkCleanedSizeDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects) throws DelegateException {
        // A Context is needed as objects[0]; otherwise the method returns null. A null objects
        // array throws here.
        if (objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            long value = CleanManager.getCleanedSize((Context) objects[0]);
            Bundle ret = new Bundle();
            ret.putLong("result", value);
            return ret;
        }
        return null;
    }
}
