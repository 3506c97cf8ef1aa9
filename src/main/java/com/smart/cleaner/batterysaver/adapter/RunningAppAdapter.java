/*
 * Adapter for a list of running processes that shows each one's share of the list's total memory
 * with a checkbox, under a single header row counting the apps. setProcessList stores the list and
 * sums its memory sizes into totalMemory, and onBindViewHolder divides by that sum to get each
 * row's percentage and progress. Position 0 is always the header, so app rows are shifted by one
 * against processList. Checking a row updates the model's checked state and its mark flag through
 * WhiteListManager, then notifies the listener. getCheckedProcesses and getCheckedCount read those
 * states back.
 */
package com.smart.cleaner.batterysaver.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.batterysaver.BatterySaverIds;
import com.smart.cleaner.batterysaver.BatterySaverLayouts;
import com.smart.cleaner.batterysaver.BatterySaverStrings;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class RunningAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnProcessCheckedListener {
        void onProcessChecked(boolean checked, ProcessModel model);
    }

    private OnProcessCheckedListener listener;
    private List<ProcessModel> processList;
    /**
     * Sum of getMemorySize over the current list, which is 0 when the list is null or empty or
     * when every size is 0.
     */
    private double totalMemory = 0;


    public RunningAppAdapter(Context context) {
    }

    private int getListSize() {
        return processList != null ? processList.size() : 0;
    }

    /**
     * Returns null both when there is no list and when nothing is checked, because the result list
     * is created only when the first checked model is found.
     */
    public List<ProcessModel> getCheckedProcesses() {
        if(processList == null || processList.size() == 0){
            return null;
        }
        List<ProcessModel> checkedProcess = null;
        for (ProcessModel model : processList) {
            if (model.isChecked()) {
                if (checkedProcess == null) {
                    checkedProcess = new ArrayList<>();
                }
                checkedProcess.add(model);
            }
        }
        return checkedProcess;
    }

    /**
     * Turns either null case from getCheckedProcesses into 0.
     */
    public int getCheckedCount(){
        List<ProcessModel> checkedModels = getCheckedProcesses();
        if(checkedModels == null){
            return 0;
        }else{
            return checkedModels.size();
        }
    }

    public List<ProcessModel> getProcessList() {
        return processList;
    }

    public int getTotalCount(){
        List<ProcessModel> models = getProcessList();
        if(models == null){
            return 0;
        }
        return models.size();
    }
    
    @Override
    public int getItemCount() {
        // One header row is always present, even with a null list, so the count is never below 1.
        return 1 + getListSize();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The template receives the app count and is parsed as HTML below, so it can carry
            // markup.
            String template = ResourceUtil.getString(BatterySaverStrings.bsaver_app_num_run, getListSize());
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.countText.setText(toSpanned(template));
        } else {
            // Shifted by one because position 0 is the header.
            final ProcessModel model = processList.get(position - 1);
            final ItemHolder itemHolder = (ItemHolder) holder;

            IconLoader.getInstance().display(itemHolder.icon, model.getPackageName(), true);
            itemHolder.appName.setText(model.getAppName());

            // For example, a 50 MB app in a list totalling 200 MB gives 0.25, shown as "25.00%"
            // with progress 25. With a total of 0, every row falls back to 0.01, shown as "1.00%"
            // with progress 1.
            float percent = totalMemory != 0 ? (float) (model.getMemorySize() / totalMemory) : 0.01f;
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            String percentText = String.format("%.2f", percent * 100) + "%";
            itemHolder.percentText.setText(percentText);

            // Removes the listener before setChecked so that a reused holder's previous listener
            // does not fire for this row's model.
            itemHolder.checkBox.setOnCheckedChangeListener(null);
            itemHolder.checkBox.setChecked(model.isChecked());
            itemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.setChecked(isChecked);
                    int flag = WhiteListManager.getInstance().updateMarkFlag(4, model, isChecked);
                    model.setMarkFlag(flag);
                    if (listener != null) {
                        listener.onProcessChecked(isChecked, model);
                    }
                }
            });

            itemHolder.progressBar.setMax(100);
            // Progress is the percentage cut down to an int against a maximum of 100, so 0.259
            // shows as 25.
            itemHolder.progressBar.setProgress((int) (percent * 100));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(BatterySaverLayouts.bsaver_item_header, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(BatterySaverLayouts.bsaver_item_item, parent, false));
        }
    }

    /**
     * totalMemory is recomputed on every call so that the percentages match the list just set. It
     * must be ready before any row is bound.
     */
    public void setProcessList(List<ProcessModel> processList) {
        this.processList = processList;
        totalMemory = 0;
        if (processList != null) {
            for (ProcessModel model : processList) {
                totalMemory += model.getMemorySize();
            }
        }
    }

    private Spanned toSpanned(String content) {
        // The Html.fromHtml overload that takes flags exists from API 24 (N), and older versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }
    }


    private class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView appName;
        private TextView percentText;
        private ProgressBar progressBar;
        private CheckBox checkBox;

        private ItemHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(BatterySaverIds.icon_iv);
            this.appName = (TextView) itemView.findViewById(BatterySaverIds.app_name_tv);
            this.percentText = (TextView) itemView.findViewById(BatterySaverIds.percent_tv);
            this.progressBar = (ProgressBar) itemView.findViewById(BatterySaverIds.percent_iv);
            this.checkBox = (CheckBox) itemView.findViewById(BatterySaverIds.checkbox);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView countText;

        private HeaderHolder(View itemView) {
            super(itemView);
            this.countText = (TextView) itemView.findViewById(BatterySaverIds.bsaver_app_num);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, and onCreateViewHolder maps type 0 to the header layout and
        // type 1 to an app row.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setListener(OnProcessCheckedListener listener) {
        this.listener = listener;
    }
}
