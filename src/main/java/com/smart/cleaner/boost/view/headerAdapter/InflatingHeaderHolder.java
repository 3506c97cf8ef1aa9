/*
 * Header holder that inflates the given layout into the parent through the base three-argument
 * constructor, so it gets no custom sizing.
 */
package com.smart.cleaner.boost.view.headerAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class InflatingHeaderHolder extends HeaderViewHolder {

    /**
     * Constructor caused by extending ViewHolder
     */
    public InflatingHeaderHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
        super(inflater, parent, layout);
    }
}
