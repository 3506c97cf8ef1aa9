/*
 * Binds a clipboard row that shows the TitleItem's title in quotes and offers ignore and clear
 * actions, either through two buttons or through ClipboardDialog, which opens when the row is
 * tapped. Both paths end in showActionFeedback. It shows a completion label and, after 1100 ms,
 * calls the public ClipboardActionListener with the item and its current adapter position. With no
 * listener set, the actions change nothing on screen. Each bind also stacks or lines up two labels
 * by their measured text width and runs a fade-and-slide entrance animation tracked by
 * lastAnimatedPosition. User actions record page and action events with fixed codes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.DimenRes;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.dialog.ClipboardDialog;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result.TitleItem;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.antivirus.view.ItemCompleteButton;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;

public class ClipboardAdapter extends ItemBinder<TitleItem, ClipboardAdapter.ClipboardViewHolder> {

    /**
     * Assigned directly by callers, and read both when an action is taken and again when the
     * delayed task runs.
     */
    public ClipboardActionListener actionListener;

    /**
     * Bound to the looper of the thread that constructs the adapter, so the delayed listener calls
     * run there.
     */
    private Handler handler = new Handler();
    /**
     * Highest adapter position animated so far, -1 before any bind, and shared across all rows.
     */
    private int lastAnimatedPosition = -1;
    Activity activity;

    public ClipboardAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    protected ClipboardViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.antivirus_virus_item_clipborad, parent, false);
        return new ClipboardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ClipboardViewHolder holder, final TitleItem item, int position) {
        // A recycled holder may still show a previous item's completion label, so the buttons are
        // restored first.
        holder.ignoreButton.setVisibility(View.VISIBLE);
        holder.clearButton.setVisibility(View.VISIBLE);
        holder.completeButton.setVisibility(View.GONE);
        holder.contentText.setText("\"" + item.title + "\"");

        holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionFeedback(holder, item, true);
                AntivirusPageReporter.reportVirusResultPage("11");
                AntivirusActionEvent.report("4", "2");
                FBAntivirusNewEvent.reportVirusPageEvent("10");
            }
        });

        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionFeedback(holder, item, false);
                AntivirusPageReporter.reportVirusResultPage("12");
                AntivirusActionEvent.report("5", "2");
                FBAntivirusNewEvent.reportVirusPageEvent("11");

            }
        });

        // ClipboardClickListener reads the holder back from this tag, so the tag must be set
        // before a tap can arrive. Both the tag and the listener are refreshed on each bind for
        // recycled rows.
        holder.itemLayout.setTag(holder);
        holder.itemLayout.setOnClickListener(new ClipboardClickListener(this, item));

        // The widths come from whatever text the layout already holds in these two views; this
        // bind does not change that text.
        float clipX = holder.clipboardDataText.getPaint().measureText(holder.clipboardDataText.getText().toString());
        float privacyX = holder.privacyText.getPaint().measureText(holder.privacyText.getText().toString());

        int screenW = DensityUtils.getScreenWidth(BaseApplication.getContext());
        // screenW / 4 is integer division done first. On a 1080 px screen where dp2px(32) gives
        // 96, the limit is 270 * 3 - 96 = 714 px, so combined text of 714 px or more stacks the
        // two views. Both branches set the orientation because a recycled row keeps whichever
        // orientation it had.
        float totalX = clipX + privacyX;
        //data text + privacy text over 3/4 of the screen width minus 32dp, set layout orientation to VERTICAL
        if(totalX >= (screenW/4*3 -  DensityUtils.dp2px(32.0F)) ){
            ((LinearLayout)holder.clipboardDataText.getParent()).setOrientation(LinearLayout.VERTICAL);
        } else {
            ((LinearLayout)holder.clipboardDataText.getParent()).setOrientation(LinearLayout.HORIZONTAL);
        }
        animateItem(holder);
    }

    /**
     * Returns before touching the views when no listener is set, so the row keeps its buttons.
     * Otherwise ignore picks both the label and the listener method. The position is read when the
     * task runs 1100 ms later, so it reflects any shift in the list since the tap.
     */
    private void showActionFeedback(ClipboardViewHolder holder, TitleItem item, final boolean ignore) {
        if(actionListener == null)
            return;
        holder.ignoreButton.setVisibility(View.GONE);
        holder.clearButton.setVisibility(View.GONE);
        holder.completeButton.setVisibility(View.VISIBLE);
        holder.completeButton.setText(ignore ? StringResourceIds.antivirus_has_ignore_once : StringResourceIds.antivirus_has_clear);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(ignore)
                    actionListener.onIgnore(item, holder.getAdapterPosition());
                else
                    actionListener.onClear(item, holder.getAdapterPosition());
            }
        }, 1100);
    }

    /**
     * Fades the row in while sliding it up from its measured height. When the view is not yet
     * measured (height 0), it falls back to the item-height dimension.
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

        // Only positions past lastAnimatedPosition animate. Durations stagger for the first rows:
        // position 0 takes 0 ms, 1 takes 300 ms, 2 takes 600 ms, and every later position takes
        // 300 ms. Rows already seen are handed to AnimationUtils2.resetView instead.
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

    static class ClipboardViewHolder extends RecyclerView.ViewHolder {
        TextView contentText, privacyText;
        ItemCompleteButton completeButton;
        TextView clipboardDataText;
        View ignoreButton;
        View clearButton;
        View itemLayout;

        ClipboardViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(IdRes.tv_text);
            ignoreButton = itemView.findViewById(IdRes.tv_btn_ignore);
            clearButton = itemView.findViewById(IdRes.tv_btn_clear);
            itemLayout = itemView.findViewById(IdRes.layout_item);
            completeButton = (ItemCompleteButton) itemView.findViewById(IdRes.btn_complete);
            clipboardDataText = itemView.findViewById(IdRes.tv_clipborad_data);
            privacyText = itemView.findViewById(IdRes.tv_privacy);
        }
    }

    /**
     * Handles a tap on the row, holding the adapter and item from its bind; the holder comes from
     * the clicked view's tag.
     */
    static class ClipboardClickListener implements View.OnClickListener{

        final ClipboardAdapter adapter;
        final TitleItem item;

        ClipboardClickListener(ClipboardAdapter adapter, TitleItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ClipboardViewHolder viewHolder = (ClipboardViewHolder)v.getTag();
            // A visible completion label means an action is already pending, so no dialog opens.
            if(viewHolder.completeButton.getVisibility() == View.VISIBLE)
                return;

            ClipboardDialog.showClipboard(adapter.activity, item.title, new ClipboardDialogListener(this, viewHolder));
            AntivirusPageReporter.reportVirusResultPage("10");
            AntivirusActionEvent.report("3", "2");
            FBAntivirusNewEvent.reportVirusPageEvent("12");
        }

        /**
         * Maps the dialog's ignore and clear choices onto the same feedback path as the inline
         * buttons, dismissing the dialog first; only the reported codes differ.
         */
        static class ClipboardDialogListener implements ClipboardDialog.ClipboardListener {

            final ClipboardViewHolder viewHolder;
            final ClipboardClickListener clickListener;

            ClipboardDialogListener(ClipboardClickListener clickListener, ClipboardViewHolder viewHolder) {
                this.clickListener = clickListener;
                this.viewHolder = viewHolder;
            }

            @Override
            public void onIgnore(Dialog dialog) {
                dialog.dismiss();
                clickListener.adapter.showActionFeedback(viewHolder, clickListener.item, true);
                AntivirusPageReporter.reportVirusResultPage("13");
                AntivirusActionEvent.report("4", "2");
                FBAntivirusNewEvent.reportVirusPageEvent("13");
            }

            @Override
            public void onClear(Dialog dialog) {
                dialog.dismiss();
                clickListener.adapter.showActionFeedback(viewHolder, clickListener.item, false);
                AntivirusPageReporter.reportVirusResultPage("14");
                AntivirusActionEvent.report("5", "2");
                FBAntivirusNewEvent.reportVirusPageEvent("14");
            }
        }
    }

    /**
     * Both methods receive the adapter position read when the delayed feedback task runs. That
     * value is RecyclerView.NO_POSITION if the holder is no longer bound by then.
     */
    public interface ClipboardActionListener{
        void onIgnore(TitleItem item, int position);
        void onClear(TitleItem item, int position);
    }




}
