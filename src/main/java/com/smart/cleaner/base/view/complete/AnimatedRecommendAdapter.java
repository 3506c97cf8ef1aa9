/*
 * Binds recommendation list items and plays an enter animation on them: bindViewHolder first lets
 * a subclass fill the holder through bindItem, then calls animateItem. Each adapter instance keeps
 * a mark of the last animated adapter position. An item fades in and slides up only when it is
 * bound at a position beyond that mark, and the mark then moves up to it; any other bind resets
 * the view instead. setStartPosition moves the mark, so items at or before it appear without
 * animation.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.ui.ViewAnimReset;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.antivirus.DimenRes;

/**
 * 带动画的推荐适配器
 */

public abstract class AnimatedRecommendAdapter<C extends ItemModel, V extends RecyclerView.ViewHolder>
        extends ItemViewBinder<C, V> {
    /**
     * 是否加载动画
     */
    protected boolean animateEnabled = true;
    /**
     * 动画时长
     */
    protected int animDuration = 300;
    /**
     * 动画插值器
     */
    protected Interpolator interpolator = new DecelerateInterpolator();
    /**
     * 上次加载动画索引
     */
    private int lastAnimatedPosition = 0;

    /**
     * Content is bound before animateItem runs, so the animation starts on a view that already
     * shows this item's data; subclasses override bindItem rather than this method.
     */
    @Override
    protected void bindViewHolder(V holder, C content, int position) {
        bindItem(holder, content, position);
        animateItem(holder);
    }

    /**
     * 绑定列表子项
     *
     * @param holder   列表子项视图持有者
     * @param content  列表子项数据
     * @param position 列表子项索引
     */
    protected void bindItem(V holder, C content, int position) {
    }

    /**
     * 设置加载动画的索引
     *
     * @param position 加载动画索引
     */
    public void setStartPosition(int position) {
        setLastAnimatedPosition(position);
    }

    /**
     * Same effect as setStartPosition; with the mark at 5, positions 0 to 5 show without animation
     * and position 6 is the first to animate.
     */
    public void setLastAnimatedPosition(int position) {
        lastAnimatedPosition = position;
    }

    /**
     * 加载列表子项动画
     *
     * @param holder 列表子项视图持有者
     */
    protected void animateItem(V holder) {
        // Uses the holder's current adapter position, not the bind argument; it must be strictly
        // greater than the mark, so with the default mark of 0 position 0 never animates.
        int position = holder.getAdapterPosition();
        if (animateEnabled && position > lastAnimatedPosition) { //开启动画且新出现的子项
            AnimatorSet set = createAnimator(holder.itemView);
            set.setDuration(animDuration);
            set.setInterpolator(interpolator);
            set.start();
            // Raising the mark makes each position animate at most once until the mark is lowered
            // again; scrolling back to an earlier item takes the reset branch.
            lastAnimatedPosition = position;
        } else {
            ViewAnimReset.resetView(holder.itemView); //重置item动画
        }
    }

    /**
     * 创建动画
     *
     * @param itemView 列表子项视图
     * @return 动画集
     */
    private AnimatorSet createAnimator(View itemView) {
        AnimatorSet animator;
        // A view not yet laid out reports a measured height of 0, so the slide distance falls back
        // to a fixed dimension resource; otherwise a 120px item starts at translationY 120 and
        // ends at 0.
        int itemHeight = itemView.getMeasuredHeight();
        if (itemHeight <= 0) {
            itemHeight = (int) BaseApplication.getContext().getResources().getDimension(DimenRes.result_antivirus_result_item_height);
        }
        animator = new AnimatorSet();
        ObjectAnimator existAlphaAnim = ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F);
        ObjectAnimator existTransAnim = ObjectAnimator.ofFloat(itemView, "translationY", itemHeight,
                0.0F);
        // Both animators run together and take the duration and interpolator that animateItem sets
        // on the set.
        animator.playTogether(existAlphaAnim, existTransAnim);
        return animator;
    }
}
