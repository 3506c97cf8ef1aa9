/*
 * Binds a ScoreData item to one full-size HeadAnimView header that plays an animation sequence.
 * The configuration setters only store values in fields, and createViewHolder copies them into
 * each new view, so they take effect only if called before the view is created. The newest created
 * view is cached in headAnimView for playAnimation. Listeners reach the view when the holder's
 * startAnimation runs for the first time, and bindViewHolder fills the images, background colour
 * and texts from the item.
 */
package com.smart.cleaner.base.view.complete;

import androidx.core.view.ViewPropertyAnimatorListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.multitype.ItemViewBinder;

public class HeadAnimAdapter extends ItemViewBinder<ScoreData, HeadAnimAdapter.HeadAnimHolder> {
    private String enter;
    private String pageCode;
    private int pageType;
    private int topOffset;
    private boolean singleAnimator;
    private boolean showResultAnim;
    private boolean boostFastIn;
    private int duangAnimDuration;
    /**
     * Run from the end listener that createViewHolder installs, but only if this field was
     * non-null when the view was created. It is read again when the animation ends, so setting it
     * to null afterwards skips the call.
     */
    private Runnable animatorSetEndRunnable;

    private HeadAnimView.AntivirusResultListener antivirusResultListener = null;
    private HeadAnimView.AntivirusResultListener circleAnimatorListener = null;
    private HeadAnimView.ResultAnimatorStartListener resultAnimatorStartListener;
    private HeadAnimView.AnimatorSetEndListener animatorSetEndListener;

    /**
     * Holds the view from the most recent createViewHolder call and stays null before the first
     * one, in which case playAnimation does nothing.
     */
    private HeadAnimView headAnimView;

    public void setCircleAnimatorListener(HeadAnimView.AntivirusResultListener circleAnimatorListener) {
        this.circleAnimatorListener = circleAnimatorListener;
    }

    /**
     * Forwards straight to the cached view's startAnimation. Unlike HeadAnimHolder.startAnimation,
     * it neither attaches the stored listeners nor checks whether the animation already started.
     */
    public void playAnimation(boolean playLastAnimator) {
        if (headAnimView != null) {
            headAnimView.startAnimation(playLastAnimator);
        }
    }

    public HeadAnimAdapter(String enter, String pageCode, int pageType) {
        this.enter = enter;
        this.pageCode = pageCode;
        this.pageType = pageType;

    }

    public class HeadAnimHolder extends RecyclerView.ViewHolder {
        public HeadAnimView animView;

        /**
         * Guards startAnimation, so each holder attaches its listeners and schedules the delayed
         * start at most once; later calls return without effect.
         */
        private boolean animStarted = false;

        /** When the list was last scrolled, in ms. */
        private long lastScrollTime;

        public void setLastScrollTime(long lastScrollTime) {
            this.lastScrollTime = lastScrollTime;
        }

        /**
         * The item view must be a HeadAnimView, or the cast throws ClassCastException. The layout
         * params make the header match the parent in both width and height.
         */
        public HeadAnimHolder(View itemView) {
            super(itemView);
            animView = (HeadAnimView) itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT);
            animView.setLayoutParams(params);

        }

        /**
         * Each listener is set only when its field is non-null, so a null field keeps whatever the
         * view already has, such as the end listener added in createViewHolder. delayedTime is
         * passed unchanged to startAnimationDelayed.
         */
        public void startAnimation(long delayedTime) {
            if (!animStarted && animView != null) {
                animStarted = true;

                if (antivirusResultListener != null) {
                    animView.setAntivirusResultAnimatorListener(antivirusResultListener);
                }

                if (circleAnimatorListener != null) {
                    animView.setCircleAnimatorListener(circleAnimatorListener);
                }

                if (resultAnimatorStartListener != null) {
                    animView.setResultAnimatorStartListener(resultAnimatorStartListener);
                }

                if (animatorSetEndListener != null) {
                    animView.setOnAnimatorSetEndListener(animatorSetEndListener);
                }
                animView.startAnimationDelayed(delayedTime);
            }
        }
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    public void setBoostFastIn(boolean fastIn) {
        this.boostFastIn = fastIn;
    }

    public void setSingleAnimator(boolean singalAnimator) {
        this.singleAnimator = singalAnimator;
    }

    public void setShowResultAnim(boolean showResultAnim) {
        this.showResultAnim = showResultAnim;
    }

    @NonNull
    @Override
    protected HeadAnimHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // topOffset and duangAnimDuration are applied only when positive, so their default of 0
        // leaves the view's own values in place. showResultAnim is passed to setAutoStartPoints.
        HeadAnimView headAnimView = new HeadAnimView(inflater.getContext());
        headAnimView.setEnter(enter);
        headAnimView.setPageCode(pageCode);
        headAnimView.setPageType(pageType);
        headAnimView.setSingalAnimator(singleAnimator);
        headAnimView.setBoostFastIn(boostFastIn);
        if (topOffset > 0) {
            headAnimView.setAnimImageViewTopOffset(topOffset);
        }
        headAnimView.setAutoStartPoints(showResultAnim);
        if (duangAnimDuration > 0) {
            headAnimView.setDuangAnimDuration(duangAnimDuration);
        }
        if (animatorSetEndRunnable != null) {
            headAnimView.setOnAnimatorSetEndListener(new HeadAnimView.AnimatorSetEndListener() {
                @Override
                public void onEnd() {
                    if (animatorSetEndRunnable != null) {
                        animatorSetEndRunnable.run();
                    }
                }
            });
        }
        // Replaces any earlier reference, so when several holders exist, playAnimation drives only
        // the most recently created view.
        this.headAnimView = headAnimView;
        return new HeadAnimHolder(headAnimView);
    }

    private boolean autoHide;

    /** In auto-hide mode the head hides itself once its animation ends. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setDuangAnimDuration(int duangAnimDuration) {
        this.duangAnimDuration = duangAnimDuration;
    }

    public void setAnimatorSetEndRunnable(Runnable animatorSetEndRunnable) {
        this.animatorSetEndRunnable = animatorSetEndRunnable;
    }

    @Override
    protected void bindViewHolder(@NonNull HeadAnimHolder holder, @NonNull ScoreData item, int position) {
        // maxScore goes to the large image and score to the small one, and the colour id is
        // resolved through ResourceUtil. The description uses the spanned title if non-null, else
        // the prompt. The title uses the spanned prompt if non-null, else the plain title.
        // setIsHasOneItem receives the icon id.
        holder.animView.setImageResourceId(item.getMaxScore());
        holder.animView.setSmallImageResourceId(item.getScore());
        holder.animView.setBackgroundColor(ResourceUtil.getColor(item.getColorId()));
        if (item.getSpannedTitle() != null) {
            holder.animView.setDescription(item.getSpannedTitle());
        } else {
            holder.animView.setDescription(item.getPrompt());
        }
        if (item.getSpannedPrompt() != null) {
            holder.animView.setTitle(item.getSpannedPrompt());
        } else {
            holder.animView.setTitle(item.getTitle());
        }
        holder.animView.setIsHasOneItem(item.getIconId());
    }

    public void setAntivirusResultListener(HeadAnimView.AntivirusResultListener resultListener) {
        this.antivirusResultListener = resultListener;
    }

    /**
     * 设置结果动画开始的监听
     */
    public void setResultAnimatorStartListener(HeadAnimView.ResultAnimatorStartListener resultAnimatorStartListener) {
        this.resultAnimatorStartListener = resultAnimatorStartListener;
    }

}
