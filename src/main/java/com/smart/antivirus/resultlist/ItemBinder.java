/*
 * Base binder that routes bindViewHolder to the abstract onBindViewHolder, so subclasses put their
 * binding there.
 */
package com.smart.antivirus.resultlist;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.ItemViewBinder;

/**
 * An ItemViewBinder whose subclasses bind in onBindViewHolder.
 */
public abstract class ItemBinder<C extends ItemModel, V extends RecyclerView.ViewHolder>
        extends ItemViewBinder<C, V> {

    /**
     * Forwards unchanged; a subclass overriding this must call onBindViewHolder itself.
     */
    protected void bindViewHolder(V viewHolder, C item, int position) {
        onBindViewHolder(viewHolder, item, position);
    }

    protected abstract void onBindViewHolder(V viewHolder, C item, int position);
}
