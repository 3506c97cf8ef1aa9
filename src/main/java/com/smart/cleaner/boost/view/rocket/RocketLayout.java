/*
 * Frame layout that hosts the rocket. startRocket plays an opening animation once, and in optimize
 * mode it then starts a worker thread that takes RocketMessage items from a blocking queue. For
 * each item the worker posts handleMessage to the UI thread and blocks on a latch until that
 * item's smoke animation ends, so item animations never overlap. An item with what 0 reports the
 * app to the listener and animates its icon; any other item stops the worker, plays the circle's
 * close animation and flies the layout off, then calls onFinished. requestClose enqueues that
 * closing item, and detaching cancels the animations and interrupts the worker.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.color.BoostDrawables;
import com.smart.cleaner.boost.color.BoostEngineResIds;
import com.smart.cleaner.boost.color.BoostIds;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.res.BoostMipmaps;
import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.applock.utils.Logger2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class RocketLayout extends FrameLayout {
    private static final String TAG = RocketLayout.class.getSimpleName();

    public interface RocketListener {
        void onMessage(String packageName, String label, int appIndex);

        void onFinished();
    }

    RocketCircleView circleView;
    ObjectAnimator translateAnim;
    AnimatorSet closeAnim;

    ImageView fireImage;
    ImageView fireImage2;
    ImageView smokeView;
    private RocketListener listener;
    private volatile boolean started = false;

    /**
     * Unbounded, so offer in requestClose always succeeds; only the worker thread drains it.
     */
    private LinkedBlockingQueue<RocketMessage> messageQueue = new LinkedBlockingQueue<>();
    private Thread worker;
    /**
     * Counts handled app messages on the UI thread; the first app reported gets index 1.
     */
    private int sentCount = 0;
    /**
     * Volatile because the UI thread clears it while the worker thread loops on it.
     */
    private volatile boolean running = true;
    /**
     * The negated lift applied in optimize mode; it stays 0 otherwise, and the fly-off animation
     * starts from it.
     */
    private float translationDistance;
    private AnimatorSet smokeAnim;
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Checked before the close animation so nothing new starts on a view that has left the window.
     */
    private volatile boolean detached = false;
    private ImageView tailMask;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running and interrupting the worker breaks it out of a blocking take or latch
        // wait with InterruptedException, which ends its loop.
        detached = true;
        AnimatorUtils.cancel(translateAnim);
        fireImage.clearAnimation();
        AnimatorUtils.cancel(closeAnim);
        AnimatorUtils.cancel(smokeAnim);
        running = false;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public RocketLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fireImage = (ImageView) findViewById(BoostIds.rocket_fire);
        fireImage2 = (ImageView) findViewById(BoostIds.rocket_fire2);
        circleView = (RocketCircleView) findViewById(BoostIds.rocket_view);

        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "mRocketFire onFinishInflate");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInEditMode()) {
            // Ties the circle radius to its measured width, e.g. 600 px gives 60 px, which grows
            // to 156 px when scaled.
            circleView.setCircleRadius(circleView.getMeasuredWidth() / 10);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal pass, the circle is re-measured at exactly two thirds of this layout,
        // e.g. 900 x 1200 gives 600 x 800.
        int width = getMeasuredWidth() * 2 / 3;
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() * 2 / 3, MeasureSpec.EXACTLY);
        if (!isInEditMode()) {
            circleView.measure(w, h);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // A one-shot layout listener waits until sizes are known, then posts the flame animations
        // so fireImage's width is valid for the pivot.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (!isShown()) {
                    return;
                }
                RocketLayout.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stretches the flame vertically between 0.8 and 1.2 about the center of
                        // its top edge, repeating forever in reverse; the second flame runs in the
                        // opposite phase.
                        ScaleAnimation fireScaleAnim = new ScaleAnimation(
                                1f, 1f, 0.8f, 1.2f,
                                fireImage.getWidth() / 2, 0);
                        fireScaleAnim.setDuration(500);
                        fireScaleAnim.setRepeatMode(ScaleAnimation.REVERSE);
                        fireScaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
                        fireImage.startAnimation(fireScaleAnim);

                        ScaleAnimation fireScaleAnim2 = new ScaleAnimation(
                                1f, 1f, 1.2f, 0.8f,
                                fireImage.getWidth() / 2, 0);
                        fireScaleAnim2.setDuration(500);
                        fireScaleAnim2.setRepeatMode(ScaleAnimation.REVERSE);
                        fireScaleAnim2.setRepeatCount(ScaleAnimation.INFINITE);
                        fireImage2.startAnimation(fireScaleAnim2);
                    }
                });
            }
        });
    }

    private void initTail() {
        tailMask = new ImageView(getContext());
        tailMask.setScaleType(ImageView.ScaleType.FIT_XY);
        tailMask.setImageResource(BoostDrawables.boostengine_rocket_tail_mask);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tailMask.setLayoutParams(params);
        addView(tailMask);
    }

    public RocketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(BoostLayouts.boostengine_lay_rocket_view, RocketLayout.this);
    }

    /**
     * what 0 marks an app whose icon should fly; any other value asks the rocket to close.
     */
    static class RocketMessage {
        public int what;
        public String packageName;
        public String label;

        @Override
        public String toString() {
            return "what:" + what;
        }
    }

    private ObjectAnimator createTranslateAnim() {
        // Flies the layout from its current lift to -3000 px over 500 ms, with a new animator on
        // each call.
        ObjectAnimator translateOutAnim = ObjectAnimator.ofFloat(RocketLayout.this, "translationY", new float[]{translationDistance, -3000});
        translateOutAnim.setDuration(500);
        return translateOutAnim;
    }

    /**
     * 启动worker 就初始化烟雾
     */
    private void startWorker() {
        if (smokeView == null) {
            Context ctx = getContext();
            smokeView = new ImageView(ctx);
            smokeView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The smoke view's size follows the circle's grown radius: 52 px gives a 62 px square
            // with a 78 px top margin.
            int circleRadius = (int) circleView.getScaleCircleRadius();
            int diameter = (int) (circleRadius * 1.2d);
            FrameLayout.LayoutParams circleLp = new FrameLayout.LayoutParams(diameter, diameter);
            circleLp.topMargin = circleRadius + circleRadius / 2;
            circleLp.gravity = Gravity.CENTER_HORIZONTAL;
            smokeView.setLayoutParams(circleLp);
            addView(smokeView);

            // Icons enter from 400 px above, settle at the resting offset and exit 400 px below.
            smokeAnim = RocketAnimations.buildAnimator(getContext(), smokeView, 400);
            // Adding the tail mask after the smoke view makes it draw above the icons.
            initTail();
        }

        worker = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    while (running) {
                        // Blocks until a message arrives; only one message is handled at a time.
                        final RocketMessage message = messageQueue.take();
                        final CountDownLatch latch = new CountDownLatch(1);
                        // Handling runs on the UI thread because it touches views and animators.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                handleMessage(message, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        latch.countDown();
                                    }
                                });
                            }
                        });
                        // Waits until the message's animation ends; a close message never counts
                        // down, so the interrupt from handleMessage ends this wait.
                        latch.await();

                        if (DebugFlag.isEnabled()) {
                            Logger2.info(TAG, "处理了一个消息,%s", message.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        worker.start();
    }

    int iconIndex;

    int[] icons = new int[]{
            BoostMipmaps.ic_launcher,
            BoostDrawables.boostengine_add_white_list,
            BoostDrawables.boostengine_acc_icon
    };

    private void handleMessage(RocketMessage message, Animator.AnimatorListener animatorListener) {
        if (message.what == 0) {
            if (listener != null) {
                // Reports before the icon loads, so a set listener hears of every app even when it
                // has no icon.
                listener.onMessage(message.packageName, message.label, ++sentCount);
            }
            Drawable drawable = IconLoader.getInstance().getDrawable(message.packageName);
            if (drawable != null) {
                smokeView.setImageDrawable(drawable);
                // Cycles through 0, 1, 2: from 2, ++ gives 3, and 3 % 3 is 0.
                iconIndex = ++iconIndex % icons.length;
                // Stops any running icon animation and drops listeners from earlier messages, so
                // the new run's end releases only this message's latch.
                smokeAnim.cancel();
                if (smokeAnim.getListeners() != null) {
                    smokeAnim.getListeners().clear();
                }
                smokeAnim.addListener(animatorListener);
                smokeAnim.start();
            } else {
                // No icon to animate, so this message is done at once.
                animatorListener.onAnimationEnd(smokeAnim);
            }
        } else {
            // Stops the loop; the worker is blocked on this message's latch at this point, and
            // only the interrupt releases it.
            running = false;
            worker.interrupt();
            // smokeAnim exists whenever the worker was started, since startWorker builds it before
            // starting the thread.
            if (smokeAnim != null) {
                smokeAnim.cancel();
                removeView(smokeView);
            }
            if (!detached) {
                AnimatorSet cache = circleView.getRocketCloseAnim();
                closeAnim = new AnimatorSet();
                // The circle shrinks and fades first, then the layout flies off; onFinished fires
                // only after both.
                closeAnim.playSequentially(cache, createTranslateAnim());
                closeAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                });
                closeAnim.start();
            }
        }
    }

    public void startRocket(boolean isOptimize, RocketListener listener) {
        // A class-wide monitor, so the check and set of started cannot interleave between threads
        // and only the first call proceeds.
        synchronized (RocketLayout.class) {
            if (started) {
                return;
            }
            started = true;
        }
        this.listener = listener;
        if (isOptimize) {
            // Optimize mode moves the layout by the negated dimension resource, grows the circle,
            // and only then starts the worker.
            translationDistance = -ResourceUtil.getDimensionPixelOffset(BoostEngineResIds.boostengine_rocket_translationY);
            translateAnim = ObjectAnimator.ofFloat(this, "translationY", 0, translationDistance);
            translateAnim.setDuration(500);
            AnimatorSet rocketAnim = circleView.getRocketAnim();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(translateAnim, rocketAnim);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    startWorker();
                }
            });
            animatorSet.start();
        } else {
            // Without optimize mode, no worker starts; the rocket shows its flame, flies off from
            // 0 and finishes.
            fireImage.setVisibility(View.VISIBLE);
            Animator transAnim = createTranslateAnim();
            transAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (RocketLayout.this.listener != null) {
                        RocketLayout.this.listener.onFinished();
                    }
                }
            });
            transAnim.start();
        }
    }

    public void requestClose(boolean clearQueue) {
        lock.lock();
        lock.unlock();
        // Clearing drops pending app messages so the close is handled next; otherwise it waits
        // behind them.
        if (clearQueue) {
            messageQueue.clear();
        }
        if (DebugFlag.isEnabled()) {
            Logger2.info("RocketLayout", "队列里有%d个元素", messageQueue.size());
        }
        // Nothing takes from the queue until startWorker has run, so a close requested earlier
        // waits there.
        RocketMessage message = new RocketMessage();
        message.what = 1;
        messageQueue.offer(message);
    }
}
