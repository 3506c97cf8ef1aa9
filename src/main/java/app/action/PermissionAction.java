/*
 * Launches the permission request screen with a Context from the first extra argument, copying
 * optional action, flags and source from the bundle into the intent, then starts it with a report
 * carrying entry, entry function and back-key values.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.setting.PermissionRequestActivity;
import com.smart.cleaner.util.ActivityUtil;

public class PermissionAction implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        // A null bundle is tolerated: the intent starts bare and the report values stay empty
        // strings. Without a Context nothing happens.
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context mContext = (Context) objects[0];

            Intent intent = new Intent(mContext, PermissionRequestActivity.class);
            if (bundle != null && bundle.containsKey("action")) {
                String action = bundle.getString("action");
                intent.setAction(action);
            }
            if (bundle != null && bundle.containsKey("flags")) {
                int flags = bundle.getInt("flags");
                intent.setFlags(flags);
            }
            if (bundle != null && bundle.containsKey("from")) {
                String from = bundle.getString("from");
                intent.putExtra("from", from);
            }

            // This local from holds the back-key for the report and is separate from the "from"
            // extra copied into the intent above.
            String from = "";
            if (bundle != null && bundle.containsKey("extra_backkey")) {
                from = bundle.getString("extra_backkey");
            }

            // Defaults are empty strings, but a key that is present with a null value still yields
            // null.
            String entry = "";
            if (bundle != null && bundle.containsKey("extra_entry")) {
                entry = bundle.getString("extra_entry");
            }

            String entry_func = "";
            if (bundle != null && bundle.containsKey("extra_entry_func")) {
                entry_func = bundle.getString("extra_entry_func");
            }

            ActivityUtil.startIntentWithReport(mContext, intent, PermissionRequestActivity.class.getName(), entry,
                    entry_func, from);
        }
        return null;
    }
}
