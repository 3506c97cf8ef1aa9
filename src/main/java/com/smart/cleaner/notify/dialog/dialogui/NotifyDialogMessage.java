/*
 * Dialog view with a single message line, whose text setTextMessage replaces.
 */
package com.smart.cleaner.notify.dialog.dialogui;

import android.widget.FrameLayout;
import android.widget.TextView;

public class NotifyDialogMessage extends FrameLayout {


    protected NotifyDialogMessage() {
        super(null);
    }



    public void setTextMessage(CharSequence message) {
        messageText.setText(message);
    }

    private TextView messageText;


}
