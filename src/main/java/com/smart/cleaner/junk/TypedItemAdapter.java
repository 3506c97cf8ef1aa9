/*
 * Shows a mixed list in a RecyclerView by mapping each item's class to a binder. register stores
 * the class and its binder at the same index in two parallel lists. That index is the view type,
 * so onCreateViewHolder and onBindViewHolder look up the binder by it.
 */
package com.smart.cleaner.junk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of mixed items; each item class is shown by the binder
 * registered for it (or for its nearest registered superclass).
 */
public class TypedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ListItemBinder<?, ?>> binders = new ArrayList<>();

    public TypedItemAdapter(List<?> items) {
        this.items = items;
    }

    public <T> void register(Class<? extends T> type, ListItemBinder<T, ?> binder) {
        // Registering a class again replaces its binder but keeps its index, so view types already
        // handed out stay valid.
        int index = classes.indexOf(type);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(type);
            binders.add(binder);
        }
    }

    private int typeOf(Object item) {
        // Walks up the superclass chain from the item's class, and the most derived registered
        // class wins; interfaces are never consulted. For example, with only Object registered, a
        // String maps to Object's index.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            int index = classes.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No binder registered for " + item.getClass().getName());
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).createViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        binders.get(typeOf(item)).bind(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
