/*
 * Flattens groups of children into the single position list that RecyclerView.Adapter expects:
 * each group becomes a header row, then its child rows, then a footer row if hasFooter is true.
 * Subclasses supply the counts, holders and binding, and four parallel arrays map each adapter
 * position to its row kind, group index and child index. The map is rebuilt on attach to a
 * RecyclerView, and on each notifyDataSetChanged through the observer registered in the
 * constructor. Data changes must therefore be followed by that call, or counts and positions drift
 * apart.
 */
package com.smart.antivirus.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Parallel arrays indexed by adapter position, all sized to itemCount by allocateArrays; a null
   * array means no map has been built yet.
   */
  private int[] groupIndices = null;
  private int[] childIndices = null;
  private boolean[] isGroupFlags = null;
  private boolean[] isFooterFlags = null;
  /**
   * Stays 0 until the first rebuild, so RecyclerView sees an empty list before attach.
   */
  private int itemCount = 0;

  public GroupedAdapter() {
    this.registerAdapterDataObserver(new DataObserver());
  }

  public boolean isGroup(int index) {
    // Builds the map lazily if nothing has built it yet.
    if (isGroupFlags == null) {
      rebuild();
    }
    return isGroupFlags[index];
  }

  public boolean isFooter(int index) {
    if (isFooterFlags == null) {
      rebuild();
    }
    return isFooterFlags[index];
  }

  protected abstract int getGroupCount();

  protected abstract int getChildCount(int position);

  protected abstract boolean hasFooter(int position);

  protected abstract void bindGroupViewHolder(H holder, int position);

  protected abstract void bindChildViewHolder(VH holder, int groupPos, int childPos);

  protected abstract void bindFooterViewHolder(F holder, int position);

  protected abstract H createGroupViewHolder(ViewGroup parent, int viewType);

  protected abstract VH createChildViewHolder(ViewGroup parent, int viewType);

  protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

   private void setItem(int i, boolean isGroup, boolean isFooter, int groupIndex, int childIndex) {
    this.isGroupFlags[i] = isGroup;
    this.isFooterFlags[i] = isFooter;
    this.groupIndices[i] = groupIndex;
    this.childIndices[i] = childIndex;
  }

   private int countItems() {
    int count = 0;
    int numGroups = this.getGroupCount();

    for(int i = 0; i < numGroups; ++i) {
      ++count;
      count += this.getChildCount(i);
      if (this.hasFooter(i)) {
        ++count;
      }
    }

    return count;
  }

   // flattens every group into a header row, its child rows and an optional footer row
   private void buildItemMap() {
    int numGroups = this.getGroupCount();
    int item = 0;

    // Example: two groups with 2 and 0 children and no footers give header(0), child(0,0),
    // child(0,1), header(1), which is four rows, the same total countItems returns.
    for(int i = 0; i < numGroups; ++i) {
      // Header and footer rows store child index 0; only the flags tell them apart from a first
      // child.
      this.setItem(item, true, false, i, 0);
      ++item;

      for(int j = 0; j < this.getChildCount(i); ++j) {
        this.setItem(item, false, false, i, j);
        ++item;
      }

      if (this.hasFooter(i)) {
        this.setItem(item, false, true, i, 0);
        ++item;
      }
    }

  }

  private void allocateArrays(int numItems) {
    this.groupIndices = new int[numItems];
    this.childIndices = new int[numItems];
    this.isGroupFlags = new boolean[numItems];
    this.isFooterFlags = new boolean[numItems];
  }

  private void rebuild() {
    // Counting first sizes the arrays exactly, because buildItemMap writes one slot per row with
    // no growth; both passes must get the same counts from the subclass.
    this.itemCount = this.countItems();
    this.allocateArrays(this.itemCount);
    this.buildItemMap();
  }

  @Override
  public int getItemCount() {
    return this.itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    if (this.groupIndices == null) {
      this.rebuild();
    }

    int groupIndex = this.groupIndices[position];
    int childIndex = this.childIndices[position];
    // Header, footer and child rows map to -1, -2 and -3 by default; an override must keep
    // isGroupViewType and isFooterViewType in step so onCreateViewHolder picks the matching
    // holder.
    return this.isGroup(position) ? this.getGroupViewType(groupIndex) : (this.isFooter(position) ? this.getFooterViewType(groupIndex) : this.getChildViewType(groupIndex, childIndex));
  }

  protected int getGroupViewType(int groupIndex) {
    return -1;
  }

  protected int getFooterViewType(int groupIndex) {
    return -2;
  }

  protected int getChildViewType(int groupIndex, int childIndex) {
    return -3;
  }

  protected boolean isGroupViewType(int viewType) {
    return viewType == -1;
  }

  protected boolean isFooterViewType(int viewType) {
    return viewType == -2;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.rebuild();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Reads the arrays directly and relies on a rebuild having happened at attach or on a data
    // change.
    int groupIndex = this.groupIndices[position];
    int childIndex = this.childIndices[position];
    if (this.isGroup(position)) {
      this.bindGroupViewHolder((H) holder, groupIndex);
    } else if (this.isFooter(position)) {
      this.bindFooterViewHolder((F) holder, groupIndex);
    } else {
      this.bindChildViewHolder((VH) holder, groupIndex, childIndex);
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type that is neither the group type nor the footer type gets a child holder.
    return this.isGroupViewType(viewType) ? this.createGroupViewHolder(parent, viewType) : (
        this.isFooterViewType(viewType) ? this.createFooterViewHolder(parent, viewType) : this.createChildViewHolder(parent, viewType));
  }

  class DataObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public void onChanged() {
      GroupedAdapter.this.rebuild();
    }
  }
}
