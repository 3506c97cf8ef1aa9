/*
 * Updates an open boost screen on request. When extra[0] is a BoostActivity, it hides the
 * more-menu red dot, sets the activity's jump flag to 3 and refreshes the boost button.
 */
package app.delegate;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

/**
 * 回调加速页面 Activity
 */
public class BoostActivityDelegate implements DelegateCall {

    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        // Missing extras or a null first extra return null. Any other Context returns an empty
        // Bundle without touching a screen.
        if (extra != null && extra.length >= 1) {
            // The cast sits outside the try, so a non-Context first extra throws to the caller
            // instead of being swallowed.
            Context context = (Context) extra[0];
            if (context == null) {
                return null;
            }
            Bundle bundle = null;
            try {
                bundle = new Bundle();
                if (context instanceof BoostActivity) {
                    BoostActivity activity = (BoostActivity) context;
                    activity.hideMoreRedDot();
                    activity.accJumpFlag = 3;
                    activity.updateBoostButton();
                }

            } catch (Throwable ignored) {
                if (DebugFlag.isEnabled()) {
                    DebugLogger.log(ignored);
                }
            }

            return bundle;
        }
        return null;
    }
}
