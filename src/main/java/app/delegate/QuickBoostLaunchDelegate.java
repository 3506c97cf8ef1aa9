/*
 * Starts QuickBoostActivity from a Context in extra[0], with optional Integer flags from extra[1],
 * and returns null on every path. The launch is reported through ActivityUtil with the activity's
 * class name plus the entry, entry-function and back-key strings from data.
 */
package app.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.QuickBoostActivity;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.util.ActivityUtil;

import logging.common.debug.core.DebugLogger;

/**
 * 启动快速加速Activity
 */
public class QuickBoostLaunchDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        try {
            if (extra != null && extra.length > 0 && extra[0] != null && extra[0] instanceof Context) {
                Context context = (Context) extra[0];
                Intent intent = new Intent(context, QuickBoostActivity.class);
                if (extra.length > 1 && extra[1] != null && extra[1] instanceof Integer) {
                    intent.addFlags((Integer) extra[1]);
                }
                // Unlike BoostLaunchDelegate, this uses the overload that also takes the class
                // name as its first report string.
                ActivityUtil.startIntentWithReport(context, intent,
                        QuickBoostActivity.class.getName(),
                        data.getString("extra_entry"),
                        data.getString("extra_entry_func"),
                        data.getString("extra_backkey"));
            }
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return null;
    }
}
