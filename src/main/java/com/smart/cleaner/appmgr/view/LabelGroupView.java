/*
 * Lays out a row of label TextViews at child indices 1 to labels.length, plus an indicator view
 * that slides under the selected label. A label click or selectItem goes to updateSelection, which
 * recolours the labels and calls animateIndicator to start a 500 ms Scroller run. computeScroll
 * then moves the indicator's X each frame until the run ends. onMeasure gives each label an equal
 * share of the width, and onLayout places the labels left to right and the indicator at
 * selectedIndex times its own width. Listeners hear about a click on the selected label or a
 * change of selection.
 */
package com.smart.cleaner.appmgr.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

/***
 * 标签选择组, 子View 1..labels.length 为标签, 另有一个滑动的指示器
 */
public class LabelGroupView extends ViewGroup implements View.OnClickListener {

    private static final String TAG = LabelGroupView.class.getSimpleName();
    private static final int unselectedColor = Color.parseColor("#aeb1b4");
    /**
     * Notified by onClick and selectItem. It may be null, in which case nothing is reported.
     */
    public OnLabelSelectListener listener;
    /**
     * Each selection step moves it by its own width, so its width works as the distance between
     * label slots.
     */
    View indicator;
    private String[] labels;
    /**
     * Zero-based, while the matching label is child selectedIndex+1.
     */
    private int selectedIndex;
    private int labelSpacing;
    private Scroller scroller;
    /**
     * While true, onClick ignores every tap.
     */
    private boolean locked;

    protected LabelGroupView() {
        super(null);
    }

    /**
     * A running animation is aborted and the indicator jumps to its final X first, so the new move
     * starts from a settled spot. Example: width 120 at X 0, from 0 to 2 scrolls +240 over 500 ms.
     */
    private void animateIndicator(int fromIdx, int toIdx) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            indicator.setX(scroller.getFinalX());
        }

        int left = (int) indicator.getX();
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "left:" + left + ",from:" + fromIdx + ",to:" + toIdx);
        }

        scroller.setFinalX(indicator.getWidth() * (toIdx - fromIdx) + left);
        //Scroller.startScroll(int startX, int startY, int xDeltaX, int yDeltaY, int duration)
        scroller.startScroll(left, indicator.getTop(), (toIdx - fromIdx) * indicator.getWidth(), 0, 500);

        invalidate();
    }

    /**
     * A no-op for the current index, so no animation restarts. Example: idx 2 makes child 3 white
     * and every other label grey.
     */
    private void updateSelection(int idx) {
        if (selectedIndex == idx) {
            return;
        }
        int from = selectedIndex;
        selectedIndex = idx;

        TextView currentChild;
        int selected = selectedIndex + 1;

        for (int i = 1; i <= labels.length; i++) {
            if (i == selected) {
                currentChild = (TextView) getChildAt(i);
                currentChild.setTextColor(Color.WHITE);
            } else {
                currentChild = (TextView) getChildAt(i);
                currentChild.setTextColor(unselectedColor);
            }
        }
        animateIndicator(from, selectedIndex);
        invalidate();
    }

    //if you want update from extern area call it, and listener it;
    public void selectItem(int idx) {
        int from = selectedIndex;
        updateSelection(idx);
        if (listener != null) {
            listener.onItemChanged(idx, from);
        }
    }

    /**
     * Height counted for a child position that has no view while measuring wrap-content height.
     */
    int getDefaultChildHeight(int childIndex) {
        return 0;
    }

    /**
     * Returns 1 whenever any child exists, so the wrap-content height is just the first label's
     * measured height.
     */
    private int getVerticalCount() {
        if (getChildCount() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Called during drawing. While the Scroller is active, each pass copies its current X to the
     * indicator and requests another frame, ending once computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "x:" + x);
            }
            int curX = (int) indicator.getX();
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "curX:" + curX);
            }
            if (curX != x) {
                indicator.setX(x);
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onClick(View v) {
        if (locked) {
            return;
        }
        // Every label must carry an Integer tag equal to its zero-based index, or the cast fails.
        int idx = (Integer) ((TextView) v).getTag();

        // Tapping the already selected label reports a click, while any other label changes the
        // selection.
        if (idx == selectedIndex) {
            if (listener != null) {
                listener.onItemClick(idx);
            }
        } else {
            selectItem(idx);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Labels share top 0 and advance by measured width plus labelSpacing. For example, 100 px
        // labels with 8 px spacing start at 0, 108 and 216. Child 0 is not placed here.
        int w = getMeasuredWidth();
        int current = 0;
        // 标签依次横排, 子View 0 不参与
        for (int i = 1; i <= labels.length; i++) {
            View childView = getChildAt(i);
            int left = current;
            int right = left + childView.getMeasuredWidth();
            int top = 0;
            int bottom = top + childView.getMeasuredHeight();
            childView.layout(left, top, right, bottom);
            current = right + labelSpacing;
        }

        // Example: a 100 px indicator with selectedIndex 2 spans 200–300.
        int indLeft = indicator.getMeasuredWidth() * selectedIndex;
        int indRight = indLeft + indicator.getMeasuredWidth();

        indicator.layout(indLeft, 0, indRight, indicator.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child gets the width divided by the label count, keeping the parent's mode. For
        // example, 360 px across 3 labels gives 120 px each.
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        //每个标签平分宽度
        int childWSpec = MeasureSpec.makeMeasureSpec(wSpecSize / labels.length, wSpecMode);
        // For wrap-content or unspecified height, child 1 fixes the height and the remaining
        // labels and the view tagged "mIndicator" are measured with the same specs.
        if (hSpecMode == MeasureSpec.AT_MOST || hSpecMode == MeasureSpec.UNSPECIFIED) { //AT_MOST: wrap_content
            int calculatedHeight = 0;
            for (int i = 1; i <= getVerticalCount(); i++) {
                int childHeight;
                View childView = getChildAt(i);
                if (childView == null) {
                    childHeight = getDefaultChildHeight(i);
                } else {
                    childView.measure(childWSpec, heightMeasureSpec);
                    childHeight = childView.getMeasuredHeight();
                }
                calculatedHeight += childHeight;
            }
            for (int i = 2; i <= labels.length; i++) {
                measureChild(getChildAt(i), childWSpec, heightMeasureSpec);
            }
            measureChild(findViewWithTag("mIndicator"), childWSpec, heightMeasureSpec);
            setMeasuredDimension(wSpecSize, calculatedHeight);
        } else if (hSpecMode == MeasureSpec.EXACTLY) {
            for (int i = 1; i <= labels.length; i++) {
                measureChild(getChildAt(i), childWSpec, heightMeasureSpec);
            }
            //mIndicator设置
            measureChild(findViewWithTag("mIndicator"), childWSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }

    public void setListener(OnLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick gets the index of the reselected label. onItemChanged gets the new index and the
     * previous one.
     */
    public interface OnLabelSelectListener {
        void onItemClick(int index);

        void onItemChanged(int current, int old);
    }
}
