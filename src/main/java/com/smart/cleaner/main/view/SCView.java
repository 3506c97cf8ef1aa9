/*
 * A bare View subclass that adds nothing to View when inflated from XML.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SCView extends View {
    public SCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
