/*
 * Adapter that lists processes with checkboxes, divided by header rows, and reports which ones the
 * user checked. The caller supplies the list with setProcessList and an optional listener. Each
 * position maps straight to one ProcessModel, and the entry at position 0 and any entry with
 * sectionType -1 are drawn as headers instead of apps. Toggling a checkbox updates the model's
 * checked state and its mark flag through WhiteListManager, then notifies the listener.
 * getCheckedProcesses, getCheckedCount and getCheckedNames read those checked states back.
 */
package com.smart.cleaner.batterysaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.batterysaver.BatterySaverIds;
import com.smart.cleaner.batterysaver.BatterySaverLayouts;
import com.smart.cleaner.batterysaver.BatterySaverStrings;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnProcessCheckedListener {
        void onProcessChecked(boolean checked, ProcessModel model);
    }

    private List<ProcessModel> processList;
    private OnProcessCheckedListener listener;


    public RecommendAdapter(Context context) {
    }

    private int getListSize() {
        return processList != null ? processList.size() : 0;
    }

    /**
     * Returns null when the list is null or empty, but an empty list when the list has entries and
     * none are checked. It scans every entry, header slots included.
     */
    public List<ProcessModel> getCheckedProcesses() {
        List<ProcessModel> checkedList = null;
        if(processList != null && processList.size() != 0){
            checkedList = new ArrayList<>();
            for (ProcessModel model : processList) {
                if (model.isChecked()) {
                    checkedList.add(model);
                }
            }
        }
        return checkedList;
    }

    /**
     * Counts through getCheckedProcesses, so a null result, meaning no list, counts as 0.
     */
    public int getCheckedCount(){
        List<ProcessModel> checkedList = getCheckedProcesses();
        if(checkedList == null){
            return 0;
        }
        return checkedList.size();
    }

    /**
     * Unlike getCheckedProcesses, this never returns null: it gives an empty list when there is
     * nothing to scan, and otherwise package names in list order.
     */
    public ArrayList<String> getCheckedNames(){
        ArrayList<String> names = new ArrayList<>();
        if(processList == null || processList.size() == 0){
            return names;
        }
        for (ProcessModel model : processList) {
            if(model.isChecked()){
                names.add(model.getPackageName());
            }
        }
        return names;
    }

    public List<ProcessModel> getProcessList() {
        return processList;
    }

    /**
     * Counts every entry, header slots included, so it exceeds the number of app rows by the
     * number of headers.
     */
    public int getProcessCount(){
        List<ProcessModel> models = getProcessList();
        if(models == null){
            return 0;
        }
        return models.size();
    }
    
    @Override
    public int getItemCount() {
        // No extra header row is added, because headers take slots in processList itself. For
        // example, a list of 5 with one sectionType -1 entry after position 0 shows 2 headers and
        // 3 apps.
        return getListSize();
    }

    // The first entry and entries whose sectionType is -1 are shown as section headers
    @Override
    public int getItemViewType(int position) {
        if(position == 0 || processList.get(position).sectionType == -1){
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ProcessModel model = processList.get(position);

        // Position 0 gets the battery_commond title, and later headers (sectionType -1) get
        // battery_recmond.
        if(position == 0 || model.sectionType == -1){
            if(position == 0){
                ((HeaderHolder)holder).titleText.setText(BatterySaverStrings.battery_commond);
            }else{
                ((HeaderHolder)holder).titleText.setText(BatterySaverStrings.battery_recmond);
            }
        }else{
            final ItemHolder itemHolder = (ItemHolder) holder;

            IconLoader.getInstance().display(itemHolder.icon, model.getPackageName(), true);
            itemHolder.appName.setText(model.getAppName());

            // The old listener is removed before setChecked so that binding a reused holder does
            // not fire the previous row's listener and change another model.
            itemHolder.checkBox.setOnCheckedChangeListener(null);
            itemHolder.checkBox.setChecked(model.isChecked());
            // The app name is enabled only while its row is checked, both here and in the listener
            // below.
            itemHolder.appName.setEnabled(model.isChecked());
            itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.setChecked(isChecked);
                    itemHolder.appName.setEnabled(isChecked);
                    // The flag WhiteListManager returns for this change is stored on the model
                    // before the listener is told of it.
                    int flag = WhiteListManager.getInstance().updateMarkFlag(4, model, isChecked);
                    model.setMarkFlag(flag);
                    if (listener != null) {
                        listener.onProcessChecked(isChecked, model);
                    }
                }
            });
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row goes through the checkbox, so it toggles the box
                    // and runs the same listener.
                    itemHolder.checkBox.performClick();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 for header positions, and every other type gets an app row.
        if (viewType == 0) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(BatterySaverLayouts.bsaver_item_header, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(BatterySaverLayouts.bsaver_item_item_v7, parent, false));
        }
    }

    public void setProcessList(List<ProcessModel> processList) {
        this.processList = processList;
    }

    public void setListener(OnProcessCheckedListener listener) {
        this.listener = listener;
    }


    private class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView appName;
        private CheckBox checkBox;

        private ItemHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(BatterySaverIds.icon_iv);
            this.appName = (TextView) itemView.findViewById(BatterySaverIds.app_name_tv);
            this.checkBox = (CheckBox) itemView.findViewById(BatterySaverIds.checkbox);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        private HeaderHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(BatterySaverIds.bsaver_app_num);
        }
    }
}
