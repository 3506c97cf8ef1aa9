/*
 * Walks a view's context chain through the ContextWrapper base contexts until it reaches an
 * Activity. It returns null for a null view, or when the chain ends without one.
 */
package com.smart.cleaner.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in.
 */
public class ViewActivityUtil {
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
