/*
 * Binds the scan result header row of a RecyclerView list and animates its switch from the
 * scanning layout to the result layout. The adapter keeps the latest holder and item from
 * createViewHolder and onBindViewHolder so outside code can reach them through getHolder and
 * getItem. showResultLayout on the holder posts to the item view and picks a path by newStyle: the
 * old one scales in the shield icon, then ShrinkAnimListener collapses the row; the new one scales
 * in a safe icon, then collapses the row itself. Both end by rebinding the last item and, when
 * callback is set, notifying animEndListener through it and sending a local broadcast.
 */
package com.smart.antivirus.resultlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.util.DensityUtils;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.result.ResultHeaderItem;
import com.smart.antivirus.scan.ScanHelper;
import com.smart.antivirus.view.BounceInterpolator2;
import com.smart.antivirus.resultlist.ItemBinder;
import com.smart.mig.commonframework.base.BaseApplication;
import com.squareup.picasso.Picasso;

public class ResultHeaderAdapter extends ItemBinder<ResultHeaderItem, ResultHeaderAdapter.HeaderViewHolder> {

    /**
     * Last item passed to onBindViewHolder; null until the first bind.
     */
    private ResultHeaderItem currentItem;
    /**
     * Holder from the latest create or bind; with several header rows only the last one is kept
     * here.
     */
    private HeaderViewHolder currentHolder;
    /**
     * Invoked after the collapse on either path, but only through callback.post, so it never fires
     * while callback is null.
     */
    public AnimEndListener animEndListener;

    /**
     * Runs the end notification; when null, both animEndListener and the end broadcast are
     * skipped.
     */
    public UiPoster callback;
    /**
     * Made invisible, keeping its space, when the result layout appears; may be left null.
     */
    public View headerView;
    public ScanResultListener resultListener;
    /**
     * Fixed at construction; selects the layout_new safe-icon sequence or the layout_old shield
     * sequence in showResultLayout.
     */
    final boolean newStyle;

    public ResultHeaderAdapter(boolean newStyle) {
        this.newStyle = newStyle;
    }

    /**
     * Returns the holder last created or bound, or null before either happens.
     */
    public HeaderViewHolder getHolder() {
        return currentHolder;
    }

    @Override
    protected HeaderViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(LayoutRes.antivirus_item_list_header, parent, false);
        // Kept as well as returned so getHolder works even before any bind.
        currentHolder = new HeaderViewHolder(itemView);
        return currentHolder;
    }

    @Override
    protected void onBindViewHolder(HeaderViewHolder holder, ResultHeaderItem item, int position) {
        currentItem = item;
        currentHolder = holder;
        holder.bind(item);
    }

    public ResultHeaderItem getItem() {
        return currentItem;
    }

    /**
     * Inner so its animations can read the adapter's newStyle, headerView, callback and
     * animEndListener.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView desc;
        LinearLayout container;
        ImageView shieldIcon;

        TextView title2;


        /**
         * Set by showResultLayout and never cleared in this class, so the result animation starts
         * at most once per holder.
         */
        private boolean animating = false;

        /**
         * Last non-null item, kept so bind(null) can redraw it after an animation.
         */
        private ResultHeaderItem boundItem;

        // 扫描完成的状态展示
        ImageView resultIcon;
        TextView resultTitle;
        TextView resultDesc;
        TextView title3;


        HeaderViewHolder(View itemView) {
            super(itemView);
            resultIcon = itemView.findViewById(IdRes.iv_shield_result);
            resultTitle = itemView.findViewById(IdRes.tv_title_result);
            resultDesc = itemView.findViewById(IdRes.tv_desc_result);
            shieldIcon = itemView.findViewById(IdRes.iv_shield);
            title = itemView.findViewById(IdRes.tv_title);
            desc = itemView.findViewById(IdRes.tv_desc);
            // The text block is taken as the parent of title, so tv_title must sit directly in a
            // LinearLayout or this cast throws ClassCastException.
            container = (LinearLayout) title.getParent();
            title2 = itemView.findViewById(IdRes.tv_title2);
            title3 = itemView.findViewById(IdRes.tv_title3);

        }

        /**
         * Reads the row height before anything shrinks it and hands it, with the 80dp minimum, to
         * ShrinkAnimListener, which starts the collapse when this 500 ms scale of the shield from
         * 0 to 1 ends.
         */
        private ValueAnimator createShieldAnimator() {
            final int height = itemView.getHeight();
            final int minHeight = DensityUtils.dp2px(80f);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setInterpolator(new BounceInterpolator2(2, 0.5f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = (float) animation.getAnimatedValue();
                    shieldIcon.setScaleX(value);
                    shieldIcon.setScaleY(value);
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.addListener(new ShrinkAnimListener(this, ResultHeaderAdapter.this, minHeight, height));
            return valueAnimator;
        }

        private void startShieldAnimator() {
            ValueAnimator animator = createShieldAnimator();
            animator.start();
        }

        public void showResultLayout() {
            // Returns before setting animating, so a later call on a live view can still start the
            // animation.
            if (!ScanHelper.isViewAlive(itemView)) {
                return;
            }
            if (animating) {
                return;
            }

            animating = true;
            // The layout swap and animation run later on the UI thread through the item view's
            // message queue, not inside the caller.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (headerView != null)
                        headerView.setVisibility(View.INVISIBLE);
                    // newStyle hides layout_old and plays the safe-icon sequence; otherwise
                    // layout_old is shown and the shield is scaled in before the shrink.
                    if (newStyle){
                        itemView.findViewById(IdRes.layout_old).setVisibility(View.GONE);
                        itemView.findViewById(IdRes.layout_new).setVisibility(View.VISIBLE);
                        playResultAnimation(itemView);
                    }else {
                        itemView.findViewById(IdRes.layout_old).setVisibility(View.VISIBLE);
                        itemView.findViewById(IdRes.layout_new).setVisibility(View.GONE);
                        startShieldAnimator();
                    }


                }
            });


        }

        public TextView getTitle() {
            return title;
        }

        /**
         * A null argument redraws the remembered item, which both collapse endings rely on; a
         * non-null one replaces it. With nothing ever bound, the method returns without touching
         * the views.
         */
        public void bind(ResultHeaderItem item) {
            if (item == null) {
                item = boundItem;
            } else {
                boundItem = item;
            }
            if (item == null) {
                return;
            }
            // The scanning shield and the result icon load the same status resource; an
            // OutOfMemoryError while loading is caught so colors and texts below are still
            // applied.
            try {
                Picasso.with(BaseApplication.getContext()).load(item.getStatusRes()).into(shieldIcon);
                Picasso.with(BaseApplication.getContext()).load(item.getStatusRes()).into(resultIcon);
            } catch (OutOfMemoryError error) {
            }
            itemView.setBackgroundColor(item.getBgColor());
            title.setText(item.getTitle());
            resultTitle.setText(item.getTitle());
            title.setTextColor(item.getTitleColor());
            resultTitle.setTextColor(item.getTitleColor());
            // The item fills each description view itself, so the scanning and result layouts show
            // the same description.
            item.bindView(desc);
            item.bindView(resultDesc);

            title2.setText(item.getTitle());
            title3.setText(item.getTitle());
        }


        /**
         * Shows layout_full over a hidden layout_result_top, scales iv_safe_new from 0 to 1 in 500
         * ms, and runs the given runnable from onAnimationEnd to chain the next step.
         */
        private void playSafeAnimation(final View view, final  Runnable runnable){
            view.findViewById(IdRes.layout_full).setVisibility(View.VISIBLE);
            view.findViewById(IdRes.layout_result_top).setVisibility(View.GONE);
            ImageView safe = view.findViewById(IdRes.iv_safe_new);

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.setInterpolator(new BounceInterpolator2(2, 0.5f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float value = (float) animation.getAnimatedValue();
                    safe.setScaleX(value);
                    safe.setScaleY(value);
                }
            });
            valueAnimator.setDuration(500);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    runnable.run();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        }


        /**
         * After the safe icon, swaps layout_full back for layout_result_top and collapses the row
         * to 80dp over 360 ms, keeping the heights in local variables instead of the
         * ShrinkAnimListener fields used on the old path.
         */
        private void playResultAnimation(final View view) {
            if (!ScanHelper.isViewAlive(view)) {
                return;
            }
            playSafeAnimation(view, new Runnable() {
                @Override
                public void run() {
                    view.findViewById(IdRes.layout_full).setVisibility(View.GONE);
                    view.findViewById(IdRes.layout_result_top).setVisibility(View.VISIBLE);

                    // getHeight gives the last laid-out height, so the visibility swap just above
                    // is not yet reflected in it.
                    final int height = view.getHeight();
                    final int minHeight = DensityUtils.dp2px(80f);

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(360);
                    valueAnimator.setInterpolator(new DecelerateInterpolator(1.1f));
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            ViewGroup.LayoutParams lp = view.getLayoutParams();
                            // Height falls from height to minHeight as value goes from 1 to 0;
                            // with height 600 and minHeight 240, a value of 0.25 gives 240 + 90 =
                            // 330.
                            lp.height = minHeight + (int) ((height - minHeight) * value);
                            view.requestLayout();
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Redraws the remembered item so the result views show its title,
                            // colors and icon after the collapse.
                            bind(null);
                            // Without a callback, neither animEndListener nor the broadcast below
                            // runs.
                            if (callback == null) {
                                return;
                            }
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (animEndListener != null) {
                                        animEndListener.onAnimEnd();
                                    }
                                }
                            });
                            // Announces inside the app that the header has finished moving up.
                            LocalBroadcastManager.getInstance(BaseApplication.getContext())
                                    .sendBroadcast(new Intent("com.clean.earth.antivirus.result_head_up_over"));
                        }
                    });
                    valueAnimator.start();
                }
            });

        }
    }

    /**
     * Supplied by the owner to run the end notification; the adapter only hands it a Runnable.
     */
    public interface UiPoster {
        void post(Runnable runnable);
    }

    public interface ScanResultListener {
    }

    /**
     * Called once the header collapse has fully finished on either path.
     */
    public interface AnimEndListener {
        void onAnimEnd();
    }
}
