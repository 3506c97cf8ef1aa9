/*
 * Builds an intent aimed at the background service class and returns it under "intent" without
 * starting it, leaving the start to the caller.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.service.SecularService;

public class ServiceAction implements DelegateCall {

    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context context = (Context) objects[0];

            Intent intent = new Intent(context, SecularService.class);

            Bundle ret = new Bundle();
            ret.putParcelable("intent", intent);
            return ret;
        }
        // Null is returned when the first extra argument is missing or not a Context; the bundle
        // is never read.
        return null;
    }
}
