/*
 * Shows the tip text set by setPermitTip above a single button that closes the dialog. The tip may
 * be set before or after the views exist.
 */
package com.smart.notify.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * One-time guide on the interception settings: a tip on how to choose the apps whose
 * notifications are blocked, closed with its button.
 */
public class PermitDialog extends Dialog {

    /**
     * Kept so that a tip set before onCreate still appears when the view is built.
     */
    private CharSequence tip;
    private TextView tipView;

    public PermitDialog(Context context) {
        super(context);
    }

    public void setPermitTip(CharSequence tip) {
        this.tip = tip;
        // Once the view exists, a new tip goes straight to it.
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = ConfirmDialog.newRoot(context);
        tipView = new TextView(context);
        tipView.setText(tip);
        root.addView(tipView);
        Button ok = new Button(context);
        ok.setText(R.string.velvotra_guide_got_it);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog and also notifies any cancel listener, where
                // dismiss() alone would not.
                cancel();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
