package com.smart.cleaner.util.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder的生命周期和绑定逻辑
 */
public abstract class ItemViewBinder<C extends ItemModel, V extends RecyclerView.ViewHolder> {

    /**
     * Called when ViewHolder needs to be created.
     *
     * @param inflater The LayoutInflater that can be used to inflate the item layout.
     * @param parent   The parent ViewGroup
     */
    protected abstract V createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * Called when ViewHolder needs to be bound.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents at the given position in the data set.
     * @param item       The item to bind.
     */
    protected abstract void bindViewHolder(V viewHolder, C item, int position);
}
