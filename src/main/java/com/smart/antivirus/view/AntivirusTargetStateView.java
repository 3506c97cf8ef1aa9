/*
 * Draws a ring that pulses while a scan runs and then settles into a success or danger look.
 * startPulse sets state 1 and loops an AnimatorSet that scales the view 1→1.3→1. scheduleEnd
 * records which result to show; at the end of the next pulse cycle the loop calls showDanger or
 * showSuccess and then the caller's callback. Those two set locked, which blocks further pulses
 * and any second result. resetAnimation, which also runs on detach, cancels the loop and returns
 * state to 0, and onDraw reads state and crossProgress to choose what to paint.
 */
package com.smart.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.smart.antivirus.ColorIds;
import com.smart.antivirus.scan.ThrottledAnimatorListener;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

public class AntivirusTargetStateView extends View {

    private final int WARNING_COLOR = ResourceUtil.getColor(ColorIds.antivirus_target_danger);

    /**
     * Set by whichever of showDanger or showSuccess runs first, and nothing in this class clears
     * it, so each instance shows at most one result.
     */
    private boolean locked = false;  // 是否锁定状态，锁定的状态 pulse 动画将不会被启动
    /**
     * The listeners read this field rather than a captured copy, so when resetAnimation nulls it
     * the running loop stops acting.
     */
    private AnimatorSet animatorSet;
    private Paint strokePaint;
    /**
     * One dp plus one pixel; onDraw divides it by the current scale so the ring keeps this
     * on-screen thickness while the view is scaled.
     */
    private float strokeWidth = DensityUtils.dpToPx(1.0F) + 1;
    private int state = 0;
    /**
     * Null until scheduleEnd runs; true ends on danger, false on success. Once it is non-null, the
     * pulse loop stops restarting.
     */
    private Boolean dangerOnEnd;
    private Runnable endCallback;
    /**
     * Runs from 0 to 1 under the cross animator in showDanger and scales the length of the danger
     * tick marks.
     */
    private float crossProgress;

    public AntivirusTargetStateView(Context context) {
        this(context, null);
    }

    public AntivirusTargetStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntivirusTargetStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Cancelling on detach keeps the pulse loop from restarting itself after the view has left
        // the window.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                resetAnimation();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (state) {
            case 2:   // success
            case 0:   // idle
            case 1: { // scanning
                canvas.translate(getWidth() / 2, getHeight() / 2);
                // Dividing by scaleX cancels the view's scaling: at scale 1.3 a 4px stroke is set
                // to about 3.08px and still renders near 4px.
                strokePaint.setStrokeWidth(strokeWidth / getScaleX());
                strokePaint.setColor(0xFF41526C);
                // The radius is half the width minus the stroke, so the ring stays inside the
                // view; width 100 with stroke 4 gives radius 46.
                canvas.drawCircle(0, 0, getWidth() / 2 - strokePaint.getStrokeWidth(), strokePaint);
                break;
            }
            case 3: {  // danger
                canvas.translate(getWidth() / 2, getHeight() / 2);
                strokePaint.setColor(WARNING_COLOR);
                strokePaint.setStrokeWidth(strokeWidth / getScaleX());
                canvas.drawCircle(0, 0, getWidth() / 2 - strokePaint.getStrokeWidth(), strokePaint);
                float shortLine = DensityUtils.dpToPx(4.0F);
                shortLine *= crossProgress;
                // Each line runs inward from the ring's edge for up to 4dp times crossProgress,
                // and the 90-degree turn after each one spreads four ticks evenly around the ring.
                for (int i = 0; i < 4; i++) {
                    canvas.drawLine(0, getHeight() / 2 - strokePaint.getStrokeWidth(), 0, getHeight() / 2 - strokePaint.getStrokeWidth() - shortLine, strokePaint);
                    canvas.rotate(90);
                }
                break;
            }
        }
    }

    /**
     * Only the first result call takes effect. On the next message-queue turn the view fades to
     * full alpha and bumps its scale 1→1.3→1 over 220ms, while the ticks grow over 300ms starting
     * 160ms in, so they appear as the bump settles.
     */
    private void showDanger() {
        if (this.locked) {
            return;
        }
        this.locked = true;
        // resetAnimation writes state 0, so it must run before state is set to 3.
        resetAnimation();
        state = 3;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                animate().alpha(1f).setDuration(200).start();

                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1, 1.3f, 1).setDuration(220);
                scaleAnimator.setInterpolator(new LinearInterpolator());
                scaleAnimator.addUpdateListener(new ThrottledAnimatorListener() {
                    @Override
                    public void onValueChanged(ValueAnimator animator) {
                        final float scale = (float) animator.getAnimatedValue();
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                });
                scaleAnimator.start();

                ValueAnimator crossAnimator = ValueAnimator.ofFloat(0, 1).setDuration(300);
                crossAnimator.setStartDelay(160);
                crossAnimator.setInterpolator(new DecelerateInterpolator());
                crossAnimator.addUpdateListener(new ThrottledAnimatorListener() {
                    @Override
                    public void onValueChanged(ValueAnimator animator) {
                        crossProgress = (float) animator.getAnimatedValue();
                        invalidate();
                    }
                });
                crossAnimator.start();
            }
        });
    }

    /**
     * Cancels the loop and sets state to 0 but leaves locked as it is, so startPulse still returns
     * early once a result has been shown.
     */
    public void stopAnimation() {
        this.resetAnimation();
    }

    private void showSuccess() {
        if (this.locked) {
            return;
        }
        this.locked = true;
        resetAnimation();
        state = 2;
        invalidate();
        // When the pulse ended normally the scale is already 1, so only the fade is needed.
        // Otherwise the scale animates from its current value, for example 1.15 if the pulse was
        // cut mid-cycle, back to 1 over 160ms.
        if (getScaleX() == 1) {
            animate().alpha(1f).setDuration(200).start();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    animate().alpha(1f).setDuration(200).start();
                    ValueAnimator animator = ValueAnimator.ofFloat(getScaleX(), 1).setDuration(160);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(new ThrottledAnimatorListener() {
                        @Override
                        public void onValueChanged(ValueAnimator animator) {
                            setScaleX((float) animator.getAnimatedValue());
                            setScaleY((float) animator.getAnimatedValue());
                        }
                    });
                    animator.start();
                }
            });
        }
    }

    /**
     * Returns early if a result is locked in or a loop is already running. The work is posted, so
     * state becomes 1 only on a later message-queue turn. Each cycle takes 650ms: a 160ms delay,
     * 320ms up to 1.3, a 50ms delay and 120ms back to 1.
     */
    public void startPulse() {
        if (this.locked) {
            return;
        }
        if (this.animatorSet != null && this.animatorSet.isRunning()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {

                ThrottledAnimatorListener updateListener = new ThrottledAnimatorListener() {
                    @Override
                    public void onValueChanged(ValueAnimator animator) {
                        // This listener is shared by both animators. If the loop was reset, the
                        // state changed or a result is locked in, the animator detaches itself and
                        // cancels, so stale frames cannot rescale the view.
                        if (animatorSet == null || state != 1 || locked) {
                            animator.removeAllUpdateListeners();
                            animator.removeAllListeners();
                            animator.cancel();
                            return;
                        }
                        setScaleX((float) animator.getAnimatedValue());
                        setScaleY((float) animator.getAnimatedValue());
                    }
                };

                ValueAnimator scaleUpAnimator = ValueAnimator.ofFloat(1, 1.3f).setDuration(320);
                scaleUpAnimator.setStartDelay(160);
                scaleUpAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
                scaleUpAnimator.addUpdateListener(updateListener);

                ValueAnimator scaleDownAnimator = ValueAnimator.ofFloat(1.3f, 1).setDuration(120);
                scaleDownAnimator.setInterpolator(new LinearInterpolator());
                scaleDownAnimator.setStartDelay(50);
                scaleDownAnimator.addUpdateListener(updateListener);

                animatorSet = new AnimatorSet();
                animatorSet.playSequentially(scaleUpAnimator, scaleDownAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // AnimatorSet reports end on cancel as well, so these checks stop a
                        // cleared or locked loop from continuing.
                        if (animatorSet == null || locked) {
                            return;
                        }
                        if (state == 1) {
                            // A pending result ends the loop: after a 160ms pause the result look
                            // is applied, then the callback runs. With no pending result, the same
                            // set starts another cycle.
                            if (dangerOnEnd != null) {
                                postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dangerOnEnd) {
                                            showDanger();
                                        } else {
                                            showSuccess();
                                        }
                                        if (endCallback != null) {
                                            endCallback.run();
                                        }
                                    }
                                }, 160);
                            } else {
                                animatorSet.start();
                            }
                        }
                    }
                });
                state = 1;
                invalidate();
                animatorSet.start();
            }
        });
    }

    /**
     * Only the first call counts, and later calls are ignored while dangerOnEnd is set. The value
     * is read only when a pulse cycle ends.
     */
    public void scheduleEnd(boolean lastHasDanger, Runnable endCallback) {
        if (dangerOnEnd != null) {
            return;
        }
        this.endCallback = endCallback;
        dangerOnEnd = lastHasDanger;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);   // 强制正方形
    }

    /**
     * Listeners are removed before cancel so the end listener cannot restart or finish the loop
     * during the cancel. state is reset to 0 even when no loop exists.
     */
    private void resetAnimation() {   // 重置
        state = 0;
        if (animatorSet == null) {
            return;
        }
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animatorSet = null;
    }
}
