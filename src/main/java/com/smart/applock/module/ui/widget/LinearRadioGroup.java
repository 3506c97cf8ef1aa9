package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical group of {@link ReLockModeRadioButton}s of which exactly one is selected. Tapping a
 * button selects it and deselects the others. Indexes count the radio buttons only, in layout
 * order; the first one starts selected.
 */
public class LinearRadioGroup extends LinearLayout {

    private int selectedIndex = 0;

    public LinearRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<ReLockModeRadioButton> getRadioButtons() {
        List<ReLockModeRadioButton> buttons = new ArrayList<>();
        collect(this, buttons);
        return buttons;
    }

    private static void collect(View view, List<ReLockModeRadioButton> out) {
        if (view instanceof ReLockModeRadioButton) {
            out.add((ReLockModeRadioButton) view);
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<ReLockModeRadioButton> buttons = getRadioButtons();
        for (int i = 0; i < buttons.size(); i++) {
            final int index = i;
            buttons.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChildSelected(index);
                }
            });
        }
        setChildSelected(selectedIndex);
    }

    public int getSelectedChildIndex() {
        return selectedIndex;
    }

    /** The selected button, or null when the group holds none. */
    public ReLockModeRadioButton getSelectedView() {
        List<ReLockModeRadioButton> buttons = getRadioButtons();
        if (selectedIndex < 0 || selectedIndex >= buttons.size()) {
            return null;
        }
        return buttons.get(selectedIndex);
    }

    /** Selects the button at the index; an index outside the group is ignored. */
    public void setChildSelected(int index) {
        List<ReLockModeRadioButton> buttons = getRadioButtons();
        if (index < 0 || index >= buttons.size()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == index);
        }
    }
}
