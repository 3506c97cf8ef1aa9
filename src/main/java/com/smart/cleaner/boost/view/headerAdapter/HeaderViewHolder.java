/*
 * Wraps an item view for a header adapter, either a view passed in or one inflated from a layout
 * id. When customSizing is set, the inflated view's height is set to the parent's measured height.
 */
package com.smart.cleaner.boost.view.headerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor caused by extending ViewHolder
     *
     * @param itemView The item view.
     */
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    protected static View inflateItem(LayoutInflater inflater, ViewGroup parent, int layout) {
        // Passing false keeps the view detached so the RecyclerView can attach it, while the
        // parent still supplies the layout params that the sizing branch changes.
        return inflater.inflate(layout, parent, false);
    }

    public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
        // This three-argument form never stretches the item.
        this(inflater, parent, layout, false /* no customSizing */);
    }

    public View getItemView() {
        return itemView;
    }

    public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int layout, boolean customSizing) {
        // Inflation has to happen inside this() because the view is needed before any other
        // statement can run.
        this(inflateItem(inflater, parent, layout));
        if (customSizing && parent != null) {
            // Stretch the item to the parent's measured height.
            View itemView = getItemView();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = parent.getMeasuredHeight();
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
