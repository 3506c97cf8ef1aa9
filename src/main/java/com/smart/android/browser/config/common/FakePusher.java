/*
 * Slides a caller's card down from the top of an activity's window, and slides it back up to
 * remove it. show adds the view straight into the decor view and tags it twice: once as a fake
 * push for FakePushRecord and once with an integer mark. It then animates the card in over 200 ms.
 * hide(mark, ...) finds the first view carrying that mark and hands it to hide(View, ...). Every
 * animation frame checks whether the activity is finishing and stops the animator if so.
 */
package com.smart.android.browser.config.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.util.ViewChildSeeker;

import java.util.List;

/**
 * 仿推送卡片
 */
public class FakePusher {
    /**
     * Default mark for cards shown without one; hide(mark) finds such a card only when passed this
     * same value.
     */
    public static final int NO_MARK = -99999;

    /**
     * Strips the listeners before cancelling, so a cancel from a frame update does not run the
     * onAnimationCancel removal below.
     */
    private static void cancel(ValueAnimator va) {
        if (va == null) return;
        va.removeAllUpdateListeners();
        va.removeAllListeners();
        va.cancel();
    }

    public static void hide(final int mark, final Activity atc, boolean anim) {
        if (atc == null || atc.isFinishing()) {
            return;
        }
        ViewGroup container = (ViewGroup) atc.getWindow().getDecorView();
        List<View> views = ViewChildSeeker.filterChildren(container, new ViewChildSeeker.ViewFilter() {
            @Override
            public boolean doFilter(View view) {
                Object o = view.getTag(R.id.view_tag_fake_push_mark);
                return o != null && mark == (int) o;
            }
        }, 1);

        if (views != null && !views.isEmpty()) {
            hide(views.get(0), atc, anim);
        }
    }

    /**
     * These convenience overloads use 10 dp side margins and a 14 dp top margin.
     */
    public static void show(View contentView, Activity act, int height) {
        show(contentView, act, DisplayUtil.dp2px(10), DisplayUtil.dp2px(14), height, NO_MARK);
    }

    public static void show(View contentView, Activity act, int height, int mark) {
        show(contentView, act, DisplayUtil.dp2px(10), DisplayUtil.dp2px(14), height, mark);
    }

    public static void show(final View contentView, final Activity act, int leftRightMargin, int topMargin, int height, int mark) {
        if (act == null || act.isFinishing()) {
            return;
        }
        ViewGroup container = (ViewGroup) act.getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.rightMargin = leftRightMargin;
        params.leftMargin = leftRightMargin;
        params.topMargin = topMargin;
        params.gravity = Gravity.TOP;

        // Starts the card fully above its resting place. With height 200 px and topMargin 28 px
        // the translation is -228, which puts the card's bottom edge at the top of the decor view.
        contentView.setTranslationY(-height - params.topMargin);
        container.addView(contentView, params);

        FakePushRecord.markViewAsFakePush(contentView);
        contentView.setTag(R.id.view_tag_fake_push_mark, mark);

        // Posted so the animation begins after the view is attached, starting from the translation
        // set above.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (act.isFinishing()) {
                    return;
                }
                ValueAnimator va = ValueAnimator.ofFloat(contentView.getTranslationY(), 0).setDuration(200);
                va.setInterpolator(new LinearInterpolator());
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (act.isFinishing()) {
                            cancel(animation);
                        } else {
                            float value = (float) animation.getAnimatedValue();
                            contentView.setTranslationY(value);
                        }
                    }
                });
                va.start();
            }
        });
    }

    public static void hide(final View contentView, final Activity act, boolean anim) {
        if (act == null || act.isFinishing()) {
            return;
        }
        // Without animation the view is simply detached; a view with no parent is left alone.
        if (!anim) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
            return;
        }

        // Moves the card up by its on-screen top plus its height, so it ends just off the top: a
        // card at screen y 28 with height 200 slides to -228.
        int[] ys = new int[2];
        contentView.getLocationOnScreen(ys);

        ValueAnimator va = ValueAnimator.ofFloat(0, -ys[1] - contentView.getHeight()).setDuration(200);
        va.setInterpolator(new LinearInterpolator());

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (act.isFinishing()) {
                    cancel(animation);
                } else {
                    float value = (float) animation.getAnimatedValue();
                    contentView.setTranslationY(value);
                }
            }
        });

        // Removal happens when the slide ends or is cancelled, by re-entering this method with
        // anim false.
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                hide(contentView, act, false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hide(contentView, act, false);
            }
        });

        va.start();
    }
}
