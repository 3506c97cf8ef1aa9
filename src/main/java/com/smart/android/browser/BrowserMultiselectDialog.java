/*
 * Shows the choices as tappable rows in a title-less dialog and keeps a map of the rows the user
 * has checked. The row click listeners write that map, and the OK button hands a copy of it to the
 * subclass's dialogDismiss. Cancel only dismisses.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dialog of check boxes (one row per choice, made from the row layout given). On OK it is
 * dismissed and dialogDismiss gets the checked rows: position to choice.
 */
public abstract class BrowserMultiselectDialog extends Dialog {

    /**
     * Insertion order is the order in which rows were checked. Unchecking removes a row and
     * checking it again re-adds it at the end, so checking 2 and then 0 yields {2, 0}.
     */
    private final Map<Integer, String> mChecked = new LinkedHashMap<>();

    public BrowserMultiselectDialog(Activity activity, int itemLayout, final String[] choices) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.browser_multiselect_dialog);
        LinearLayout list = (LinearLayout) findViewById(R.id.multiselect_list);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < choices.length; i++) {
            final int position = i;
            View row = inflater.inflate(itemLayout, list, false);
            TextView text = (TextView) row.findViewById(R.id.multiselect_item_text);
            final CheckBox box = (CheckBox) row.findViewById(R.id.multiselect_item_check);
            text.setText(choices[i]);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles the box first, and the map then follows the box's new state,
                    // so the two never disagree for taps on the row.
                    box.setChecked(!box.isChecked());
                    if (box.isChecked()) {
                        mChecked.put(position, choices[position]);
                    } else {
                        mChecked.remove(position);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        findViewById(R.id.multiselect_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy is passed so that the subclass can change its map without touching the
                // dialog's state, which is kept if the dialog is shown again.
                dismiss();
                dialogDismiss(new LinkedHashMap<>(mChecked));
            }
        });
        findViewById(R.id.multiselect_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback on cancel, and the checked rows stay recorded in mChecked.
                dismiss();
            }
        });
    }

    /** Called with the checked rows when the user confirms. */
    public abstract void dialogDismiss(Map<Integer, String> checked);
}
