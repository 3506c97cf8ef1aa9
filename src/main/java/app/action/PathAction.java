/*
 * Returns a new bundle whose "path" entry is an empty string, whatever the input.
 */
package app.action;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class PathAction implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        Bundle ret = new Bundle();
        ret.putString("path", "");
        return ret;
    }
}
