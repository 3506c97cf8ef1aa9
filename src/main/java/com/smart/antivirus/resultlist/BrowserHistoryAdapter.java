/*
 * Binds a VirusGroupBuilder row of the result list that offers ignore and remove actions, either
 * through two inline buttons or through BrowserHistoryDialog, which opens when the row is tapped.
 * Both paths end in showActionFeedback. It swaps the buttons for a completion label and, 1100 ms
 * later, hands the item and its current adapter position to the BrowserActionListener given to
 * setActionListener. Every bind also passes the holder to an EntranceAnimator, which fades and
 * slides a row in the first time a new position appears. Each user action also records page and
 * action events with fixed codes.
 */
package com.smart.antivirus.resultlist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.DimenRes;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.dialog.BrowserHistoryDialog;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result.VirusGroupBuilder;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.antivirus.view.ItemCompleteButton;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;

public class BrowserHistoryAdapter extends ItemBinder<VirusGroupBuilder,
        BrowserHistoryAdapter.BrowserHistoryViewHolder> {

    private BrowserActionListener actionListener;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the adapter, and
     * the delayed listener callbacks run there.
     */
    private Handler handler = new Handler();
    Activity activity;

    public BrowserHistoryAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * One instance is shared by every holder of this adapter, so its remembered last position
     * spans the whole list.
     */
    private final EntranceAnimator itemAnimator = new FadeSlideAnimator();

    /**
     * onBindViewHolder skips the entrance animation when this returns null.
     */
    protected EntranceAnimator getItemAnimator(){
        return itemAnimator;
    }

    @Override
    protected BrowserHistoryViewHolder createViewHolder(LayoutInflater inflater,
                                                        ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.antivirus_virus_item_browser_history, parent, false);
        return new BrowserHistoryViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final BrowserHistoryViewHolder holder, final VirusGroupBuilder item, int position) {
        // Holders are recycled, so each bind restores the two action buttons and hides any
        // completion label a previous item left visible.
        holder.negativeButton.setVisibility(View.VISIBLE);
        holder.removeButton.setVisibility(View.VISIBLE);
        holder.completeButton.setVisibility(View.GONE);
        holder.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionFeedback(holder, item, true);
                AntivirusPageReporter.reportVirusResultPage("16");
                AntivirusActionEvent.report("4", "3");
                FBAntivirusNewEvent.reportVirusPageEvent("15");
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionFeedback(holder, item, false);
                AntivirusPageReporter.reportVirusResultPage("17");
                AntivirusActionEvent.report("5", "3");
                FBAntivirusNewEvent.reportVirusPageEvent("16");
            }
        });

        // The tag and click listener are replaced on every bind, so a recycled row never opens the
        // dialog for its previous item.
        holder.itemLayout.setTag(holder);
        holder.itemLayout.setOnClickListener(new BrowserClickListener(this, holder, item, holder));
        if(getItemAnimator() != null){
            getItemAnimator().animateItem(holder);
        }
    }

    /**
     * ignore selects both the label text and the listener method: true calls onIgnore and false
     * calls onClear. The position is read when the delayed task runs, not at tap time, so it
     * reflects any shift in the list since then. actionListener has to be set before any action is
     * taken.
     */
    private void showActionFeedback(BrowserHistoryViewHolder holder, VirusGroupBuilder item, final boolean ignore){
        holder.negativeButton.setVisibility(View.GONE);
        holder.removeButton.setVisibility(View.GONE);
        holder.completeButton.setVisibility(View.VISIBLE);
        holder.completeButton.setText(ignore ? StringResourceIds.antivirus_has_ignore_once : StringResourceIds.antivirus_has_clear);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ignore){
                    actionListener.onIgnore(item, holder.getAdapterPosition());
                } else {
                    actionListener.onClear(item, holder.getAdapterPosition());
                }
            }
        }, 1100);
    }

    public void setActionListener(BrowserActionListener listener) {
        this.actionListener = listener;
    }

    public interface EntranceAnimator{
        void animateItem(RecyclerView.ViewHolder holder);
    }

    public interface BrowserActionListener{
        void onIgnore(VirusGroupBuilder item, int position);
        void onClear(VirusGroupBuilder item, int position);
    }


    /**
     * Looks up its four views once, and the adapter resets their visibility on each bind.
     */
    public static class BrowserHistoryViewHolder extends RecyclerView.ViewHolder {
        ItemCompleteButton completeButton;
        TextView negativeButton;
        TextView removeButton;
        View itemLayout;

        public BrowserHistoryViewHolder(View itemView) {
            super(itemView);
            negativeButton = (TextView) itemView.findViewById(IdRes.tv_btn_negative);
            removeButton = (TextView) itemView.findViewById(IdRes.tv_btn_remove);
            itemLayout = itemView.findViewById(IdRes.layout_item);
            completeButton = itemView.findViewById(IdRes.btn_complete);
        }
    }

    /**
     * Handles a tap on the row. holder and viewHolder receive the same instance from
     * onBindViewHolder; the first is used for the visibility check and the second for the feedback
     * after a dialog choice.
     */
    static class BrowserClickListener implements View.OnClickListener{
        final BrowserHistoryAdapter adapter;
        final BrowserHistoryViewHolder holder;
        final VirusGroupBuilder item;
        final BrowserHistoryViewHolder viewHolder;

        BrowserClickListener(BrowserHistoryAdapter adapter, BrowserHistoryViewHolder holder, VirusGroupBuilder item,
                             BrowserHistoryViewHolder viewHolder) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // A visible completion label means an action is already pending for this row, so the
            // tap does nothing and no second dialog opens.
            if(holder.completeButton.getVisibility() == View.VISIBLE){
                return;
            }
            BrowserHistoryDialog.showBrowserHistory(adapter.activity, item.groups, new BrowserDialogListener(this));
            AntivirusPageReporter.reportVirusResultPage("15");
            AntivirusActionEvent.report("3", "3");
            FBAntivirusNewEvent.reportVirusPageEvent("17");
        }

        /**
         * Routes the dialog's two choices into the same showActionFeedback as the inline buttons,
         * dismissing the dialog first so the feedback shows on the list; only the reported codes
         * differ.
         */
        static class BrowserDialogListener implements BrowserHistoryDialog.BrowserHistoryListener{
            final BrowserClickListener clickListener;

            BrowserDialogListener(BrowserClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onNegative(Dialog dialog) {
                dialog.dismiss();
                clickListener.adapter.showActionFeedback(clickListener.viewHolder, clickListener.item, true);
                AntivirusPageReporter.reportVirusResultPage("18");
                AntivirusActionEvent.report("4", "3");
                FBAntivirusNewEvent.reportVirusPageEvent("18");
            }

            @Override
            public void onRemove(Dialog dialog) {
                dialog.dismiss();
                clickListener.adapter.showActionFeedback(clickListener.viewHolder, clickListener.item, false);
                AntivirusPageReporter.reportVirusResultPage("19");
                AntivirusActionEvent.report("5", "3");
                FBAntivirusNewEvent.reportVirusPageEvent("19");
            }
        }
    }

    /**
     * Fades a row from transparent to opaque while sliding it up by its own height to its resting
     * place.
     */
    private static class FadeSlideAnimator implements EntranceAnimator{

        /**
         * Highest adapter position animated so far; it starts at -1 so that position 0 counts as
         * new.
         */
        private int lastAnimatedPosition = -1;

        @Override
        public void animateItem(RecyclerView.ViewHolder holder) {
            // A freshly inflated view may not be measured yet and then reports 0, so the
            // item-height dimension is used as the slide distance instead.
            int defaultTranslation = holder.itemView.getMeasuredHeight();
            if(defaultTranslation <= 0){
                defaultTranslation = (int) BaseApplication.getContext().getResources().getDimension(DimenRes.antivirus_result_item_height);
            }

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(holder.itemView, "alpha",  0f, 1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(holder.itemView, "translationY", defaultTranslation, 0f);
            animatorSet.playTogether(anim1, anim2);

            // Only positions beyond the last animated one animate, so scrolling back up shows rows
            // at rest. The first three positions stagger their duration by 300 ms each: position 0
            // gets 0 ms and appears at once, position 1 gets 300 ms, position 2 gets 600 ms, and
            // every later position gets 300 ms.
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
                // Rows already seen are passed to AnimationUtils2.resetView instead of being
                // animated again.
                AnimationUtils2.resetView(holder.itemView);
            }
        }
    }


}
