/*
 * Keeps a single child shifted down by movedMaxDis so that only visibilityHeight of it shows, and
 * scrolls this layout up by as much as movedMaxDis to reveal the child fully. onMeasure derives
 * movedMaxDis from the child's measured height, and onLayout places the child at that offset. A
 * Scroller, stepped in computeScroll, animates scrollY between 0 (collapsed) and movedMaxDis
 * (expanded). A press released within 500 ms toggles the state, while longer drags update movedDis
 * in touchActionMove and let touchActionUp decide using hideWeight. movedDis and arriveTop are
 * shared state that track the scroll position, and each switch notifies SlideOnTouch.
 */
package com.smart.android.browser.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.event.BrowserPageEvent;

/**
 * 底部栏，点击时上下滑动切换显示，也支持拖动上下滑动
 *
 */
public class SlideBottomLayout extends LinearLayout {

    /**
     * Release threshold ratio, limited to (0, 1] by setHideWeight; with movedMaxDis 400 the
     * default gives a threshold of 100 px.
     */
    private float hideWeight = 0.25f; // 隐藏的比重
    private Scroller mScroller;
    private View childView;
    private SlideOnTouch mSlideOnTouch;

    /**
     * Pixel height of the child that stays visible when collapsed, read from the handler_height
     * attribute with a default of 0; it only affects movedMaxDis when onMeasure next runs.
     */
    private float visibilityHeight;
    private boolean arriveTop = false; // 默认未到达顶部
    private ShortSlideListener shortSlideListener; // 上滑距离较小（不超过movedMaxDis * hideWeight）时，触发监听

    /**
     * This constructor skips initAttrs, so visibilityHeight stays 0 and mScroller is created later
     * by computeScroll.
     */
    public SlideBottomLayout(Context context) {
        super(context);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * downY is the reference y for the next move delta and is rebased to moveY after each applied
     * step.
     */
    private int downY, moveY;
    private int movedDis; // 已经移动的高度
    private int movedMaxDis; // 移动的最大高度.------只有在onMeasure()方法中调用后，才会变化

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        this.visibilityHeight = ta.getDimension(R.styleable.SlideBottomLayout_handler_height, 0);
        ta.recycle();
        initConfig(context);
    }

    private void initConfig(Context context) {
        if (mScroller == null)
            mScroller = new Scroller(context);
        setBackgroundColor(0x00000000);
    }

    /**
     * 按下时已到达顶部或downY >= movedMaxDis，才处理滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y is local to this view; at scrollY 0 the child's top sits at movedMaxDis, so
        // touchActionDown's downY >= movedMaxDis means the press landed on the visible strip.
        float curentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                if (touchActionDown(curentY))
                    return true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchActionMove(curentY))
                    return false;
                break;
            case MotionEvent.ACTION_UP:
                // A press lasting 500 ms or less counts as a tap and toggles, whatever distance
                // was dragged.
                if ((System.currentTimeMillis() - downTime) <= 500) {
                    this.switchVisible();
                    return super.onTouchEvent(event);
                } else {
                    // 重置downTime
                    downTime = 0;
                    if (touchActionUp(curentY))
                        return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downTime = 0;
                // On cancel, snaps back to whichever end arriveTop names, animating from the
                // current scrollY.
                movedDis = arriveTop ? movedMaxDis : 0;
                mScroller.startScroll(0, getScrollY(), 0, movedDis - getScrollY());
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    long downTime = 0;

    /*
     * true:已经滑动到顶部
     */
    public boolean arriveTop() {
        return arriveTop;
    }

    public void hideSlide() {
        this.scroll2BottomImmediate();
    }

    public void hide() {
        this.scroll2BottomImmediate();
        BrowserPageEvent.reportActionEvent("e026", "2");
    }

    public void show() {
        this.scroll2TopImmediate();
    }

    // 滑动回顶部，也就是完全显示
    public void scroll2TopImmediate() {
        // Animates by the remaining delta up to movedMaxDis; the flags below change at once, so
        // arriveTop reports the target before the animation ends.
        mScroller.startScroll(0, getScrollY(), 0, movedMaxDis - getScrollY());

        invalidate();
        movedDis = movedMaxDis;
        arriveTop = true;
        if (mSlideOnTouch != null)
            mSlideOnTouch.showContent();
        BrowserPageEvent.reportActionEvent("e026", "1");
    }

    // 滚动到最低部，也就是底部View（BottomBar）只剩下visibilityHeight的高度
    public void scroll2BottomImmediate() {
        // A delta of -scrollY returns the scroll to 0, the collapsed position.
        mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        movedDis = 0;
        arriveTop = false;
        if (mSlideOnTouch != null)
            mSlideOnTouch.hideContent();
    }

    /**
     * Returns the new state, which is true after showing.
     */
    public boolean switchVisible() {
        if (arriveTop()) {
            this.hide();
        } else {
            this.show();
        }
        return arriveTop();
    }

    // 设置监听事件来触发显示和隐藏
    public void setonTouchListener(SlideOnTouch mSlideOnTouch) {
        this.mSlideOnTouch = mSlideOnTouch;
    }

    // 接口回调事件
    public interface SlideOnTouch {
        void showContent();

        void hideContent();
    }

    /**
     * 设置隐藏所占的比重，抬起时(movedDis > hideWeight * movedMaxDis)切换显示状态
     *
     */
    public void setHideWeight(float hideWeight) {
        if (hideWeight <= 0 || hideWeight > 1) {
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        }
        this.hideWeight = hideWeight;
    }

    public void setVisibilityHeight(float maxDis) {
        this.visibilityHeight = maxDis;
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }


    @Override
    public void computeScroll() {
        super.computeScroll();

        // Lazily created because the one-argument constructor never calls initConfig.
        if (mScroller == null)
            mScroller = new Scroller(getContext());

        // Each frame jumps to the Scroller's current y and posts another redraw until the
        // animation is finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();

        // Exactly one child is required, because onMeasure and onLayout use childView directly.
        if (childCount == 0 || getChildAt(0) == null) {
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        }
        if (childCount > 1) {
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        }

        childView = getChildAt(0);
    }

    /**
     * 重新布置childView的位置,由于movedMaxDis在onMeasure中调用，这里需要重新定位childView
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Overrides LinearLayout's placement; for example, with a child height of 600 and a
        // visibilityHeight of 100 the top is 500, so 100 px show at scrollY 0 and all 600 px show
        // at scrollY 500.
        childView.layout(0, movedMaxDis, childView.getMeasuredWidth(), childView.getMeasuredHeight() + movedMaxDis);
    }

    /**
     * 在重新布置childView时，movedMaxDis的变化也在这里，在获取到了childView的高度之后，这里在修改movedMaxDis
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The float result is truncated to an int.
        movedMaxDis = (int) (childView.getMeasuredHeight() - visibilityHeight);
    }


    public boolean touchActionDown(float curentY) {
        downY = (int) curentY;
        // 这里只有已经移动了或者点击的距离大于隐藏控件的高度才可以滑动
        return arriveTop || downY >= movedMaxDis;
    }


    /**
     * 对于上下多次滑动，由于scrollBy是已当前位置为起点的数值
     * 所以对于切换上下滑动时，不能强制的以downY为起点进行滚动，这里需要重置downY赋值为moveY
     */
    public boolean touchActionMove(float curentY) {
        moveY = (int) curentY;
        // 移动距离，负值向下，正值向上
        int dis = downY - moveY;

        if (dis > 0) {
            movedDis += dis;
            // For example, with movedMaxDis 500, movedDis 480 and dis 30, movedDis clamps to 500.
            // That step scrolls only the remaining 20, downY is not rebased, and false is returned.
            if (movedDis >= movedMaxDis) {
                scrollBy(0, dis - (movedDis - movedMaxDis));
                movedDis = movedMaxDis;
            }

            if (movedDis < movedMaxDis) {
                scrollBy(0, dis);

                downY = moveY;
                return true;
            } else {
                return false;
            }
        } else {
            // Downward drag: for example, with movedDis 20 and dis -50, movedDis becomes -30, only
            // -20 is scrolled, and movedDis clamps to 0; downY is always rebased here.
            movedDis += dis;
            if (movedDis <= 0) {
                scrollBy(0, dis - movedDis);
                movedDis = 0;
            }

            if (movedDis > 0) {
                scrollBy(0, dis);
            }

            downY = moveY;
            return true;
        }
    }


    public boolean touchActionUp(float curentY) {
        // movedDis is absolute, so with movedMaxDis 400 the threshold is 100; from the expanded
        // state a downward drag to 350 still passes and switchVisible hides.
        if (movedDis > movedMaxDis * hideWeight) {
            switchVisible();
        } else {
            // Below the threshold, a listener gets the release y in place of the default hide.
            if (this.shortSlideListener != null) {
                shortSlideListener.onShortSlide(curentY);
            } else {
                this.hide();
            }
        }
        return true;
    }
}
