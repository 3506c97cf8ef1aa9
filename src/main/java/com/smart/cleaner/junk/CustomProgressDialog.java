package com.smart.cleaner.junk;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog of the residual clean, in the junk dialog theme and not cancelable by a touch
 * outside.
 */
public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context, JunkStyleRes.Junk_AlertDialogTheme);
        setCanceledOnTouchOutside(false);
    }
}
