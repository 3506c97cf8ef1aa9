/*
 * Shows a horizontally scrolling path bar. Each addTextTab call appends a text tab that carries
 * its path as its tag, followed by an arrow image. Tabs share the click listener given to
 * setOnClickListener, which must be set before tabs are added because each tab takes it when
 * created. When expansion is enabled, onMeasure checks once whether all tabs fit and, if they do,
 * spreads the text tabs over the full width with equal weights. notifyDataSetChanged and
 * removeAllTabs allow that check to run again.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.JunkStyleableRes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 文件路径导航
 */
public class FilePathTab extends HorizontalScrollView {

    private LinearLayout mTabsContainer;
    private View.OnClickListener mClickListener;
    private int mTabCount;
    private int mCurrentPosition = 0;
    /**
     * True once onMeasure has made the fit decision, so the check is not repeated on every measure
     * pass.
     */
    private boolean mCheckedTabWidths = false;
    /**
     * Zero width with weight 1, so tabs given these params share the width equally; the same
     * instance is reused for every tab.
     */
    private LinearLayout.LayoutParams mExpandedTabLayoutParams;
    private boolean mShouldExpand = false;

    /**
     * Defaults are in dp and sp here; the constructor converts the dp values to pixels before
     * styled attributes may override them.
     */
    private int pathtab_textview_margin = 7; // dp
    private float pathtab_textview_size = 12; // sp
    private int pathtab_imageview_width = 10; // dp

    public FilePathTab(Context context) {
        this(context, null);
    }

    public FilePathTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilePathTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setFillViewport stretches the container to at least the viewport width, which the
        // weighted expanded layout needs in order to fill the bar.
        setFillViewport(true);
        setWillNotDraw(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);

        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(mTabsContainer);

        mExpandedTabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        pathtab_textview_margin = DensityUtils.dpToPx(context, pathtab_textview_margin);
        pathtab_imageview_width = DensityUtils.dpToPx(context, pathtab_imageview_width);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        a.recycle();

        // get custom attrs
        a = context.obtainStyledAttributes(attrs, JunkStyleableRes.Junk_FilePathTab);
        // Attribute values arrive as pixel sizes, so the converted dp defaults are used only when
        // an attribute is absent.
        pathtab_textview_margin = a.getDimensionPixelSize(JunkStyleableRes.Junk_FilePathTab_junk_pathtab_textview_margin, pathtab_textview_margin);
        pathtab_imageview_width = a.getDimensionPixelSize(JunkStyleableRes.Junk_FilePathTab_junk_pathtab_imageview_width, pathtab_imageview_width);
        if (a.hasValue(JunkStyleableRes.Junk_FilePathTab_junk_pathtab_textview_size)) {
            // getDimension returns pixels, so the value is converted back to sp because
            // TextView.setTextSize(float) takes sp.
            pathtab_textview_size = a.getDimension(JunkStyleableRes.Junk_FilePathTab_junk_pathtab_textview_size, pathtab_textview_size);
            pathtab_textview_size = DensityUtils.pxToSp(context, pathtab_textview_size);
        }
        a.recycle();
    }

    public void addTextTab(final int position, String title, String path) {

        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setFocusable(true);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextColor(ResourceUtil.getColor(ColorResourceIds.junk_file_pathtab_textview));
        tab.setTextSize(pathtab_textview_size);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = params.rightMargin = pathtab_textview_margin;
        tab.setLayoutParams(params);
        // The listener is read when the tab is added, so tabs added before setOnClickListener keep
        // the earlier value.
        tab.setOnClickListener(mClickListener);
        // The path is stored as the view tag, so a click handler can read it from the clicked
        // view.
        tab.setTag(path);

        mTabsContainer.addView(tab);

        // Every tab, including the last, is followed by an arrow, so the container holds two
        // children per tab and text tab i is child 2i.
        ImageView textview = new ImageView(getContext());
        textview.setImageResource(JunkDrawableRes.junk_icon_path_arrow_normal);
        FrameLayout.LayoutParams ar = new FrameLayout.LayoutParams(pathtab_imageview_width, ViewGroup.LayoutParams.MATCH_PARENT);
        ar.gravity = Gravity.CENTER_VERTICAL;
        textview.setLayoutParams(ar);


        mTabsContainer.addView(textview);

        // Counts text tabs only, not arrows.
        mTabCount++;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void notifyDataSetChanged() {
        mCheckedTabWidths = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mShouldExpand) {
            return;
        }
        final int myWidthMeasureSpec = widthMeasureSpec;
        int myMode = MeasureSpec.getMode(myWidthMeasureSpec);

        // An UNSPECIFIED width gives no bound to compare against, so no expansion is decided.
        if (myMode == MeasureSpec.UNSPECIFIED) {
            return;
        }

        int currentOffset = getMeasuredWidth();

        int moveSize = 0;

        // Sums the measured widths of all children, arrows included; for example, tabs of 80 and
        // 100 px with two 20 px arrows total 220 px.
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);

            moveSize += tab.getMeasuredWidth();
        }

        if (!mCheckedTabWidths && moveSize > 0 && (currentOffset > 0)) {

            // Tabs are expanded only when the total fits within the measured width. The expanded
            // params have no margins, so expanded tabs lose their text margins, while arrows keep
            // their fixed width. setLayoutParams requests a new layout, so the weights apply on a
            // following pass.
            if (moveSize <= currentOffset) {
                for (int i = 0; i < mTabCount; i++) {
                    View tab = mTabsContainer.getChildAt(i * 2);
                    tab.setLayoutParams(mExpandedTabLayoutParams);
                }
            }
            // Set even when the tabs did not fit, so later passes skip the check until the flag is
            // cleared.
            mCheckedTabWidths = true;
        }
    }

    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.textStyle
    };

    public void removeAllTabs() {
        mTabsContainer.removeAllViews();
        mTabCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Accepts 0 through mTabCount inclusive; other values are ignored without notice.
     */
    public void setCurrentPosition(int currentPosition) {
        if (currentPosition >= 0 && currentPosition <= mTabCount) {
            mCurrentPosition = currentPosition;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Stores the listener for tabs only; super is not called, so the scroll view itself gets
        // no click listener.
        mClickListener = onClickListener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // requestLayout triggers a new measure, where the expansion check runs if the flag is
        // still clear.
        requestLayout();
    }
}
