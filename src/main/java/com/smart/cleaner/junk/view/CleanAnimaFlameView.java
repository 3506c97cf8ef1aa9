/*
 * Runs a full-screen junk-cleaning animation and tells an AnimEndCallback when it is done. After a
 * short delay, startCleanAnimation starts several things at once: a circular reveal background, a
 * rotating black hole, and app icons that spiral into the centre in a repeating loop. It also
 * starts a counter that eases the shown junk size down to zero. A CountDownLatch of two joins the
 * reveal end and the first icon cycle, and cleanEnd waits on it from a worker thread before
 * reporting onCleanFinish. A delayed timeout runnable can report first, and the volatile
 * isFinishEnd flag lets only one of the two report. startCleanEndAnimation then shrinks the black
 * hole, drains the counter and reports onCleanAnimaFinish.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.JunkAnimRes;
import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.view.reveal.RevealFrameLayout;
import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.cleaner.util.DensityUtils;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

public class CleanAnimaFlameView extends RevealFrameLayout {
    public interface AnimEndCallback {
        void onCleanFinish();

        void onTimeOut();

        void onCleanAnimaFinish(long sysCacheSize);
    }

    private static final String TAG = CleanAnimaFlameView.class.getSimpleName();

    /**
     * Default for timeout, in milliseconds; it is used both as the counter's length and as the
     * delay before onCleanFinish and onTimeOut are forced.
     */
    public static final long CLEAN_TIME_OUT = 1600;

    /**
     * Delay in milliseconds between a startCleanAnimation call and the actual start of the
     * animations.
     */
    public static final long SCALE_TIME = 200;

    private BlackHoleView mblackHoleView;

    private ScaleAnimation mScaleAnimation;

    private TextView cleanSize;

    private TextView cleanSize2;

    private FrameLayout mLytImageview;

    private Animation mRotateAnimation;

    private long timeout = CLEAN_TIME_OUT;

    /**
     * True from the delayed start until the black hole's shrink animation ends; while true,
     * dispatchTouchEvent swallows every touch.
     */
    private boolean isAniming = false;

    private CountDownTimer mCountDownTimer;

    private ValueAnimator mJunkSizeEndAnim;

    /**
     * Replaced by a new set on each icon cycle, so cancelling it only reaches the cycle that is
     * currently running.
     */
    private AnimatorSet mCleanAnimSet = new AnimatorSet();

    private List<ImageView> mViewList = new ArrayList<ImageView>();

    /**
     * Size passed back unchanged through onCleanAnimaFinish; only the three-argument constructor
     * sets it.
     */
    private long mSysCacheCheckSize = 0;

    private Context mContext;

    private int mRwidth;

    private boolean mIsCacheHasPermission = false;

    private CircularRevealView backgroundView;

    /**
     * Needs exactly two countdowns before cleanEnd's waiting thread goes on: one from the reveal
     * background ending, and one from the first icon cycle ending (or from the start step when
     * there are no icons).
     */
    private CountDownLatch mAnimLatch = new CountDownLatch(2);

    private long mCleanTime = 1000;

    /**
     * Items waiting to supply icons; setViewList(int) and reSetImage take items from the head, so
     * each item is shown at most once.
     */
    private Queue<JunkChildItem> mJunkChildTypeQueue = new LinkedBlockingQueue<JunkChildItem>();

    /**
     * Makes sure the icon loop counts the latch down only once, even though its end listener fires
     * on every cycle.
     */
    private boolean isFindQueue = false;

    private Entrys mEntrys;

    /**
     * Set by whichever of the timeout runnable and cleanEnd's posted runnable runs first; the
     * other then does nothing.
     */
    private volatile boolean isFinishEnd = false;

    private long mJunkCheckSize = 0;

    /**
     * Size currently shown by the counter; startJunkSizeEndAnim animates down from this value.
     */
    private volatile long mJunkAnimSize = 0;

    /**
     * Once set, stops the timeout callback and stops the icon loop from restarting.
     */
    private volatile boolean isDetached = false;

    AnimEndCallback mComplishCb;

    private List<Animator> mRevealAnimators = new ArrayList<>();

    public CleanAnimaFlameView(Context context) {
        this(context, null);
    }

    /**
     * The size given here is only reported back through onCleanAnimaFinish at the end of the
     * shrink animation.
     */
    public CleanAnimaFlameView(Context ctx, long oldMemory2, boolean isCacheHasPermission) {
        this(ctx, null);

        mSysCacheCheckSize = oldMemory2;
        mIsCacheHasPermission = isCacheHasPermission;
    }

    /**
     * Inflates the layout into this view and wires the reveal background's end to the latch. The
     * black hole stays hidden until the delayed start, and mRwidth is the 16dp x offset used for
     * every icon slot.
     */
    public CleanAnimaFlameView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mContext = ctx;
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final View layout = inflater.inflate(JunkLayoutRes.junk_custom_clean_anim_layout, this);
        mblackHoleView = (BlackHoleView) layout.findViewById(JunkViewIds.black_view);
        mLytImageview = (FrameLayout) layout.findViewById(JunkViewIds.lyt_imageview);
        backgroundView = (CircularRevealView) layout.findViewById(JunkViewIds.background_view);
        cleanSize = (TextView) layout.findViewById(JunkViewIds.cleanSize);
        cleanSize2 = (TextView) layout.findViewById(JunkViewIds.cleanSize2);
        backgroundView.setBackground(ColorResourceIds.boostengine_main_top_color);
        backgroundView.setOnAnimEndListener(new CircularRevealView.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                onJunkRevealAnimationEnd();
            }
        });
        mblackHoleView.setVisibility(View.GONE);

        mRwidth = DensityUtils.dp2px(mContext, 16);

        initAnim(ctx);
    }

    private void onJunkRevealAnimationEnd() {
        mAnimLatch.countDown();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onJunkRevealAnimationEnd");
        }
    }

    /**
     * SizeFormatter fills a two-part result, which is split between the two text views; every
     * counter step and the final drain come through here.
     */
    public void changeTip(long fileSize) {
        if (cleanSize != null) {
            String[] result = new String[2];
            SizeFormatter.formatSize(fileSize, result);
            cleanSize.setText(result[0]);
            cleanSize2.setText(result[1]);
        }
    }

    /**
     * Sets up the black hole's rotation, made linear so it spins at a constant speed, and a scale
     * from full size to nothing about the view's centre, which applyCleanEndAnim uses later.
     */
    private void initAnim(Context ctx) {
        mRotateAnimation = AnimationUtils.loadAnimation(ctx, JunkAnimRes.junk_view_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
        mScaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /**
     * Everything waits SCALE_TIME ms. With the default timeout, the forced timeout callback
     * therefore comes 200 + 1600 = 1800 ms after this call.
     */
    public void startCleanAnimation(final int longTime) {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundView.startAnimation();
                backgroundView.setVisibility(View.VISIBLE);
                isAniming = true;
                startCountDownTimer();
                // Must be assigned before startIconAnimations, which reads mCleanTime for the
                // set's duration.
                mCleanTime = longTime;
                if (mViewList != null && mViewList.size() > 0) {
                    startIconAnimations();
                } else {
                    // With no icons the end listener never runs, so its share of the latch is
                    // counted down here instead.
                    mAnimLatch.countDown();
                }
                mblackHoleView.setVisibility(View.VISIBLE);
                // 黑洞开始旋转
                if (mRotateAnimation != null) {
                    mblackHoleView.startAnimation(mRotateAnimation);
                }
                cleanAnimationSet(timeout);
            }
        }, SCALE_TIME);
    }

    public void startCleanEndAnimation(long longTime) {
        applyCleanEndAnim(longTime);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAniming) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Ends the sequence by dropping the icons, stopping the rotation and the icon loop, and
     * setting a solid background colour. It then shrinks the black hole over time ms, in step with
     * the counter draining to zero. Any exception skips the rest quietly, and the callback is then
     * not called.
     */
    private void applyCleanEndAnim(long time) {
        try {
            mLytImageview.removeAllViews();
            mLytImageview.setVisibility(View.GONE);
            // The list is cleared before the set is cancelled on purpose. Cancelling an
            // AnimatorSet also delivers onAnimationEnd, whose handler restarts the loop, and
            // startIconAnimations returns at once on an empty list.
            removeViewList();
            mRotateAnimation.cancel();
            mblackHoleView.clearAnimation();
            mCleanAnimSet.cancel();
            mCurrentColor = ResourceUtil.getColor(ColorResourceIds.junk_main_top_color);
            setBackgroundColor(mCurrentColor);
            mScaleAnimation.setDuration(time);
            mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mblackHoleView.setVisibility(View.GONE);
                    isAniming = false;
                    if (mComplishCb != null) {
                        mComplishCb.onCleanAnimaFinish(mSysCacheCheckSize);
                    }
                }
            });
            mblackHoleView.startAnimation(mScaleAnimation);
            startJunkSizeEndAnim(time);
        } catch (Exception e) {

        }

    }

    /**
     * After timeout ms, reports both onCleanFinish and onTimeOut, unless cleanEnd already reported
     * or the view was detached.
     */
    private void cleanAnimationSet(long timeout) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishEnd && !isDetached) {
                    isFinishEnd = true;
                    if (mComplishCb != null) {
                        mComplishCb.onCleanFinish();
                        mComplishCb.onTimeOut();
                    }
                }
            }
        }, timeout);
    }

    Thread mWaitAnimEndThread;

    /**
     * The worker thread blocks on the latch so the UI thread is never held. Its result is posted
     * back so the callback runs on the UI thread. If onDetachedFromWindow interrupts the thread,
     * await throws, the exception is printed, and nothing is reported.
     */
    public void cleanEnd() {
        mWaitAnimEndThread = new Thread() {
            @Override
            public void run() {
                try {
                    mAnimLatch.await();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishEnd) {
                                isFinishEnd = true;
                                if (mComplishCb != null) {
                                    mComplishCb.onCleanFinish();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            };
        };
        mWaitAnimEndThread.start();

    }

    public void removeViewList() {
        if (mViewList != null && mViewList.size() > 0)
            mViewList.clear();

    }

    /**
     * Moves each icon back to its start slot for the next cycle and gives it the next queued item.
     * The index i only advances when an item was taken, so once the queue is empty the icons left
     * over keep their old image and share the slot of the last index used.
     */
    private void reSetImage() {
        int i = 0;
        for (ImageView image : mViewList) {
            PointF destPoint = getRandomXY(i);
            image.setX(destPoint.x);
            image.setY(destPoint.y);
            JunkChildItem type = mJunkChildTypeQueue.poll();
            if (type == null) {
                continue;
            } else {
                getAppImage(type, image);
            }
            i++;
        }
    }

    public void setComplishCallback(AnimEndCallback cb) {
        mComplishCb = cb;
    }

    /**
     * Only adds to the queue; call it before setViewList(int), which takes items from it.
     */
    public void setJunkChildTypeList(List<JunkChildItem> junkChildTypeList) {
        if (junkChildTypeList != null && junkChildTypeList.size() > 0) {
            for (JunkChildItem junkChildItem : junkChildTypeList) {
                mJunkChildTypeQueue.offer(junkChildItem);
            }
        }
    }

    /**
     * Makes at most childCount icons, capped at the queue size. The cap keeps poll from returning
     * null, which getAppImage would dereference. Icons are 32dp square and stacked in one column
     * through getRandomXY.
     */
    public void setViewList(int childCount) {
        if (mViewList == null) {
            mViewList = new ArrayList<ImageView>();
        }
        mLytImageview.removeAllViews();
        int w = DensityUtils.dp2px(mContext, 32);
        int allSize = mJunkChildTypeQueue.size();
        if (childCount > allSize) {
            childCount = allSize;
        }
        for (int i = 0; i < childCount; i++) {
            ImageView child = new ImageView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
            child.setLayoutParams(params);
            PointF pointF = getRandomXY(i);
            child.setX(pointF.x);
            child.setY(pointF.y);
            final JunkChildItem type = mJunkChildTypeQueue.poll();
            getAppImage(type, child);
            mLytImageview.addView(child);
            mViewList.add(child);
        }
    }

    /**
     * Tries sources in order. An APK model of type 4 loads by file path, and any other model loads
     * by package name. Without a model it uses the resource id, then the icon path, and otherwise
     * leaves the image empty. The item must not be null.
     */
    private void getAppImage(JunkChildItem type, ImageView child) {
        APKModel apkInfoRef = type.apkHolder.getApkModel();
        if (apkInfoRef != null) {
            if (apkInfoRef.type == 4) {
                IconLoader.getInstance().display(child, apkInfoRef.getApkPath(), false);
            } else {
                IconLoader.getInstance().display(child, apkInfoRef.getPackageName(), true);
            }
        } else {
            if (type.iconResId != 0) {
                child.setImageResource(type.iconResId);
            } else {
                if (!TextUtils.isEmpty(type.iconPath)) {
                    IconLoader.getInstance().display(child, type.iconPath, true);
                }
            }
        }
    }

    /**
     * Makes an overlay copy of each given icon at its on-screen position and size, showing the
     * same drawable, and hides the original. The copies are what fly into the centre. Failures on
     * single steps are caught, so one bad icon does not stop the others.
     */
    public void setViewList(List<ImageView> appIconImg) {
        mLytImageview.removeAllViews();
        removeViewList();
        for (ImageView image : appIconImg) {
            int[] location = new int[2];
            image.getLocationOnScreen(location);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(image.getWidth(), image.getHeight());
            ImageView child = new ImageView(mContext);
            child.setX(location[0]);
            child.setY(location[1]);
            child.setLayoutParams(params);
            try {
                child.setImageDrawable(image.getDrawable());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mLytImageview.addView(child);
                mViewList.add(child);
            } catch (IllegalArgumentException e) {

            }
            try {
                image.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds one cycle of the icon loop. All icon animators play together but start 50, 100, 150
     * ms and so on apart, and each runs for mCleanTime ms.
     */
    private void startIconAnimations() {
        mCleanAnimSet = new AnimatorSet();
        List<Animator> animList = new ArrayList<Animator>();
        if (mViewList != null && mViewList.size() > 0) {
            int i = 1;
            for (View view : mViewList) {
                ValueAnimator anim = getTranslationAni(view, i);
                anim.setStartDelay(50 * i);
                ++i;
                animList.add(anim);
            }
        } else {
            return;
        }

        mCleanAnimSet.playTogether(animList);
        mCleanAnimSet.setDuration(mCleanTime);
        mCleanAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reSetImage();
                // The set restarts itself on every end, so icons keep flying into the center until
                // applyCleanEndAnim or detach stops them. The latch is counted down only after the
                // first cycle.
                if (!isDetached) {
                    startIconAnimations();
                }
                if (!isFindQueue) {
                    mAnimLatch.countDown();
                    isFindQueue = true;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                try {
                    mLytImageview.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        });
        mCleanAnimSet.start();
    }

    /**
     * Each icon moves from its current position to a spot that centres it in this view. It shrinks
     * to nothing and turns one full circle, both driven by the interpolated fraction, so with
     * AccelerateInterpolator it moves slowly at first.
     */
    private ValueAnimator getTranslationAni(final View view, int index) {
        // Spreads values over (0, 1) by position: with three icons, index = 1, 2, 3 gives 0.25, 0.5,
        // 0.75.
        float rateValue = (float) index / (mViewList.size() + 1);
        float startX = view.getX();
        float startY = view.getY();
        float halfWidth = view.getLayoutParams().width / 2;
        float halfHeight = view.getLayoutParams().height / 2;

        PointF startPoint = new PointF(startX, startY);
        PointF endPoint = new PointF(getWidth() / 2 - halfWidth, getHeight() / 2 - halfHeight);
        BezierEvaluator evaluator = new BezierEvaluator(rateValue);
        ValueAnimator anim = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                float val = animation.getAnimatedFraction();
                view.setX(point.x);
                view.setY(point.y);
                view.setScaleX(1 - val);
                view.setScaleY(1 - val);
                view.setRotation(360 * val);
            }
        });
        return anim;
    }

    /**
     * Not random: every slot has x = 16dp and y = 150dp + 60dp × i, so i = 2 gives y = 270dp.
     */
    private PointF getRandomXY(int i) {
        PointF randomPoint = new PointF();
        float lastYMax = DensityUtils.dp2px(mContext, 150) + DensityUtils.dp2px(mContext, 60) * i;
        randomPoint.x = mRwidth;
        randomPoint.y = lastYMax;
        return randomPoint;
    }

    private void releaseCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void releaseJunkSizeEndAnim() {
        if (mJunkSizeEndAnim != null) {
            mJunkSizeEndAnim.cancel();
            mJunkSizeEndAnim = null;
        }
    }

    /**
     * Does nothing when there is no size to show, or when timeout is 0, which would otherwise
     * divide by zero in onTick. Ticks every 100 ms.
     */
    private void startCountDownTimer() {
        if (mJunkCheckSize == 0) {
            return;
        }
        if (timeout == 0) {
            return;
        }
        releaseCountDownTimer();
        mCountDownTimer = new CountDownTimer(timeout, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed share of the timeout: with timeout 1600 and 800 ms left, fraction = 0.5.
                float fraction = 1.0f - millisUntilFinished * 1.0f / timeout;
                long fileSize = calculationCleanJunkSize(fraction);
                changeTip(fileSize);
            }

            @Override
            public void onFinish() {
                mJunkAnimSize = 0;
                changeTip(mJunkAnimSize);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Gives the size still to show. At fraction 0.5, y = 1 − 0.5^6 = 0.984375, so 64 MB shows as 1
     * MB. The result is also stored in mJunkAnimSize for startJunkSizeEndAnim.
     */
    private long calculationCleanJunkSize(float fraction) {
        // ease-out: the remaining size drops fast at first, then slows down
        float y = (float) (1.0 - Math.pow(1.0f - fraction, 6));
        mJunkAnimSize = (long) (mJunkCheckSize * (1.0f - y));
        String[] result2 = new String[2];
        SizeFormatter.formatSize(mJunkAnimSize, result2);
        return mJunkAnimSize;
    }

    public void setJunkCheckSize(long junkCheckSize) {
        mJunkCheckSize = junkCheckSize;
    }

    /**
     * Stops the timed counter and animates the size last shown down to 0 over time ms. If the
     * counter already reached 0, nothing is started.
     */
    public void startJunkSizeEndAnim(long time) {
        releaseCountDownTimer();
        if (mJunkAnimSize == 0) {
            return;
        }
        mJunkSizeEndAnim = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
            @Override
            public Long evaluate(float fraction, Long startValue, Long endValue) {
                // Straight-line step between the two sizes: from 1000 to 0 at fraction 0.3 this
                // gives 700. The ease in and out comes from the interpolator.
                return startValue + (long) ((endValue - startValue) * fraction);
            }
        }, mJunkAnimSize, 0L);
        mJunkSizeEndAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mJunkSizeEndAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object animatedValue = animation.getAnimatedValue();
                if (animatedValue == null || !(animatedValue instanceof Long)) {
                    return;
                }
                Long val = (Long) animatedValue;
                changeTip(val);
            }
        });
        mJunkSizeEndAnim.setDuration(time);
        mJunkSizeEndAnim.start();
    }

    int mCurrentColor;

    /**
     * isDetached is set before the icon set is cancelled, so the end event the cancel delivers
     * does not restart the loop. Interrupting the waiting thread stops a late onCleanFinish.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onDetachedFromWindow");
        }
        if (mWaitAnimEndThread != null) {
            mWaitAnimEndThread.interrupt();
        }

        for (Animator anim : mRevealAnimators) {
            AnimatorUtils.cancelAnimator(anim);
        }
        mRevealAnimators.clear();
        mblackHoleView.clearAnimation();
        isDetached = true;
        mCleanAnimSet.cancel();
        releaseCountDownTimer();
        releaseJunkSizeEndAnim();
    }

    /**
     * Takes effect only if called before the delayed start runs, since both the counter and the
     * timeout callback read it then. Passing 0 disables the counter and makes the timeout callback
     * fire right away.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Moves the icon around the end point on a shrinking circle, not along a Bézier curve. The
     * radius is the start-to-end distance times (1 − fraction), and the angle is 2(1 −
     * ratevalue)·π·fraction. With ratevalue 0.5 the icon turns half a circle. The returned PointF
     * is reused on every call.
     */
    class BezierEvaluator implements TypeEvaluator<PointF> {
        float ratevalue = 1.0f;
        PointF point2 = new PointF();

        public BezierEvaluator(float x) {
            this.ratevalue = x;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            double tempX = Math.abs(endValue.x - startValue.x);
            double tempY = Math.abs(endValue.y - startValue.y);
            double length = Math.sqrt(tempX * tempX + tempY * tempY);
            length = length * (1f - fraction);
            float rate = 2 * (1.0f - ratevalue);
            // startValue.x + (endValue.x − startValue.x) is simply endValue.x. For example, with
            // dx 300 and dy 400 the distance is 500, and at fraction 0.5 with ratevalue 0.5 the
            // point lies 250 above the end point.
            point2.x = (float) ((startValue.x + (endValue.x - startValue.x)) - Math.cos(rate * (float) Math.PI * fraction)
                    * length);
            point2.y = (float) ((startValue.y + (endValue.y - startValue.y)) - Math.sin(rate * (float) Math.PI * fraction)
                    * length);
            return point2;
        }
    }

    /**
     * Drops every queued item, so later setViewList(int) calls make no icons and reSetImage keeps
     * the current images.
     */
    public void clearJunkChildTypeQueue() {
        mJunkChildTypeQueue.clear();
    }
}
