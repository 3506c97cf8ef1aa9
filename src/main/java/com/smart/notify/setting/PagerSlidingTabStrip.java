/*
 * Keeps a tab row and its ViewPager in step in both directions. Tapping a tab sets the pager's
 * page. The pager's page changes, through pageListener, update selected and offset, which the
 * underline and text colors are drawn from. Tabs are made only by rebuildTabs, which setViewPager
 * calls. Counts set later show after the next rebuildTabs. Page events are forwarded to any
 * delegate set with setOnPageChangeListener.
 */
package com.smart.notify.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab row above a ViewPager: one tab per page, titled from the adapter, with an underline under
 * the selected tab. Each tab can carry a count ("Blocked (3)"). Tapping a tab selects its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager pager;
    /**
     * Receives every page event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegate;
    private int[] counts = new int[0];
    private int selected;
    /**
     * Fraction of the way from page selected toward the next one during a scroll, from 0 up to 1.
     */
    private float offset;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectedColor = 0xFF2D8CF0;
    private int normalColor = 0xFF777777;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While scrolling, position is the left page of the pair in view, so the underline
            // slides between it and the next tab.
            selected = position;
            offset = positionOffset;
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selected = position;
            offset = 0f;
            // Text colors change only on selection, not on each scroll step.
            updateTabColors();
            invalidate();
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Needed because a LinearLayout without a background skips onDraw, and the underline would
        // never appear.
        setWillNotDraw(false);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedColor);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first keeps pageListener from being added twice when the same pager is set
        // again.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        selected = pager.getCurrentItem();
        rebuildTabs();
    }

    /** Counts shown after the titles, in page order. */
    public void setHighlightCounts(int... counts) {
        // The copy keeps later changes to the caller's array from altering the titles; null counts
        // as no counts.
        this.counts = counts == null ? new int[0] : counts.clone();
    }

    /** Makes the tabs again from the adapter's titles and the counts. */
    public void rebuildTabs() {
        removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabTitle(adapter.getPageTitle(i), i));
            // Each listener captures its own copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabColors();
    }

    CharSequence tabTitle(CharSequence title, int index) {
        String text = title == null ? "" : title.toString();
        // Pages past the end of counts get the plain title. With counts {3}, page 0 titled
        // "Blocked" reads "Blocked (3)", and page 1 shows only its title.
        if (index < counts.length) {
            return text + " (" + counts[index] + ")";
        }
        return text;
    }

    private void updateTabColors() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // Nothing is drawn before the tabs exist, or while selected points past them.
        if (count == 0 || selected >= count) {
            return;
        }
        View tab = getChildAt(selected);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The underline moves linearly toward the next tab. For a tab spanning 0 to 100, a next
        // tab spanning 100 to 200 and an offset of 0.25, it spans 25 to 125.
        if (offset > 0f && selected < count - 1) {
            View next = getChildAt(selected + 1);
            left = offset * next.getLeft() + (1f - offset) * left;
            right = offset * next.getRight() + (1f - offset) * right;
        }
        // The bar sits along the bottom edge, 2dp tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
