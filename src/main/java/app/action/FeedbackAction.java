/*
 * Opens the feedback screen for the delegate layer, using the Context passed as the first extra
 * argument, and reports the launch with entry and back-key values taken from the bundle.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.setting.feedback.FeedbackActivity;
import com.smart.cleaner.util.ActivityUtil;

public class FeedbackAction implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        // Does nothing unless a bundle is present and the first extra argument is a Context; null
        // is returned in every case.
        if (bundle != null && objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context mContext = (Context) objects[0];
            String entry = bundle.getString("extra_entry");
            // Missing keys give null strings, which are passed on to the report as they are.
            String fromval = bundle.getString("extra_backkey");
            Intent feedbackIntent = new Intent(mContext, FeedbackActivity.class);
            if (bundle != null && bundle.containsKey("action")) {
                String action = bundle.getString("action");
                feedbackIntent.setAction(action);
            }
            ActivityUtil.startIntentWithReport(mContext, feedbackIntent, FeedbackActivity.class.getName(), entry,
                    fromval);
        }
        return null;
    }
}
