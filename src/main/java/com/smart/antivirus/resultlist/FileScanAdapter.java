/*
 * Binds a row holding confirm and cancel buttons for a file scan. The SeparatorItem carries no
 * data the row uses, so binding only runs the entrance animation. The button listeners are
 * attached once per inflated view, in the holder's constructor. They read the adapter's public
 * listener at tap time, so it can be assigned or replaced at any point and may stay null. Each tap
 * also records events whose page code depends on whether AntivirusActivity.getPageCode() equals
 * "6003".
 */
package com.smart.antivirus.resultlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.DimenRes;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result.SeparatorItem;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;

public class FileScanAdapter extends ItemBinder<SeparatorItem, FileScanAdapter.FileScanViewHolder> {
    /**
     * Highest adapter position animated so far, -1 before any bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Optional, and checked for null on each tap.
     */
    public FileScanActionListener listener;

    @Override
    protected FileScanViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.antivirus_item_list_file_scan, parent, false);
        return new FileScanViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final FileScanViewHolder holder, final SeparatorItem item, int position) {
        animateItem(holder);

    }

    public interface FileScanActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * An inner rather than static class, so its listeners read the enclosing adapter's listener
     * field at click time instead of holding a copy.
     */
    public class FileScanViewHolder extends RecyclerView.ViewHolder {
        public FileScanViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onConfirm();
                    }
                    AntivirusActionEvent.report("10", "6");
                    // The page code chooses between two reported values; the action event is sent
                    // only for confirm, not for cancel.
                    AntivirusPageReporter.reportVirusResultPage("6003".equals(AntivirusActivity.getPageCode()) ? "24" : "22");
                    FBAntivirusNewEvent.reportVirusPageEvent("8");
                }
            });
            itemView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onCancel();
                    }
                    AntivirusPageReporter.reportVirusResultPage("6003".equals(AntivirusActivity.getPageCode()) ? "23" : "21");
                    FBAntivirusNewEvent.reportVirusPageEvent("9");
                }
            });
        }
    }

    /**
     * The slide distance is the measured height, or the item-height dimension when that is 0.
     * Positions 0, 1 and 2 take 0, 300 and 600 ms and later ones take 300 ms. Positions at or
     * below lastAnimatedPosition are only reset.
     */
    private void animateItem(RecyclerView.ViewHolder holder) {
        int defaultTranslation = holder.itemView.getMeasuredHeight();
        if(defaultTranslation <= 0){
            defaultTranslation = (int) BaseApplication.getContext().getResources().getDimension(DimenRes.antivirus_result_item_height);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(holder.itemView, "alpha",  0f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(holder.itemView, "translationY", defaultTranslation, 0f);
        animatorSet.playTogether(anim1, anim2);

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
}
