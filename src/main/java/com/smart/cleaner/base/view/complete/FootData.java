/*
 * Holds what FootAdapter draws for the footer: a colour resource id, plain or spanned text, an
 * item count and whether a loading indicator shows. Fields are only read through getters here, and
 * progressVisible starts false.
 */
package com.smart.cleaner.base.view.complete;

import android.text.SpannableStringBuilder;

import com.smart.cleaner.util.multitype.ItemModel;

public class FootData implements ItemModel {
    private int color;

    private CharSequence text;

    private SpannableStringBuilder spannedText;

    private int itemCount;
    public boolean progressVisible = false; //是否展现loading

    public int getColor() {
        return color;
    }

    public CharSequence getText() {
        return text;
    }

    public SpannableStringBuilder getSpannedText() {
        return spannedText;
    }

    public int getItemCount() {
        return itemCount;
    }
}
