/*
 * Shows one sticky-header group of processes. Each row has an icon, a name, an HTML description
 * from ProcessHelper and a button whose taps go to the child-click listener. setItems copies the
 * incoming list, so the adapter owns the rows it shows, but callers must still refresh after
 * setting items. removeItem slides a row left; the item is dropped, the list refreshed and the
 * remove listener called only once the slide ends. A row view that was slid away is flagged
 * recycled on its holder and replaced by a fresh inflate the next time the list offers it.
 */
package com.smart.cleaner.boost.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.core.ProcessHelper;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class AbnormalAppAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Used only to inflate rows and headers; the description text is built with the application
     * context instead.
     */
    private Context context;
    /**
     * Private copy made by setItems; null until then, which getListSize treats as zero rows.
     */
    private List<ProcessModel> processes;
    private OnAbnormalChildClickListener childClickListener;
    private OnAbnormalRemoveListener removeListener;

    public AbnormalAppAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        AbnormalGroupViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(BoostLayouts.boost_item_abnormal_group,parent,false);
            holder = new AbnormalGroupViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (AbnormalGroupViewHolder)convertView.getTag();
        }
        // Always 1, so the one header shows the my-list title and the row count read at bind time,
        // which drops after a removal refresh.
        long groupPosition = getHeaderId(position);
        if(groupPosition == 1){
            holder.titleView.setText(ResourceUtil.getStringOrEmpty(BoostStrings.boost_my_list));
            holder.childNumView.setText(String.valueOf(getListSize()));
        }
        return convertView;
    }

    /**
     * Every row reports group 1, so StickyListHeaders draws a single header over the whole list.
     */
    @Override
    public long getHeaderId(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return getListSize();
    }

    @Override
    public Object getItem(int position) {
        long id = getHeaderId(position);
        // Always true because getHeaderId is fixed; getCount is 0 while processes is null, so no
        // item is requested then.
        if(id == 1){
            return processes.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbnormalAppViewHolder holder;
        final View rootView;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(BoostLayouts.boost_item_abnormal_app_child,parent,false);
            holder = new AbnormalAppViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            AbnormalAppViewHolder viewHolder = (AbnormalAppViewHolder)convertView.getTag();
            // a row that was slid out is not reused
            if(viewHolder.recycled){
                // The slide left the old view's X at minus its width and nothing moves it back, so
                // a new view is inflated and the old one is dropped.
                convertView = LayoutInflater.from(context).inflate(BoostLayouts.boost_item_abnormal_app_child,parent,false);
                holder = new AbnormalAppViewHolder(convertView);
                holder.recycled = false;
                convertView.setTag(holder);
            }else{
                holder = (AbnormalAppViewHolder)convertView.getTag();
            }
        }
        rootView = convertView;
        // Never null here, since every position falls in group 1.
        final ProcessModel process = (ProcessModel) getItem(position);
        IconLoader.getInstance().display(holder.iconView,process.getPackageName(),true);
        holder.titleView.setText(process.getAppName());
        String html = ProcessHelper.getAbnormalDescription(BaseApplication.getContext(),process);
        Spanned html2 = ProcessHelper.fromHtml(html);
        holder.proView.setText(html2);
        holder.forceStopView.setEnabled(true);
        holder.forceStopView.setOnClickListener(null);
        // The listener captures this bind's process and row view, so a tap reports the item the
        // row shows now, not one from an earlier bind.
        holder.forceStopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(childClickListener != null){
                    childClickListener.onChildClick(rootView,process);
                }
            }
        });
        return convertView;
    }

    /**
     * The list is copied, so removing the app from the shared cache does not shorten the rows
     * before the slide ends. Nothing is notified here.
     */
    public void setItems(List<ProcessModel> processes){
        this.processes = processes == null ? null : new ArrayList<ProcessModel>(processes);
    }

    /**
     * A null list counts as empty, so getCount and the header both show 0 before setItems.
     */
    private int getListSize(){
        if(processes != null){
            return processes.size();
        }
        return 0;
    }

    public interface OnAbnormalChildClickListener{
        void onChildClick(View childView,ProcessModel process);
    }
    public void setChildClickListener(OnAbnormalChildClickListener listener){
        this.childClickListener = listener;
    }

    /**
     * The item leaves the data when the slide ends, together with the list refresh, so the row
     * stays visible while it moves. If view is null, the item is removed at once, but no refresh
     * or onRemoved follows.
     */
    public void removeItem(View view,final ProcessModel process){
        // Before setItems there is nothing to remove and no animation runs.
        if (processes == null) {
            return;
        }
        // indexOf uses equals; an absent process gives -1 and nothing is removed, but a given view
        // still slides and the end callback still calls onRemoved.
        int pos = processes.indexOf(process);
        if (pos >= 0 && view == null) {
            processes.remove(pos);
        }
        animateRemove(view,process);
    }

    private void animateRemove(final View view,final ProcessModel process) {
        if (view == null) {
            return;
        }
        // Slides X from 0 to minus the measured width over one second; for a 1080-pixel row X goes
        // from 0 to -1080, applied in the update listener below.
        ValueAnimator animator = ValueAnimator.ofInt(0, -view.getMeasuredWidth());
        animator.setDuration(1000).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Marking the holder makes getView inflate a fresh row instead of reusing this
                // shifted one.
                AbnormalAppViewHolder holder = (AbnormalAppViewHolder) view.getTag();
                holder.recycled = true;
                if (processes != null) {
                    // remove(Object) drops the first equal entry; if the item is already gone, the
                    // refresh and callback still run.
                    processes.remove(process);
                }
                notifyDataSetChanged();
                if (removeListener != null) {
                    removeListener.onRemoved(process);
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.setX(value);
            }
        });
    }
    public interface OnAbnormalRemoveListener{
        void onRemoved(ProcessModel process);
    }
    public void setRemoveListener(OnAbnormalRemoveListener listener){
        this.removeListener = listener;
    }

    static class AbnormalGroupViewHolder{
        public TextView titleView;
        public TextView childNumView;
        public AbnormalGroupViewHolder(View view){
            this.titleView = (TextView) view.findViewById(ViewIdConstants.title);
            this.childNumView = (TextView) view.findViewById(ViewIdConstants.child_num);
        }
    }
    static class AbnormalAppViewHolder{
        /**
         * Set once this row's view has been slid away; getView then inflates a replacement rather
         * than rebinding it.
         */
        boolean recycled;
        public ImageView iconView;
        public ImageView forceStopView;
        public TextView titleView;
        public TextView proView;
        public AbnormalAppViewHolder(View view){
            this.iconView = view.findViewById(ViewIdConstants.icon_iv);
            this.forceStopView = view.findViewById(ViewIdConstants.force_stop_iv);
            this.titleView = view.findViewById(ViewIdConstants.title);
            this.proView = view.findViewById(ViewIdConstants.pro);
        }
    }
}
