/*
 * Linear layout that widens a checkbox's tap area: a click anywhere on the layout toggles its
 * first child when that child is a CheckBox.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class ScaleCheckBoxRegionLayout extends LinearLayout implements View.OnClickListener {

    public ScaleCheckBoxRegionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only index 0 is examined; any other child type, or an empty layout, makes a click do
        // nothing.
        View childAt = getChildAt(0);
        if (childAt instanceof CheckBox) {
            CheckBox cb = (CheckBox) childAt;
            cb.setChecked(!cb.isChecked());
        }
    }

}
