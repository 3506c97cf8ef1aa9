/*
 * Keeps a flat row list, dataItems, built from a list of groups: each group adds one
 * HistoryHeadItem and, while that head is open, its child objects right after it. Row types,
 * holder creation and binding all read that flat list, and a row counts as a group row exactly
 * when it is a HistoryHeadItem. Group holders get the adapter as their click listener, and a tap
 * flips the head and inserts or removes its child rows in place with matching range notifications.
 * Subclasses supply the holders, the binding and the head ids, which the header methods pass on
 * for the sticky-header decoration.
 */
package com.smart.cleaner.setting.history.view.expandable.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.history.adapter.ChildViewHolderBase;
import com.smart.cleaner.setting.history.adapter.ExpandableItem;
import com.smart.cleaner.setting.history.adapter.HistoryHeadItem;
import com.smart.cleaner.setting.history.adapter.ParentViewHolderBase;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over groups (ExpandableItem) and their children. The groups are flattened
 * into dataItems: a HistoryHeadItem row per group, followed by the group's children while it is
 * open. Tapping a group row opens or closes it. It also serves a sticky head: the head id, holder
 * and binding of the group row nearest above a position.
 */
public abstract class ExpandableListAdapter<P extends ParentViewHolderBase, C extends ChildViewHolderBase>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolderBase.OnParentClickListener {

    /**
     * getItemViewType returns these values. onCreateViewHolder makes a parent holder for 0 and a
     * child holder for anything else.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * Every index here is an adapter position. expandRow and collapseRow pair each change with a
     * range notification, but rebuild sends none, so code that calls it has to notify the view
     * itself.
     */
    protected final List<Object> dataItems = new ArrayList<>();
    private final List<?> groups;

    public ExpandableListAdapter(List<? extends ExpandableItem> groups) {
        this.groups = groups;
        rebuild(groups);
    }

    /**
     * Lays out the rows again from the groups (for example after the caller sorted them), keeping
     * the groups that were open open.
     */
    public void rebuild(List<?> items) {
        // Open state is remembered per group object: old heads are matched to new groups by the
        // bean they wrap, through equals in contains.
        List<Object> openBeans = new ArrayList<>();
        List<Object> closedBeans = new ArrayList<>();
        for (Object row : dataItems) {
            if (row instanceof HistoryHeadItem && ((HistoryHeadItem) row).isExpanded()) {
                openBeans.add(((HistoryHeadItem) row).getBean());
            } else if (row instanceof HistoryHeadItem) {
                closedBeans.add(((HistoryHeadItem) row).getBean());
            }
        }
        dataItems.clear();
        // A null list leaves the adapter empty.
        if (items == null) {
            return;
        }
        for (Object item : items) {
            // Every item must implement ExpandableItem, or this cast throws ClassCastException.
            ExpandableItem group = (ExpandableItem) item;
            HistoryHeadItem head = new HistoryHeadItem(group);
            // Groups seen before keep their state, and new groups take isInitiallyExpanded.
            // Example: A open and B closed, rebuilt as [B, A, C], gives B closed, A open with its
            // children, and C by its own flag.
            if (openBeans.contains(group)) {
                head.setExpanded(true);
            } else if (closedBeans.contains(group)) {
                head.setExpanded(false);
            }
            dataItems.add(head);
            if (head.isExpanded()) {
                dataItems.addAll(childrenOf(group));
            }
        }
    }

    /**
     * A group with a null child list acts as one with no children, so opening it inserts no rows.
     */
    private static List<?> childrenOf(ExpandableItem group) {
        List<?> children = group.getChildItemList();
        return children == null ? new ArrayList<>() : children;
    }

    public abstract P onCreateParentViewHolder(ViewGroup parent);

    public abstract C onCreateChildViewHolder(ViewGroup parent);

    public abstract void bindParent(P parentViewHolder, int position, ExpandableItem item);

    public abstract void bindChild(C childViewHolder, int position, Object item);

    /**
     * Id of the head that stands for this position, -1 when none.
     */
    public abstract long findHeadItemId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeadViewHolder(ViewGroup parent);

    public abstract void bindHead(RecyclerView.ViewHolder holder, int position);

    /**
     * HistoryItemDecoration reads this; -1 from findHeadItemId means the position has no header.
     */
    public long getHeaderId(int position) {
        return findHeadItemId(position);
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateHeadViewHolder(parent);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHead(holder, position);
    }

    public Object getItem(int position) {
        // An out-of-range position gives null instead of throwing, and onParentClick depends on
        // this.
        if (position < 0 || position >= dataItems.size()) {
            return null;
        }
        return dataItems.get(position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a HistoryHeadItem counts as a child row.
        return dataItems.get(position) instanceof HistoryHeadItem ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PARENT) {
            P holder = onCreateParentViewHolder(parent);
            // Only group holders get the click listener, so child rows do not open or close
            // anything.
            holder.setOnParentClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = dataItems.get(position);
        if (row instanceof HistoryHeadItem) {
            HistoryHeadItem head = (HistoryHeadItem) row;
            // These unchecked casts hold because onCreateViewHolder made a P for head rows and a C
            // for the rest.
            P parentHolder = (P) holder;
            // Set without animation before binding, because a recycled holder may still show
            // another group's state.
            parentHolder.setExpandRotation(head.isExpanded());
            bindParent(parentHolder, position, head.getBean());
        } else {
            bindChild((C) holder, position, row);
        }
    }

    @Override
    public boolean onParentClick(int adapterPosition) {
        // A stale position or a non-head row returns false and changes nothing.
        Object row = getItem(adapterPosition);
        if (!(row instanceof HistoryHeadItem)) {
            return false;
        }
        // The new state goes back to the holder, so it turns the arrow the right way: true after
        // opening.
        boolean open = !((HistoryHeadItem) row).isExpanded();
        if (open) {
            expandRow(adapterPosition);
        } else {
            collapseRow(adapterPosition);
        }
        return open;
    }

    /**
     * Opens the group at this index of the group list.
     */
    public void expandGroup(int groupIndex) {
        // Maps a group index to a row by counting head rows, because open groups earlier in the
        // list shift it. Example: A open with 2 children, then B; group 1 is row 3. An index past
        // the last group does nothing.
        int position = rowOfGroup(groupIndex);
        if (position >= 0) {
            expandRow(position);
        }
    }

    private int rowOfGroup(int groupIndex) {
        // Starts at -1 so that the first head counts as group 0.
        int seen = -1;
        for (int i = 0; i < dataItems.size(); i++) {
            if (dataItems.get(i) instanceof HistoryHeadItem) {
                seen++;
                if (seen == groupIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void expandRow(int position) {
        HistoryHeadItem head = (HistoryHeadItem) dataItems.get(position);
        // An already open group returns here, so a repeated call cannot add its children twice.
        if (head.isExpanded()) {
            return;
        }
        head.setExpanded(true);
        List<?> children = childrenOf(head.getBean());
        // The children go right after the head, and the notification covers exactly those rows; an
        // empty list inserts none.
        dataItems.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
    }

    private void collapseRow(int position) {
        HistoryHeadItem head = (HistoryHeadItem) dataItems.get(position);
        if (!head.isExpanded()) {
            return;
        }
        head.setExpanded(false);
        int count = 0;
        // Removes rows after the head until the next head or the end of the list. In the flat
        // layout these are this group's children, even if its child list has changed since it was
        // opened.
        while (position + 1 < dataItems.size() && !(dataItems.get(position + 1) instanceof HistoryHeadItem)) {
            dataItems.remove(position + 1);
            count++;
        }
        // A group with no children notifies an empty range.
        notifyItemRangeRemoved(position + 1, count);
    }
}
