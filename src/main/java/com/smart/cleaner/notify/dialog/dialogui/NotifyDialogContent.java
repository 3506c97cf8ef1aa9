/*
 * Dialog body view holding a check box, a message line and two optional sections. Callers show or
 * hide the sections, set the message, and read whether the box is ticked.
 */
package com.smart.cleaner.notify.dialog.dialogui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotifyDialogContent extends FrameLayout implements View.OnClickListener, DialogContentMarker {

    private CheckBox checkBox;
    private TextView messageText;
    private LinearLayout checkoutLayout, pullDownLayout;

    protected NotifyDialogContent() {
        super(null);
    }

    public void setCheckoutLayoutVisible(boolean visible) {
        // GONE takes the section out of the layout, so the dialog shrinks; INVISIBLE would keep
        // its space.
        checkoutLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPullDownLayoutVisible(boolean visible) {
        pullDownLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTextMessage(CharSequence message) {
        messageText.setText(message);
    }

    public boolean getCheckState() {
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
