/*
 * Binds a charging row with charging and clear buttons. EmptyItem carries no data, so binding only
 * runs the entrance animation. Clicks are wired once in the holder's constructor and pass the
 * holder to one of two public ChargingActionListener fields on the adapter; these are read at
 * click time and may be null. A listener can then call showCompletion on that holder. It shows the
 * completion view, disables the row tap and runs a given task 1200 ms later.
 */
package com.smart.antivirus.resultlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.DimenRes;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result.EmptyItem;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;

public class IntelligentChargingAdapter extends ItemBinder<EmptyItem,
        IntelligentChargingAdapter.ChargingViewHolder> {

    /**
     * Most recently created holder; showCompletion does nothing while this is null.
     */
    private ChargingViewHolder holder;
    private int lastAnimatedPosition = -1;
    public ChargingActionListener chargingListener;
    /**
     * Receives clear-button taps, while chargingListener receives charging-button and row taps.
     */
    public ChargingActionListener clearListener;

    @Override
    protected ChargingViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.antivirus_virus_item_intelligent_charging, parent, false);
        // Recorded so that showCompletion's null check passes once any holder exists.
        holder = new ChargingViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(final ChargingViewHolder holder, final EmptyItem item, int position) {
        animateItem(holder);
    }


    private void animateItem(RecyclerView.ViewHolder holder) {
        int defaultTranslation = holder.itemView.getMeasuredHeight();
        if(defaultTranslation <= 0){
            defaultTranslation = (int) BaseApplication.getContext().getResources().getDimension(DimenRes.antivirus_result_item_height);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(holder.itemView, "alpha",  0f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(holder.itemView, "translationY", defaultTranslation, 0f);
        animatorSet.playTogether(anim1, anim2);

        // Positions beyond lastAnimatedPosition animate with staggered durations: 0 ms at position
        // 0, 300 ms at 1, 600 ms at 2, then 300 ms. Earlier positions are reset without animating.
        int position = holder.getAdapterPosition();
        if (position > lastAnimatedPosition) {
            if (position <= 2) {
                animatorSet.setDuration(position * 300);
            } else {
                animatorSet.setDuration(300);
            }

            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
            lastAnimatedPosition = position;
        } else{
            AnimationUtils2.resetView(holder.itemView);
        }
    }

    /**
     * An inner class, so its listeners reach the adapter's current listener fields through
     * getAdapter at click time.
     */
    public class ChargingViewHolder extends RecyclerView.ViewHolder {
        public View chargingButton,clearButton;
        public View completeButton;
        public View itemLayout;

        public ChargingViewHolder(View itemView) {
            super(itemView);
            chargingButton = itemView.findViewById(IdRes.tv_btn_charging);
            completeButton = itemView.findViewById(IdRes.btn_complete);
            itemLayout = itemView.findViewById(IdRes.layout_item);
            clearButton = itemView.findViewById(IdRes.tv_btn_clear);
            chargingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChargingActionListener listener = getAdapter().chargingListener;
                    if(listener != null){
                        // isClick is true for the charging button and false for a tap on the row
                        // body.
                        listener.onChargingAction(ChargingViewHolder.this, true);
                    }
                    AntivirusActionEvent.report("6", "4");
                    AntivirusPageReporter.reportVirusResultPage("20");
                    FBAntivirusNewEvent.reportVirusPageEvent("20");
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChargingActionListener listener = getAdapter().chargingListener;
                    if(listener != null){
                        listener.onChargingAction(ChargingViewHolder.this, false);
                    }
                    AntivirusActionEvent.report("6", "4");
                    AntivirusPageReporter.reportVirusResultPage("20");
                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same callback type as the charging button, with isClick true, so
                    // only the listener field tells the two buttons apart.
                    ChargingActionListener listener = getAdapter().clearListener;
                    if(listener != null){
                        listener.onChargingAction(ChargingViewHolder.this,true);
                    }
                }
            });
        }

        /**
         * The holder checked here is the adapter's field, not this instance. The method hides both
         * buttons and clears the row tap handler so a second action cannot start, then posts
         * runnable to the charging button's message queue with a 1200 ms delay.
         */
        public void showCompletion(Runnable runnable){
            if(holder == null){
                return;
            }
            completeButton.setVisibility(View.VISIBLE);
            chargingButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            itemLayout.setOnClickListener(null);
            chargingButton.postDelayed(runnable, 1200);
        }

        final IntelligentChargingAdapter getAdapter(){
            return IntelligentChargingAdapter.this;
        }
    }

    public interface ChargingActionListener{
        void onChargingAction(ChargingViewHolder viewHolder, boolean isClick);
    }
}
