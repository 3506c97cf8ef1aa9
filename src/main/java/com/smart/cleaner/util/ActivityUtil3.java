package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view or context belongs to.
 */
public final class ActivityUtil3 {

    private ActivityUtil3() {
    }

    /** The activity wrapped by the context, or null. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }

    /** The activity the view was created in, or null. */
    public static Activity findActivity(View view) {
        return view == null ? null : findActivity(view.getContext());
    }

    public static Activity getActivity(View view) {
        return findActivity(view);
    }

    public static Activity getHostActivity(View view) {
        return findActivity(view);
    }
}
