/*
 * ViewFlipper that stops flipping before and after detaching from a window and swallows exceptions
 * thrown by the superclass detach.
 */
package com.smart.cleaner.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class CleanerViewFlipper extends ViewFlipper {

    public CleanerViewFlipper(Context context) {
        super(context);
    }

    public CleanerViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.stopFlipping();
        // On ECLAIR_MR1 and later, any Exception from the superclass detach is ignored; on older
        // versions only IllegalArgumentException is. The finally block stops flipping either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                super.onDetachedFromWindow();
            } catch (Exception e) {
            } finally {
                super.stopFlipping();
            }
        } else {
            try {
                super.onDetachedFromWindow();
            } catch (IllegalArgumentException e) {
            } finally {
                super.stopFlipping();
            }
        }

    }

}
