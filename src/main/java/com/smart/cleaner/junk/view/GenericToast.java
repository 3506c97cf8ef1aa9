package com.smart.cleaner.junk.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shown from any context for a given time in ms (short under 2.5 s, long otherwise).
 */
public class GenericToast {
    public static Toast makeText(Context context, CharSequence text, int durationMs) {
        return Toast.makeText(context.getApplicationContext(), text,
                durationMs < 2500 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }
}
