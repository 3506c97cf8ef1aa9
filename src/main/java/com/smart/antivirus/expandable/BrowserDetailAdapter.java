/*
 * Shows browser history records as a RecyclerView list grouped by date: one header row per
 * VirusGroup, its record rows beneath, and no footers. setData stores the groups and notifies,
 * which makes GroupedAdapter rebuild its row map from getGroupCount and getChildCount. Each record
 * row's delete button edits the shared groups list in place. When the list becomes empty, the
 * dialog set by setDialogListener goes to its listener; otherwise the record is removed from
 * ScanSessionManager by URL and the list refreshes.
 */
package com.smart.antivirus.expandable;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.dialog.BrowserHistoryDialog;
import com.smart.antivirus.result.VirusGroup;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.scan.ScanSessionManager;
import com.smart.cleaner.util.DateUtil;

import java.util.ArrayList;

public class BrowserDetailAdapter extends GroupedAdapter<BrowserDetailAdapter.HeaderViewHolder, BrowserDetailAdapter.ItemViewHolder,
    RecyclerView.ViewHolder> {
  public ArrayList<VirusGroup> groups;
  /**
   * Dialog handed back to dialogListener once the last record is deleted; setDialogListener sets
   * both together, and neither is used unless both are non-null.
   */
  private AlertDialog dialog;
  private BrowserHistoryDialog.BrowserHistoryListener dialogListener;
  private LayoutInflater inflater;
  /**
   * Per-group expansion flags keyed by group position; an absent key reads as false, which
   * getChildCount treats as collapsed.
   */
  private SparseBooleanArray expandedStates;

  public BrowserDetailAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    expandedStates = new SparseBooleanArray();
  }

  @Override
  protected HeaderViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
    return new HeaderViewHolder(
        inflater.inflate(LayoutRes.antivirus_virus_browser_detail_header, parent, false));
  }

  public void setDialogListener(BrowserHistoryDialog.BrowserHistoryListener dialogListener,
      AlertDialog dialog) {
    this.dialogListener = dialogListener;
    this.dialog = dialog;
  }

  @Override
  protected ItemViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
    return new ItemViewHolder(
        inflater.inflate(LayoutRes.antivirus_virus_browser_detail_item, parent, false));
  }

  @Override
  protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
    // hasFooter returns false, so the base lays out no footer rows and has no call for this
    // holder.
    return null;
  }

  @Override
  protected void bindGroupViewHolder(HeaderViewHolder holder, int groupPosition) {
    String date = groups.get(groupPosition).date;
    // title
    long time = DateUtil.parseDay(date).getTime();
    if (DateUtil.isToday(time)) {
      holder.title.setText("今天");
    } else if (DateUtil.isYesterday(time)) {
      holder.title.setText("昨天");
    } else {
      holder.title.setText(date);
    }
  }

  @Override
  protected void bindChildViewHolder(ItemViewHolder holder, int groupPosition, int childPosition) {
    // Skips positions that no longer exist in groups, for example after a delete shrank a list
    // before RecyclerView rebound the row.
    if (isInvalidChild(groupPosition, childPosition)) {
      return;
    }
    ScanSessionManager.BrowserRecord item =
        groups.get(groupPosition).items.get(childPosition);
    holder.title.setText(item.title);
    holder.url.setText(item.url);
    holder.deleteButton.setTag(item.id);
    // The URL is copied into a final local so the click handler can still pass it to
    // ScanSessionManager after the record has been removed from the list.
    final String url = item.url;
    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Positions were captured when the row was bound, so they are checked again against the
        // current lists before anything is removed.
        if (isInvalidChild(groupPosition, childPosition)) {
          return;
        }
        groups.get(groupPosition).items.remove(childPosition);
        // A group left with no records is dropped so that no header remains for an empty date.
        if (groups.get(groupPosition).items.size() == 0) {
          groups.remove(groupPosition);
        }
        // With nothing left, the listener decides what happens to the dialog and the list is not
        // refreshed; otherwise the session copy is removed and notifyDataSetChanged rebuilds the
        // row map.
        if (groups.size() == 0) {
          if (dialogListener != null && dialog != null) {
            dialogListener.onRemove(dialog);
          }
        } else {
          ScanSessionManager.removeByUrl(url);
          notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
  }

  @Override
  protected int getChildCount(int groupPosition) {
    // collapsed groups show at most 8 children
    int count = groups.get(groupPosition).items.size();
    // Example: 12 records in a group not marked expanded give 8 rows, and 5 records give 5.
    if (count >= 8 && !expandedStates.get(groupPosition)) {
      count = 8;
    }
    // An empty items list yields no child rows, but getGroupCount still counts the group, so its
    // header row appears.
    if (ScanHelper.isListEmpty(groups.get(groupPosition).items)) {
      count = 0;
    }
    return count;
  }

  @Override
  protected int getGroupCount() {
    return ScanHelper.isListEmpty(groups) ? 0 : groups.size();
  }

  @Override
  protected boolean hasFooter(int groupPosition) {
    return false;
  }

  public void setData(ArrayList<VirusGroup> groups) {
    this.groups = groups;
    notifyDataSetChanged();
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      this.title = (TextView) itemView.findViewById(IdRes.antivirus_browser_detail_header_title);
    }
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView url;
    public TextView deleteButton;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.title = (TextView) itemView.findViewById(IdRes.antivirus_browser_detail_item_title);
      this.url = (TextView) itemView.findViewById(IdRes.antivirus_browser_detail_item_url);
      this.deleteButton = (TextView) itemView.findViewById(IdRes.antivirus_browser_detail_item_del);
    }
  }

  private boolean isInvalidChild(int groupPosition, int childPosition) {
    return ScanHelper.isListEmpty(groups) || groupPosition >= groups.size()
        || ScanHelper.isListEmpty(groups.get(groupPosition).items)
        || childPosition >= groups.get(groupPosition).items.size();
  }
}
