package com.smart.cleaner.app;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.utils.DebugFlag;

/**
 * The handler CleanApplication gives TaskException: each task failure handed to it is logged
 * with its error message when debugging is on.
 */
public class DefaultTaskExceptionHandler implements TaskException.Handler {
    private static final String TAG = "TaskException";

    @Override
    public void onTaskException(TaskException e) {
        if (e == null) {
            return;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.error(TAG, String.valueOf(e.getMsg()));
        }
    }
}
