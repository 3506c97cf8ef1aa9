/*
 * Lets TypedItemAdapter drive typed row binders without knowing their types: the adapter calls
 * bind with a raw holder and item, which casts them unchecked and forwards them to the subclass's
 * bindViewHolder.
 */
package com.smart.cleaner.junk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one item class for TypedItemAdapter.
 */
public abstract class ListItemBinder<T, VH extends RecyclerView.ViewHolder> {

    protected abstract VH createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void bindViewHolder(VH viewHolder, T item, int position);

    @SuppressWarnings("unchecked")
    final void bind(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        bindViewHolder((VH) viewHolder, (T) item, position);
    }
}
