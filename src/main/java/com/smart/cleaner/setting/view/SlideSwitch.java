/*
 * A toggle switch drawn as a rounded track with a sliding block, coloured by open or closed state
 * from styled attributes. updateLayout runs from onMeasure and setState. It rebuilds the track and
 * block rectangles from the measured size and puts the block at minBlockX or maxBlockX by state. A
 * touch drags the block between those bounds; on release it animates to the nearer end, or to the
 * other end on a tap, and the animation's end sets the state and calls the listener. setState
 * jumps without animation, and the open flag is kept across save and restore in a Bundle.
 */
package com.smart.cleaner.setting.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.smart.cleaner.util.DensityUtils;

import app.resources.color.HeaderStyleables;

public class SlideSwitch extends View {
    //----------- 默认配色  begin------------
    private final static int DEFAULT_COLOR = Color.parseColor("#ff00ee00");

    //----------- 默认配色  end------------

    //----------- 属性 begin------------
    private int openTrackColor;// 轨道颜色（已开启）
    private int closeTrackColor;// 轨道颜色（已关闭）
    private int openBlockColor;// 滑动块颜色（已开启）
    private int closeBlockColor;// 滑动块颜色（已关闭）
    private int openShadowColor;// 阴影颜色（已开启）
    private int closeShadowColor;// 阴影颜色（已关闭）

    /**
     * trackPaint already exists here because field initializers run before this body; blockPaint
     * is created here. Missing colours fall back to DEFAULT_COLOR; paddings default to 4, 6 and 3
     * dp.
     */
    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setAntiAlias(true);
        blockPaint = new Paint();
        blockPaint.setAntiAlias(true);
        TypedArray arr = context.obtainStyledAttributes(attrs, HeaderStyleables.Base_Slide_Switch);
        openTrackColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_bg_open_color, DEFAULT_COLOR);
        closeTrackColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_bg_close_color, DEFAULT_COLOR);
        openBlockColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_block_open_color, DEFAULT_COLOR);
        closeBlockColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_block_close_color, DEFAULT_COLOR);
        openShadowColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_block_open_shadow_color, DEFAULT_COLOR);
        closeShadowColor = arr.getColor(HeaderStyleables.Base_Slide_Switch_slide_block_close_shadow_color, DEFAULT_COLOR);
        paddingLeft = arr.getDimensionPixelOffset(HeaderStyleables.Base_Slide_Switch_padding_left, DensityUtils.dp2px(context, 4.0F));
        paddingTop = arr.getDimensionPixelOffset(HeaderStyleables.Base_Slide_Switch_padding_top, DensityUtils.dp2px(context, 6.0F));
        circlePaddingTop = arr.getDimensionPixelOffset(HeaderStyleables.Base_Slide_Switch_corcle_padding_top, DensityUtils.dp2px(context, 3.0F));
        open = arr.getBoolean(HeaderStyleables.Base_Slide_Switch_isOpen, false);
        int type = arr.getInt(HeaderStyleables.Base_Slide_Switch_base_shape, 1);
        if (arr.hasValue(HeaderStyleables.Base_Slide_Switch_isBlockShadow)) {
            boolean isBlockShadow = arr.getBoolean(HeaderStyleables.Base_Slide_Switch_isBlockShadow, true);
        }
        // The TypedArray goes back to the pool and must not be read after this.
        arr.recycle();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        // The software layer is for the block's setShadowLayer, which hardware-accelerated drawing
        // supports only on text before API 28.
        super.onAttachedToWindow();
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track first so the block draws over it; both read rectangles that only exist after
        // updateLayout has run during measure.
        drawTrack(canvas);
        drawBlock(canvas);
    }


    private void drawBlock(Canvas canvas) {
        // The block's side is viewHeight - 2 * circlePaddingTop, starting at blockX. Example:
        // height 60, paddingTop 18, circlePaddingTop 9 gives a track from y 18 to 42 and a 42px
        // square block from y 9 to 51.
        blockRect.set(blockX, trackRect.top - circlePaddingTop, blockX + viewHeight - circlePaddingTop * 2, viewHeight - circlePaddingTop);
        blockRectF.set(blockRect);
        if (open) {
            blockPaint.setColor(openBlockColor);
            blockPaint.setShadowLayer(2f, 2f, 2f, openShadowColor);
        } else {
            blockPaint.setColor(closeBlockColor);
            blockPaint.setShadowLayer(2f, 2f, 2f, closeShadowColor);
        }
        // A radius far larger than the block is scaled down to fit, so the square block draws as a
        // circle.
        canvas.drawRoundRect(blockRectF, 1.6843176E07F, 1.6843176E07F, blockPaint);
    }


    private void drawTrack(Canvas canvas) {
        // Half the track height gives fully round ends; a 24px track gets radius 12.
        final int radius = trackRect.height() / 2;// 圆角
        trackRectF.set(trackRect);
        if (open) {
            trackPaint.setColor(openTrackColor);
        } else {
            trackPaint.setColor(closeTrackColor);
        }
        canvas.drawRoundRect(trackRectF, radius, radius, trackPaint);
    }

    private Paint trackPaint = new Paint();//滑道画笔
    private Paint blockPaint;//滑块画笔
    private Rect trackRect;//滑道
    private Rect blockRect;//滑块
    private RectF trackRectF;
    private RectF blockRectF;

    private int delatX = 0;//X轴移动的间隔
    private int alpha;//透明度
    private boolean open;
    private int minBlockX;//滑块的最小的X
    private int maxBlockX;//滑块的最大的X
    /**
     * Left edge of the block, kept between minBlockX and maxBlockX by drag clamping and by the
     * animation targets.
     */
    private int blockX;//滑块的顶点的X

    private int paddingLeft = 4;//滑道绘制开始的Left偏移量
    private int paddingTop = 6;//滑道绘制开始的Top偏移量
    private int circlePaddingTop = 3;//圆形滑块绘制开始的Top偏移量
    /**
     * Where the block rested after the last layout, drag or animation; ACTION_MOVE adds the drag
     * distance to it.
     */
    private int lastBlockX = 6;//上一次滑块顶点的X位置
    private boolean slideable = true;//是否支持滑动
    private int downX;//第一次按下的X
    private int moveX;//移动时的X
    /**
     * Measured size cached by updateLayout and read by drawBlock.
     */
    int viewWidth;
    int viewHeight;

    private SlideListener slideListener = null;

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    //状态发生改变的监听事件
    public interface SlideListener {
        /**
         * Called by setState and at the end of every animateTo run, even when the state has not
         * changed.
         */
        void onOpen();

        void onClose();
    }

    /***
     * 设置是否可以滑动
     *
     * @param slideable
     */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the measured size that updateLayout reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateLayout();
    }


    public void updateLayout() {
        //获取宽高进行绘制
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //初始化矩形
        trackRectF = new RectF();
        // Example: a 200x60 view with paddingLeft 8 and paddingTop 18 gives a track from (8,18) to
        // (192,42).
        trackRect = new Rect(paddingLeft, paddingTop, viewWidth - paddingLeft, viewHeight - paddingTop);
        blockRectF = new RectF();
        blockRect = new Rect();
        //滑块滑动的最大距离
        minBlockX = paddingLeft;
        // Keeps the block's right edge paddingLeft from the view's edge; with width 200,
        // paddingLeft 8, height 60 and circlePaddingTop 9 this is 200 - 8 - 42 = 150.
        maxBlockX = viewWidth - paddingLeft - (viewHeight - circlePaddingTop * 2);
        //计算出滑块应该在的位置
        if (open) {
            blockX = maxBlockX;
        } else {
            blockX = minBlockX;
        }
        // Resets the drag origin to the resting end for the current state.
        lastBlockX = blockX;
    }

    public boolean isOpen() {
        return open;
    }

    /***
     * 设置滑动块关闭时的背景颜色
     *
     * @param closeBackgroundColor
     */
    public void setCloseBackgroundColor(int closeBackgroundColor) {
        // Only stored; the colour shows at the next redraw, as nothing is invalidated here.
        this.closeTrackColor = closeBackgroundColor;
    }


    /***
     * 设置状态
     *
     * @param isOpen
     */
    public void setState(boolean isOpen) {
        // Before the first measure the measured size is 0, so this layout is redone when onMeasure
        // runs.
        open = isOpen;
        updateLayout();
        //更新视图
        invalidateView();
        //执行回调
        if (slideListener != null) {
            if (isOpen) {
                slideListener.onOpen();
            } else {
                slideListener.onClose();
            }
        }
    }

    /***
     * 设置滑块动画
     * @param open
     */
    public void animateTo(final boolean open) {
        // Starts from the block's current position, so a half-dragged block travels only the
        // remaining distance in the 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(blockX, open ? maxBlockX : minBlockX);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());//非线性变化
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                blockX = (int) animation.getAnimatedValue();
                alpha = (int) ((blockX * 255) / (float) maxBlockX);
                invalidateView();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // open and lastBlockX change only here, so isOpen() reports the previous state
                // until the animation ends.
                if (open) {
                    SlideSwitch.this.open = true;
                    if (slideListener != null) {
                        slideListener.onOpen();
                    }
                    lastBlockX = maxBlockX;
                } else {
                    SlideSwitch.this.open = false;
                    if (slideListener != null) {
                        slideListener.onClose();
                    }
                    lastBlockX = minBlockX;
                }
            }
        });

    }


    private void invalidateView() {
        // invalidate must be called on the main thread; postInvalidate lets any other thread
        // request the redraw.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only the Bundle from onSaveInstanceState is unpacked, and its inner superclass state is
        // passed up; the block moves to the restored state only when updateLayout next runs.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            open = bundle.getBoolean("isOpen");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superData = super.onSaveInstanceState();
        // Both keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", superData);
        bundle.putBoolean("isOpen", open);
        return bundle;
    }

    /***
     * 实现点击时可以滑动构成设置
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With sliding off, default View handling takes the event, so neither a drag nor a tap
        // changes the state.
        if (!slideable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X, compared with the raw X of later events.
                downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算当前的滑动距离
                moveX = (int) event.getRawX();
                delatX = moveX - downX;
                //滑块的X轴轨迹
                int newLeft = delatX + lastBlockX;
                if (newLeft > maxBlockX) {
                    newLeft = maxBlockX;
                }
                if (newLeft < minBlockX) {
                    newLeft = minBlockX;
                }
                if (newLeft >= minBlockX && newLeft <= maxBlockX) {
                    blockX = newLeft;
                    invalidateView();//更新视图
                }
                break;
            case MotionEvent.ACTION_UP:
                int time = (int) (event.getRawX() - downX);//移动距离
                // The release point becomes the origin for a drag that starts before the animation
                // ends.
                lastBlockX = blockX;
                boolean isOpen = false;
                //超过一半视为开启
                if (lastBlockX > (maxBlockX / 2)) {
                    isOpen = true;
                }
                if (Math.abs(time) < 3) {
                    isOpen = !isOpen;
                }
                animateTo(isOpen);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag goes back to the state it started from.
                animateTo(open);
                break;
        }
        // Every event is consumed while sliding is on, so later MOVE and UP events keep arriving;
        // super is not called, so no click listener fires from here.
        return true;
    }
}
