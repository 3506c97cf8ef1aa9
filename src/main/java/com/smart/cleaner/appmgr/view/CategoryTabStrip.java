/*
 * Shows page titles of a ViewPager as a horizontally scrolling row of tabs inside one LinearLayout
 * child. The constructor starts a TimeoutBarrier that waits for window focus and setViewPager, or
 * five seconds. It then posts tab building to the UI thread: it attaches the page-change listener,
 * inflates one tab per adapter page and marks the strip ready. While the pager moves, the listener
 * stores the page position and fractional offset. draw uses those to paint an indicator
 * interpolated between two tabs and to repaint nearby titles clipped to it, and centerCurrentTab
 * and ensureTabVisible smooth-scroll the strip. currentPosition, positionOffset, lastScrollX and
 * indicatorBounds are shared by these paths.
 */
package com.smart.cleaner.appmgr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.appmgr.AppMgrColor;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.appmgr.AppmgrDrawableRes;
import com.smart.cleaner.appmgr.AppmgrStyleableRes;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.main.view.TimeoutBarrier;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

import java.util.concurrent.TimeUnit;

/***
 * CategoryTabStrip 应用分类(TabStripper)
 */
public class CategoryTabStrip extends HorizontalScrollView {

    private static final String TAG = CategoryTabStrip.class.getSimpleName();

    /** tab总数 */
    private int tabCount;

    /** 当前滑动所在的tab位置 */
    private int currentPosition = 0;

    /** 位置偏移量 */
    private float positionOffset = 0f;

    /** 保证tab可见时保留的边距(构造时由dp换算为px) */
    private int scrollMargin = 10;

    /** 上次滑动到X轴位置 */
    private int lastScrollX = 0;

    /** tab布局参数 */
    private LinearLayout.LayoutParams tabLayoutParams;

    /** 是否 width取平均值*/
    private boolean averageWidth = false;

    /**
     * One listener instance, handed to the pager only once the tabs are built.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    private LayoutInflater inflater;
    private Drawable checkDrawable;

    private ViewPager viewPager;

    /**
     * False until populateTabs has run, so draw never asks computeIndicatorRect for a tab that
     * does not exist yet.
     */
    private boolean ready = false;
    private TextDrawable[] textDrawables;
    private LinearLayout tabContainer;
    /**
     * Reused rectangle overwritten by every computeIndicatorRect call, so drawing allocates
     * nothing per frame.
     */
    private Rect indicatorBounds;
    /**
     * Fires once both "focus" and "setViewPager" are reported, or when it times out.
     */
    private TimeoutBarrier delayedTask;

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    //最大x轴滑动范围
    private int getScrollRange() {
        // Example: tabs 900 px wide and strip 400 px with 20 px padding on each side give
        // 900-400+40=540. Math.max keeps 0 when all tabs fit.
        int scrollRange = 0;             //唯一的子View是tabContainer
        if (getChildCount() > 0) {
            View child = getChildAt(0);                     //最右边需要scroll出来的宽度
            scrollRange = Math.max(0, child.getWidth() - getWidth() +
                    getPaddingLeft() + getPaddingRight());
        }
        return scrollRange;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Before tabs exist only the normal child drawing happens.
        if (!ready || tabCount <= 0) {
            return;
        }

        // The indicator is painted first, so the redrawn titles land on top of it.
        computeIndicatorRect(indicatorBounds);

        if (checkDrawable != null) {
            checkDrawable.setBounds(indicatorBounds);
            checkDrawable.draw(canvas);
        }

        // 只重绘当前tab及其相邻tab, 文字被裁剪到指示器区域内
        int last = currentPosition + 1;
        // Only tabs from currentPosition-1 to currentPosition+1 are repainted. For example, at
        // position 3 only tabs 2, 3 and 4 are redrawn.
        for (int currentTab = 0; currentTab < tabContainer.getChildCount();
             ++currentTab) {

            if (currentTab < currentPosition - 1 || currentTab > last) {
                continue;
            }

            ViewGroup tab = (ViewGroup) tabContainer.getChildAt(currentTab);
            TextView textView = (TextView) tab.findViewById(AppMgrIds.category_text);
            if (textView == null) {
                continue;
            }

            // Saving here lets restoreToCount undo each tab's clip and translation before the next
            // tab.
            int textCheckpoint = canvas.save();

            computeIndicatorRect(indicatorBounds);
            canvas.clipRect(indicatorBounds);
            // Moves the origin to the text view's place in the container (padding plus tab offset
            // plus text offset), because the text view draws relative to its own top-left.
            canvas.translate(getPaddingLeft() + tab.getLeft() + textView.getLeft(),
                    getPaddingTop() + tab.getTop() + textView.getTop());

            // setTextColor changes the TextView's stored colour, so the dark or light colour also
            // stays in its later ordinary draws.
            if (currentPosition == currentTab) {
                textView.setTextColor(0xFF41526C);
            } else {
                textView.setTextColor(0xFF8399B4);
            }

            textView.draw(canvas);

            canvas.restoreToCount(textCheckpoint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        onScrollUpdate();
    }

    /**
     * Window focus is one of the two signals the barrier waits for before building tabs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            delayedTask.onObjectDone("focus");
        }
    }

    /**
     * Needs setViewPager to have been called first, since it moves the pager directly.
     */
    public void setCurrentPosition(int index) {
        this.currentPosition = index;
        this.viewPager.setCurrentItem(index);
    }

    /**
     * The second barrier signal. The pager should already have its adapter, or the posted task
     * returns without building tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        delayedTask.onObjectDone("setViewPager");
    }


    //页面滑动时smooth滑到让当前tab居中的scroll x位置
    private void centerCurrentTab() {
        // The target is the tab's left plus the offset fraction of its width. Past the very first
        // position, it subtracts half the viewport (less left padding) and adds half the indicator
        // width, so the indicator's middle sits at the viewport centre. Example: left 300, width
        // 100, offset 0.5 gives 350. With a 400 px viewport, no padding and a 100 px indicator,
        // 350-200+50 = 200.
        if (tabCount <= 0) {
            return;
        }
        //当前tab的left加上偏移量
        View currentTab = tabContainer.getChildAt(currentPosition);
        int offset = (int) (positionOffset * currentTab.getWidth());
        int scrollXTo = currentTab.getLeft() + offset;

        if (currentPosition > 0 || offset > 0) {
            scrollXTo -= getWidth() / 2 - getPaddingLeft();
            computeIndicatorRect(indicatorBounds);
            scrollXTo += (indicatorBounds.right - indicatorBounds.left) / 2;
        }
        // Skips restarting a smooth scroll toward the same target on every onPageScrolled frame.
        if (scrollXTo != lastScrollX) {
            lastScrollX = scrollXTo;
            smoothScrollTo(scrollXTo, 0);
        }
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Parse XML attribute
        TypedArray a = context.obtainStyledAttributes(attrs,
                AppmgrStyleableRes.CategoryTabStrip);
        try {
            // Tabs get equal minimum widths unless the attribute is set to false.
            this.averageWidth = a.getBoolean(AppmgrStyleableRes
                    .CategoryTabStrip_appmgr_cts_is_average, true);
        } finally {
            a.recycle();
        }
        inflater = LayoutInflater.from(context);
            textDrawables = new TextDrawable[3];
            for (int i = 0; i < textDrawables.length; i++) {
                textDrawables[i] = new TextDrawable(getContext());
            }

        indicatorBounds = new Rect();

        // fillViewport stretches the container to the viewport when tabs are narrow.
        // setWillNotDraw(false) keeps the framework calling the overridden draw instead of only
        // dispatchDraw.
        setFillViewport(true);
        setWillNotDraw(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        addView(tabContainer);

        // Converts the 10 dp margin to pixels, e.g. 30 px at density 3.
        scrollMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollMargin, getResources().getDisplayMetrics());

            // One params instance is shared by every tab.
            tabLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

        checkDrawable = ResourceUtil.getDrawable(
                AppmgrDrawableRes.appmgr_label_group_green_check);
        // Forces left-to-right so the left-based indicator and scroll arithmetic holds in
        // right-to-left locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }

        // 获得窗口焦点且设置了ViewPager后(或超时)再生成tab
        delayedTask = new TimeoutBarrier(5, TimeUnit.SECONDS, new Runnable() {
            @Override
            public void run() {
                // Posting runs tab building on the view's UI thread whichever thread invokes the
                // barrier callback.
                CategoryTabStrip.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no pager or adapter, as when the timeout fires before setViewPager,
                        // nothing is built and ready stays false.
                        if (viewPager == null
                                || viewPager.getAdapter() == null) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.debug(
                                        TAG,
                                        "ViewPager does not have adapter instance.");
                            }
                            return;
                        }

                        viewPager.setOnPageChangeListener(pageChangeListener);
                        populateTabs();
                        ready = true;
                        invalidate();
                    }
                });
            }
        });
        // Both keys are registered before start, so the barrier knows every signal it must wait
        // for.
        delayedTask.register("focus");
        delayedTask.register("setViewPager");
        delayedTask.start();
    }

    /**
     * Clears existing tabs first so repeated calls do not duplicate them. Every page title must be
     * non-null, or toString throws.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
    }

    /**
     * Inflated against the strip for its layout params but not attached. A tab click only moves
     * the pager, and the strip then follows through onPageScrolled.
     */
    private void addTab(final int position, String title) {
        ViewGroup tab = (ViewGroup) inflater.inflate(AppMgrLayouts.appmgr_category_tab, this, false);
        TextView tv = (TextView) tab.findViewById(AppMgrIds.category_text);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setFocusable(true);
        tv.setTextColor(ResourceUtil.getColor(AppMgrColor.result_card_title));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        tab.setLayoutParams(tabLayoutParams);

        // Example: a 400 px strip with no padding and 4 tabs gives each tab a 100 px minimum
        // width. This relies on getWidth already being known when tabs are built.
        if (averageWidth) {
            tab.setMinimumWidth((getWidth() - getPaddingLeft()
                    - getPaddingRight()) / tabCount);
        }

        tabContainer.addView(tab, position);
    }

    //计算指示器位置: 当前tab与下一个tab按偏移量插值, 高度为底部2dp
    private void computeIndicatorRect(Rect indicatorRect) {
        // Example: current tab spans 100–180 and the next spans 180–300. At offset 0.25, left =
        // 100*0.75+180*0.25 = 120 and right = 180*0.75+300*0.25 = 210. The rectangle is shifted by
        // padding and is the bottom 2 dp of the tab. currentPosition must be a valid child index.
        ViewGroup textParent = (ViewGroup) tabContainer.getChildAt(currentPosition);
        float left = textParent.getLeft();
        float right = textParent.getWidth() + left;

        if (positionOffset > 0.f && currentPosition < tabCount - 1) {
            ViewGroup nextParent = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
            float nextLeft = nextParent.getLeft();

            left = left * (1.f - positionOffset) + nextLeft * positionOffset;
            right = right * (1.f - positionOffset) + positionOffset * (nextParent.getWidth() + nextLeft);
        }

        indicatorRect.set((int) left + getPaddingLeft(),
                textParent.getTop() + getPaddingTop() + textParent.getHeight() - DensityUtils.dpToPx(2f),
                (int) right + getPaddingLeft(),
                textParent.getTop() + getPaddingTop() + textParent.getHeight());
    }


    private void onScrollUpdate() {
    }

    /**
     * If the indicator comes within scrollMargin of either viewport edge, the target puts it
     * scrollMargin inside that edge. Example: scrollX 200, margin 30, indicator left 210 < 230
     * gives target 180.
     */
    private void ensureTabVisible(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        computeIndicatorRect(indicatorBounds);
        int targetScrollX = lastScrollX;
        if (indicatorBounds.left < (getScrollX() + scrollMargin)) {
            targetScrollX = indicatorBounds.left - scrollMargin;
        } else if (indicatorBounds.right > (getScrollX() + getWidth() - scrollMargin)) {
            targetScrollX = indicatorBounds.right - getWidth() + scrollMargin;
        }
        // Deduplicates against lastScrollX, the last requested target, rather than the live scroll
        // position.
        if (targetScrollX != lastScrollX) {
            lastScrollX = targetScrollX;
            smoothScrollTo(targetScrollX, 0);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Records the pager's leftmost visible page and fraction, which drive both the
            // indicator and the centring scroll.
            currentPosition = position;
            CategoryTabStrip.this.positionOffset = positionOffset;

            centerCurrentTab();
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the first and last pages snap the strip fully to its ends
            // without animation. Middle pages only get the visibility check.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                //滑到两端时直接滚到头/尾
                if (viewPager.getCurrentItem() == 0) {
                    scrollTo(0, 0);
                } else if (viewPager.getCurrentItem() == tabCount - 1){
                    scrollTo(getScrollRange(), 0);
                } else {
                    ensureTabVisible(viewPager.getCurrentItem(), 0);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
        }
    }
}
