/*
 * Opens ShortCutListActivity from the Context in extra[0] through ActivityUtil.startIntentSafely
 * and returns null. No flags, entry data or report strings are used, and a missing or non-Context
 * first extra does nothing.
 */
package app.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.ShortCutListActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

import logging.common.debug.core.DebugLogger;

public class ShortcutLaunchDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        try {
            if (extra != null && extra.length > 0 && extra[0] != null && extra[0] instanceof Context) {
                Context context = (Context) extra[0];
                Intent intent = new Intent(context, ShortCutListActivity.class);
                ActivityUtil.startIntentSafely(context, intent);
            }
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return null;
    }
}
