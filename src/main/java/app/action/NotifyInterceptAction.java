/*
 * Builds, but does not start, an intent that opens the main activity with the notify-intercept
 * action and a count, and returns it under "intent" for the caller to launch.
 */
package app.action;

import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.main.MainActivity;
import com.smart.mig.commonframework.base.BaseApplication;

public class NotifyInterceptAction implements DelegateCall {

    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        if (bundle == null) {
            return null;
        }

        // A missing count reads as 0.
        int count = bundle.getInt("count");
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getContext(), MainActivity.class);
        // NEW_TASK lets the intent be started from a non-activity context, and CLEAR_TOP drops any
        // activities above an existing main activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("action_notifyintercept");
        intent.putExtra("notify_interupt_count", count);

        Bundle result = new Bundle();
        result.putParcelable("intent", intent);

        return result;
    }
}
