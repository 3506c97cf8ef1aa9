/*
 * Shows the system cache cleaning screen: a toolbar and a tip line reporting how much space has
 * been released. Attaching starts a countdown whose length comes from CloudControlCache's cleaning
 * rules. Each 100 ms tick grows the shown size toward the total from setTotalJunkSize, and the
 * finish shows the full total and calls onTimeOut. startCleanEndAnim instead stops the countdown
 * and animates the text up to the total. Detaching cancels both.
 */
package com.smart.cleaner.junk.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;

public class JunkSystemCacheCleanView extends FrameLayout {

    public static final long SMOOTH_VALUE_ANIMATOR_MILLIS = 500;
    public static final long DEFUALT_DELAY_MILLIS = 200;

    public interface OnViewListener{
        void onTimeOut();
    }

    private Context mContext;

    private ValueAnimator mAnimator;
    private long mAlreadyMillis;
    private long mTotalMillis;
    private OnViewListener onViewListener;
    private final long durationMillis = 600L;

    CountDownTimer countDownTimer;

    private Toolbar mToolbar; // toolbar
    private TextView tv_tip; // 提示文字

    private String titleTip;

    /**
     * mTotalJunkSize is read on every tick and at the finish; mCleanJunkSize is what the countdown
     * has shown so far.
     */
    private long mTotalJunkSize = 0;
    private long mCleanJunkSize = 0;

    public JunkSystemCacheCleanView(Context context) {
        super(context);
        initView(context, null);
    }

    public JunkSystemCacheCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    /**
     * Also puts the given icon on the toolbar; the other constructors pass no icon.
     */
    public JunkSystemCacheCleanView(Context context, Drawable navigationIcon) {
        super(context);
        initView(context, navigationIcon);
    }

    private void initView(Context context, Drawable navigationIcon) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the padding below lands on the view itself.
        View view = inflater.inflate(JunkLayoutRes.junk_system_cache_clean_view, this);

        view.setPadding(0, DensityUtils.getStatusBarHeight(), 0, 0); // 顶部留出状态栏高度
        mToolbar = view.findViewById(JunkViewIds.toolbar);
        mToolbar.setTitle(StringResourceIds.junk_title_activity_junk);
        if (null != navigationIcon) {
            mToolbar.setNavigationIcon(navigationIcon);
        }

        tv_tip = view.findViewById(JunkViewIds.tv_tip);
    }

    private void releaseAnimator() {
        if (mAnimator != null)
            mAnimator.cancel();
    }

    private void releaseCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startCountDownTimer() {
        releaseCountDownTimer();

        // 获取逻辑最长时长
        mTotalMillis = CloudControlCache.getInstance().getCleaningRulesBean().authorization.longestTime;

        countDownTimer = new CountDownTimer(mTotalMillis, 100L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // A total of 0 makes every tick return at once, which also avoids dividing by
                // zero.
                if (mTotalMillis == 0) {
                    return;
                }
                mAlreadyMillis = mTotalMillis - millisUntilFinished;

                // Elapsed fraction: with 3000 ms total and 2400 ms left it is 1 - 2400 / 3000 =
                // 0.2.
                float currentRoportion = 1 - millisUntilFinished * 1.0f / mTotalMillis;
                calculationCleanJunkSize(currentRoportion);
                changeTip(mCleanJunkSize);
            }

            @Override
            public void onFinish() {
                // Snapping to the total makes the last text show the full amount, whatever the
                // ticks reached.
                mCleanJunkSize = mTotalJunkSize;
                changeTip(mCleanJunkSize);
                if (onViewListener != null) {
                    onViewListener.onTimeOut();
                }
            }
        };
        countDownTimer.start();
    }

    private void calculationCleanJunkSize(float currentRoportion) {
        // Adds the given fraction of what is still uncleaned, so growth speeds up. With a total of
        // 1000: at 0.1 the size becomes 100; at 0.2 it gains (1000 - 100) * 0.2 = 180, reaching
        // 280. The compound assignment truncates the float to a long.
        float currnetJunkSize = (mTotalJunkSize - mCleanJunkSize) * currentRoportion;
        mCleanJunkSize += currnetJunkSize;
    }

    public void changeTip(long junkSize) {
        if(tv_tip != null){
            String[] resultStr = new String[2];
            // The formatter fills two strings, joined with no separator before going into the tip.
            SizeFormatter.formatSize(junkSize, resultStr);

            tv_tip.setText(Html.fromHtml(StringUtils.format(getTip(), new Object[]{resultStr[0] + resultStr[1]})));
        }
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCountDownTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseCountDownTimer();
        releaseAnimator();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public String getTip() {
        if (titleTip == null) {
            // Built once and cached; the %1$s placeholder sits inside a font tag, so Html.fromHtml
            // shows the size in that colour.
            titleTip = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_systemcache_release_space) + "<font color=#3678EF>%1$s</font>";
        }
        return titleTip;
    }

    public void setTotalJunkSize(long totalJunkSize) {
        mTotalJunkSize = totalJunkSize;
    }

    public void startCleanEndAnim(long cleanDuration) {
        if (mCleanJunkSize == mTotalJunkSize) {
            return;
        }

        // Cancelling the countdown stops its ticks and keeps its onFinish, and so onTimeOut, from
        // running.
        releaseCountDownTimer();
        mAnimator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
            @Override
            public Long evaluate(float fraction, Long startValue, Long endValue) {
                // Linear interpolation between longs: from 280 to 1000 at fraction 0.5 gives 280 +
                // 360 = 640.
                return startValue + (long) ((endValue - startValue) * fraction);
            }
        }, mCleanJunkSize, mTotalJunkSize);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the tip text follows the animation; mCleanJunkSize keeps its value from
                // before the call.
                Object valueObj = animation.getAnimatedValue();
                if (valueObj != null && valueObj instanceof Long) {
                    Long value = (Long) valueObj;
                    changeTip(value);
                }
            }
        });
        mAnimator.setFloatValues();
        mAnimator.setDuration(cleanDuration);
        mAnimator.start();
    }

    /**
     * 获取延时时长
     */
    public long getDelayMillis() {
        return 1000L;
    }
}
