/*
 * Launches the main activity with a Context from the first extra argument, copying optional flags,
 * action, notification id and source from the bundle into the intent before starting it.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityUtil;

public class MainAction implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        // A null bundle is allowed here, and the activity still starts with a bare intent; without
        // a Context nothing happens.
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context mContext = (Context) objects[0];

            Intent intent = new Intent(mContext, MainActivity.class);
            // Each key is copied only when present, so absent keys leave the intent's defaults
            // untouched; setFlags replaces any flags already set.
            if (bundle != null && bundle.containsKey("flags")) {
                int flags = bundle.getInt("flags");
                intent.setFlags(flags);
            }
            if (bundle != null && bundle.containsKey("action")) {
                String action = bundle.getString("action");
                intent.setAction(action);
            }
            // The key is read and written with the same NotiftId spelling, so receivers must look
            // it up under that exact name.
            if (bundle != null && bundle.containsKey("NotiftId")) {
                int id = bundle.getInt("NotiftId");
                intent.putExtra("NotiftId", id);
            }
            if (bundle != null && bundle.containsKey("from")) {
                String from = bundle.getString("from");
                intent.putExtra("from", from);
            }
            ActivityUtil.startIntentSafely(mContext, intent);
        }
        return null;
    }
}
