/*
 * Lists temperature units and keeps exactly one of them marked as selected. Each row shows the
 * unit name from CpuCoolState and shows its check image only while that item is selected. Tapping
 * an unselected row clears every item's flag, marks the tapped item and rebinds the list. It then
 * stores the unit through CpuCoolState, posts "space_cpu_unit_turn" with the unit index, refreshes
 * the cool state and reports a page event. The adapter changes the TempUnitItem objects of the
 * caller's list in place, so the caller sees the new selection.
 */
package com.smart.cleaner.cpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.cpu.CPUTempUnitActivity;
import com.smart.cleaner.cpu.IdRes;
import app.lock.core.LayoutRes;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.cpu.model.TempUnitItem;
import com.smart.framework.notification.NotificationCenter;

import java.util.Iterator;
import java.util.List;

public class TempUnitAdapter extends RecyclerView.Adapter<TempUnitAdapter.TempUnitViewHolder> {

    private List<TempUnitItem> units;
    private Context context;

    public TempUnitAdapter(List<TempUnitItem> list, Context context) {
        this.units = list;
        this.context = context;
    }

    public int getItemCount() {
        return units.size();
    }

    public void onBindViewHolder(TempUnitViewHolder tempUnitViewHolder, int position) {
        tempUnitViewHolder.titleView.setText(CpuCoolState.getUnitName(units.get(position).unitIndex));
        // GONE rather than INVISIBLE, so an unselected row leaves no space for the check image.
        tempUnitViewHolder.checkView.setVisibility(units.get(position).selected ? View.VISIBLE : View.GONE);
    }

    public TempUnitViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TempUnitViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.cpu_item_temp_unit, viewGroup, false));
    }

    public long getItemId(int position) {
        // The position serves as the item id, which RecyclerView uses only when stable ids are
        // enabled.
        return position;
    }

    class TempUnitViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView checkView;

        public TempUnitViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.text_view);
            checkView = (ImageView) view.findViewById(IdRes.image_view);
            view.findViewById(IdRes.content_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String source;
                    int adapterPosition = getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, meaning the row has no current adapter
                    // position, so the tap is ignored.
                    if (adapterPosition == -1) {
                        return;
                    }
                    TempUnitItem tempUnitItem = units.get(adapterPosition);
                    // Tapping the unit that is already selected does nothing: nothing is saved,
                    // posted or reported.
                    if (tempUnitItem.selected) {
                        return;
                    }
                    // Every flag is cleared before one is set, so only the tapped item ends up
                    // selected.
                    Iterator<TempUnitItem> it = units.iterator();
                    while (it.hasNext()) {
                        it.next().selected = false;
                    }
                    tempUnitItem.selected = true;
                    // The whole list is rebound because both the old and the new row change their
                    // check image.
                    notifyDataSetChanged();
                    // The new unit is stored before the notification is posted and before the cool
                    // state is refreshed.
                    CpuCoolState.setTempUnit(tempUnitItem.unitIndex);
                    NotificationCenter.getInstance().post("space_cpu_unit_turn", tempUnitItem.unitIndex);
                    CpuCoolState.refreshCoolState();
                    // The report source comes from the hosting activity's page entry. Any
                    // other context reports an empty source.
                    if (context instanceof CPUTempUnitActivity) {
                        source = ((CPUTempUnitActivity) context).getPageEntry();
                    } else {
                        source = "";
                    }
                    PageEvent event;
                    // Unit index 0 reports "12", and any other unit index reports "13".
                    if (tempUnitItem.unitIndex == 0) {
                        event = new PageEvent(source, "5004", "12", "2");
                    } else {
                        event = new PageEvent(source, "5004", "13", "2");
                    }
                    DataReporter.getInstance().report(event);
                }
            });
        }
    }
}
