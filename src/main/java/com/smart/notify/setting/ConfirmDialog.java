/*
 * Builds its views in code when shown: a message, one radio button per reason, and Cancel and
 * Confirm buttons. Each button dismisses the dialog first and then tells the listener, if one is
 * set. Confirm passes the picked reason's number from getSelectedReason.
 */
package com.smart.notify.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * Asks before notification interception is switched off. The user may pick why; the reason's
 * number ("1" - "3", "" when none is picked) goes to the confirm listener for the report.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm(String extra);

        void onCancel();
    }

    /**
     * The array order fixes the reported numbers: the entry at index i gets radio id i + 1.
     */
    static final int[] REASONS = {
            R.string.velvotra_close_reason_useless,
            R.string.velvotra_close_reason_miss_message,
            R.string.velvotra_close_reason_other};

    private ConfirmListener listener;
    private RadioGroup reasonGroup;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = newRoot(context);

        TextView message = new TextView(context);
        message.setText(R.string.velvotra_close_confirm_message);
        root.addView(message);

        reasonGroup = new RadioGroup(context);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(context);
            // Ids start at 1 because getCheckedRadioButtonId gives -1 with nothing checked. The id
            // therefore doubles as the reason number: picking the second reason checks id 2,
            // reported as "2".
            button.setId(i + 1);
            button.setText(REASONS[i]);
            reasonGroup.addView(button);
        }
        root.addView(reasonGroup);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(R.string.velvotra_close_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText(R.string.velvotra_close_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read after dismiss, which leaves reasonGroup and its checked state
                // in place.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(getSelectedReason());
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);
        setContentView(root);
    }

    /** The vertical, 16dp-padded column that the notify setting dialogs lay their views in. */
    static LinearLayout newRoot(Context context) {
        // Turns 16dp into pixels. For example, density 2.0 gives 32 px and 1.5 gives 24 px; the
        // cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        return root;
    }

    /** The picked reason's number, "" when none. */
    public String getSelectedReason() {
        // Before onCreate reasonGroup is null, and with nothing checked the id is -1; both give
        // "".
        if (reasonGroup == null || reasonGroup.getCheckedRadioButtonId() <= 0) {
            return "";
        }
        return String.valueOf(reasonGroup.getCheckedRadioButtonId());
    }
}
