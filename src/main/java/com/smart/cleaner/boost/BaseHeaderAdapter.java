/*
 * Puts a fixed number of header rows before, and footer rows after, the rows of a wrapped adapter.
 * Positions fall into three bands: headers first, then inner rows shifted by headerCount, then
 * footers. Headers and footers get view types near Integer.MIN_VALUE, so onCreateViewHolder can
 * tell them from inner types and recover their index. The observer registered in the constructor
 * forwards the inner adapter's change notices with the same shift.
 */
package com.smart.cleaner.boost;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and adds header rows before and footer rows after its items. Header and footer
 * holders come from the abstract methods; item positions and change notices of the wrapped adapter
 * are shifted by the header count.
 */
public abstract class BaseHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE + 1000 + j. This holds only for
     * fewer than 1000 headers and when the wrapped adapter never returns types in these ranges;
     * otherwise its rows would be built as headers or footers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final int headerCount;
    private final int footerCount;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public BaseHeaderAdapter(int headerCount, int footerCount, RecyclerView.Adapter inner) {
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        this.inner = inner;
        // Without this observer, changes in the inner adapter would not reach the RecyclerView
        // showing this wrapper. Each range is shifted by headerCount; with 2 headers, an insert at
        // inner position 0 becomes an insert at 2.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + BaseHeaderAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + BaseHeaderAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + BaseHeaderAdapter.this.headerCount, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported one row at a time, each row i going from fromPosition
                // + i to toPosition + i in wrapper positions.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i + BaseHeaderAdapter.this.headerCount,
                            toPosition + i + BaseHeaderAdapter.this.headerCount);
                }
            }
        });
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, int position);

    public abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent, int position);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return headerCount + inner.getItemCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 5 inner rows and 1 footer: positions 0 and 1 are headers, 2 to 6
        // map to inner 0 to 4, and 7 is footer 0 with type MIN_VALUE + 1000.
        if (position < headerCount) {
            return TYPE_HEADER + position;
        }
        int innerCount = inner.getItemCount();
        if (position >= headerCount + innerCount) {
            return TYPE_FOOTER + (position - headerCount - innerCount);
        }
        return inner.getItemViewType(position - headerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The index given to createHeaderViewHolder is viewType - TYPE_HEADER, which equals the
        // header's own position.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerCount) {
            return createHeaderViewHolder(inflater, parent, viewType - TYPE_HEADER);
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerCount) {
            return createFooterViewHolder(inflater, parent, viewType - TYPE_FOOTER);
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount) {
            bindHeaderViewHolder(holder, position);
            return;
        }
        int innerCount = inner.getItemCount();
        if (position >= headerCount + innerCount) {
            bindFooterViewHolder(holder, position - headerCount - innerCount);
            return;
        }
        // Inner rows are bound at their position less headerCount, with a holder that came from
        // the inner onCreateViewHolder because their types fall outside both reserved ranges.
        inner.onBindViewHolder(holder, position - headerCount);
    }
}
