/*
 * Header holder that wraps a view that already exists, without inflating or resizing it.
 */
package com.smart.cleaner.boost.view.headerAdapter;

import android.view.View;

public class SimpleHeaderHolder extends HeaderViewHolder {

    /**
     * Constructor caused by extending ViewHolder
     */
    public SimpleHeaderHolder(View itemView) {
        super(itemView);
    }
}
