/*
 * Binds a RecyclerView of processes. Each row shows an icon, name, memory size, an advice line and
 * a checkbox, and the checked flag on each ProcessModel is the selection state. The list given to
 * setProcesses is kept by reference, so the selection queries read the same objects the checkboxes
 * toggle. Toggling a checkbox does four things: it recolors the row, updates the model's checked
 * flag and kill type through WhiteListManager, informs the check listener and reports a page
 * event. removeProcess edits the shared list and notifies only the removed position.
 */
package com.smart.cleaner.boost.adapter;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.boost.BoostColorRes;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.boost.view.ProcessViewHolder;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.imageloader.IconLoader;

import app.deviceinfo.AppConfig;
import device.prefs.BoostPrefs;

import java.util.ArrayList;
import java.util.List;

public class ProcessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself; getProcesses returns the same object, and removeProcess edits it
     * in place.
     */
    private List<ProcessModel> processes;
    private OnProcessClickListener processClickListener;
    private OnCheckedChangedListener checkChangeListener;

    public ProcessRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Depends on the checked count at call time, so the id changes as the selection grows from or
     * shrinks to zero.
     */
    private String getReportPageId() {
        return getSelectedCount() == 0 ? "3007" : "3002";
    }

    /**
     * Counts models whose isChecked is true; three rows with two checked give 2. A null or empty
     * list gives 0.
     */
    public int getSelectedCount() {
        if (processes == null || processes.size() == 0) {
            return 0;
        }
        int count = 0;
        for (ProcessModel process : processes) {
            if (process.isChecked()) {
                ++count;
            }
        }
        return count;
    }

    public List<ProcessModel> getProcesses() {
        return processes;
    }

    /**
     * Sums the memory of every row, checked or not.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        if (processes == null || processes.size() == 0) {
            return totalSize;
        }
        for (ProcessModel process : processes) {
            totalSize += process.getMemorySize();
        }
        return totalSize;
    }

    @Override
    public int getItemCount() {
        if (processes != null) {
            return processes.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder == null){
            return;
        }
        ProcessViewHolder holder = (ProcessViewHolder)viewHolder;
        // clicked is reset on every bind and set only by the item click below, so a reused holder
        // does not carry an earlier row's click.
        holder.clicked = false;
        holder.position = position;
        final ProcessModel process = processes.get(position);
        // The package name is stored on the holder as well as used as the icon key, with the
        // system default app icon as placeholder.
        loadIcon(holder,holder.packageName = process.getPackageName(), android.R.drawable.sym_def_app_icon);
        // Clearing the listener first stops setChecked from firing the previous row's listener,
        // which would change that model's checked flag and kill type and report an event.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(process.isChecked());

        // Only the row at index 1, the second row, writes its app name as the top name in
        // BoostPrefs, and it does so on each bind.
        if(position == 1){
            BoostPrefs.getInstance().setTopName(process.getAppName());
        }

        holder.titleView.setText(process.getAppName());
        int titleC,contentC;
        // Checked rows use the engine title and content colors; unchecked rows use the 80 content
        // color for all three texts.
        titleC = ResourceUtil.getColor(process.isChecked()?BoostColorRes.boostengine_title_color:BoostColorRes.boost_content_80_color);
        holder.titleView.setTextColor(titleC);
        contentC = ResourceUtil.getColor(process.isChecked()?BoostColorRes.boostengine_content_color:BoostColorRes.boost_content_80_color);
        holder.adviceView.setTextColor(contentC);
        holder.sizeView.setTextColor(contentC);
        // Visibility first follows the state flags unless the state is ignored; the branches below
        // may force it visible with a fixed text.
        if (!process.isStateIgnored() && StateFlags.hasLowBits(process.getState())) {
            holder.adviceView.setVisibility(View.VISIBLE);
        } else {
            holder.adviceView.setVisibility(View.GONE);
        }
        // Precedence: the mc text first, then the social tip when social type is nonzero, then the
        // keep advice, which sets only the text and keeps the visibility chosen above.
        if (process.isMcProcess()) {
            holder.adviceView.setVisibility(View.VISIBLE);
            holder.adviceView.setText(BoostStrings.boost_pm_item_mc);
        } else {
            if (process.getSocialType() != 0) {
                holder.adviceView.setVisibility(View.VISIBLE);
                holder.adviceView.setText(BoostStrings.boost_kill_social_proc_tips);
            } else {
                setKeepAdvice(holder.adviceView,process);
            }
        }

        holder.sizeView.setText(SizeFormatter.formatSize(process.getMemorySize()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int titleColor,contentColor;
                titleColor = ResourceUtil.getColor(isChecked?BoostColorRes.boostengine_title_color:BoostColorRes.boost_content_80_color);
                holder.titleView.setTextColor(titleColor);
                // Taken before setChecked, so the page id describes the selection as it was before
                // this change.
                String pageId = ProcessRecyclerAdapter.this.getReportPageId();
                process.setChecked(isChecked);
                PageEvent e;
                contentColor = ResourceUtil.getColor(isChecked?BoostColorRes.boostengine_content_color:BoostColorRes.boost_content_80_color);
                holder.adviceView.setTextColor(contentColor);
                holder.sizeView.setTextColor(contentColor);
                // The kill type returned for the new checked state is stored on the model, so
                // setKeepAdvice on a later bind uses it.
                int flag = WhiteListManager.getInstance().updateMarkFlag(1, process, isChecked);
                process.setKillType(flag);
                // The listener is called after the model is updated, so totals it reads from
                // getSelectedSize or getSelectedCount include this change.
                if (ProcessRecyclerAdapter.this.checkChangeListener != null) {
                    ProcessRecyclerAdapter.this.checkChangeListener.onCheckedChanged(isChecked, process);
                }
                if (isChecked) {
                    e = new PageEvent("1002", pageId, "3", "2");
                } else {
                    e = new PageEvent("1002", pageId, "4", "2");
                }
                DataReporter.getInstance().report(e);
            }
        });

        // The last row hides its divider; INVISIBLE keeps its space, so the row height does not
        // change.
        if (position == processes.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The click marks the holder as clicked before passing the holder and model to the
        // listener.
        if (processClickListener != null) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                public void onClick(View param1View) {
                    holder.clicked = true;
                    ProcessRecyclerAdapter.this.processClickListener.onProcessClick(holder, process);
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inf = LayoutInflater.from(context);
        return new ProcessViewHolder(inf.inflate(BoostLayouts.boostengine_item_recycle,viewGroup,false));
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }
    public void setProcesses(List<ProcessModel> processes){
        // The main-thread check runs only in test configuration. No notify is made here, so the
        // caller must refresh.
        if (Looper.myLooper() != Looper.getMainLooper() && AppConfig.isTest()) {
            throw new RuntimeException("please run on the main thread");
        }
        this.processes = processes;
    }

    public List<ProcessModel> getSelectedProcesses() {
        // Returns null, not an empty list, when the list is empty or nothing is checked.
        List<ProcessModel> selectedProcesses = null;
        if (processes == null || processes.size() == 0) {
            return selectedProcesses;
        }
        for (ProcessModel process : processes) {
            if (process.isChecked()) {
                if (selectedProcesses == null) {
                    selectedProcesses = new ArrayList<ProcessModel>();
                }
                selectedProcesses.add(process);
            }
        }
        return selectedProcesses;
    }

    public long getSelectedSize() {
        long selectedSize = 0L;
        if (processes == null || processes.size() == 0) {
            return selectedSize;
        }
        for (ProcessModel process : processes) {
            if (process.isChecked()) {
                selectedSize += process.getMemorySize();
            }
        }
        return selectedSize;
    }

    /**
     * With noPac false this equals getSelectedSize. With noPac true it sums checked rows whose
     * package appears in packages, once per matching entry: packages [a, a] and a checked row of
     * package a with size 100 give 200. A null or empty packages list returns 0 as soon as the
     * first row is visited.
     */
    public long getSizeByPackages(List<String> packages, boolean noPac) {
        long totalSize = 0L;
        if (processes == null || processes.size() == 0) {
            return totalSize;
        }
        for (ProcessModel process : processes) {
            if (noPac) {
                if (packages != null && packages.size() != 0) {
                    for (String pac : packages) {
                        if (pac.equals(process.getPackageName())
                                && process.isChecked()) {
                            totalSize += process.getMemorySize();
                        }
                    }
                } else {
                    return 0L;
                }
            } else if (process.isChecked()) {
                totalSize += process.getMemorySize();
            }
        }
        return totalSize;
    }

    private void setKeepAdvice(TextView destView, ProcessModel process) {
        if (destView != null && process != null) {
            // Kill types 1 to 4 pick fixed strings. Any other value falls to the white-list check,
            // then to the login type, where 1 picks the login string and every other value the
            // plain keep advice.
            int resId = -1;
            int flag = process.getKillType();
            if (1 == flag) {
                resId = BoostStrings.boostengine_keep_advice_lib;
            } else if (2 == flag) {
                resId = BoostStrings.boostengine_keep_advice_contact;
            } else if (4 == flag) {
                resId = BoostStrings.boostengine_keep_advice_weather;
            } else if (3 == flag) {
                resId = BoostStrings.boostengine_keep_advice_clock;
            } else {
                if (process.isInWhiteList()) {
                    resId = BoostStrings.boostengine_keep_advice_process_white;
                } else {
                    int loginType = process.getLoginType();
                    if (1 == loginType) {
                        resId = BoostStrings.boostengine_keep_advice_login;
                    } else if (0 == loginType) {
                        resId = BoostStrings.boostengine_keep_advice;
                    }else{
                        resId = BoostStrings.boostengine_keep_advice;
                    }
                }
            }
            if (-1 != resId) {
                destView.setText(resId);
            }
        }
    }

    private void loadIcon(ProcessViewHolder holder,String processName, int defaultDrawableId) {
        IconLoader.getInstance().displayWithPlaceholder(holder.iconView,processName,true,defaultDrawableId);
    }

    public void removeProcess(ProcessModel process){
        if (processes == null) {
            return;
        }
        int pos = processes.indexOf(process);
        if (pos >= 0) {
            // The index is taken before removal so notifyItemRemoved names the row that was shown;
            // an absent process changes nothing.
            processes.remove(pos);
            notifyItemRemoved(pos);
        }
    }
    public interface OnProcessClickListener{
        void onProcessClick(ProcessViewHolder holder, ProcessModel processModel);
    }
    public void setChildClickListener(OnProcessClickListener listener){
        this.processClickListener = listener;
    }
    public interface OnCheckedChangedListener{
        void onCheckedChanged(boolean on, ProcessModel process);
    }

    public void setCheckChangeListener(OnCheckedChangedListener listener){
        this.checkChangeListener = listener;
    }
}
