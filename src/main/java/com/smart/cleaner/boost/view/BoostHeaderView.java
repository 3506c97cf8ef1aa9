/*
 * Header for the boost screen that inflates its layout into itself, then shows a memory size split
 * into number and unit, or a percentage, above an info line about total memory. Every size goes
 * through one shared two-element buffer, so each formatting call overwrites the last.
 * startAnimation is redirected to the dash layout, so callers animate only that child while the
 * header frame stays put.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.boost.BoostDimen;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;

public class BoostHeaderView extends FrameLayout {

    private TextView numberView;
    private TextView unitView;
    private TextView releaseView;
    private TextView infoView;
    private RelativeLayout dashLayout;
    /**
     * Reused buffer filled by SizeFormatter.formatSizeParts: index 0 holds the number text and
     * index 1 the unit text.
     */
    private String[] memoryParts = new String[2];

    public BoostHeaderView(Context context) {
        super(context);
        initViews();
    }

    public BoostHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BoostHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BoostHeaderView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor runs this, so child references are looked up right after the layout is
     * inflated into this frame; an id missing from the layout leaves its field null.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(BoostLayouts.boost_header, this);
        dashLayout = (RelativeLayout) findViewById(ViewIdConstants.dashView_view_linear);
        numberView = (TextView) findViewById(ViewIdConstants.boost_view_number);
        unitView = (TextView) findViewById(ViewIdConstants.boost_view_unit);
        releaseView = (TextView) findViewById(ViewIdConstants.boost_right_release);
        infoView = (TextView) findViewById(ViewIdConstants.boost_view_info);
    }

    /**
     * Fills number and unit, shows the release label, keeps the unit on one line at least one text
     * size wide (a 40px font gives a 40px minimum), centres the info line and writes the formatted
     * total.
     */
    public void showReleasedMemory(long releasedSize, long totalSize) {
        SizeFormatter.formatSizeParts(releasedSize, memoryParts);
        numberView.setText(memoryParts[0]);
        unitView.setText(memoryParts[1]);
        setReleaseTextVisible(true);
        int size = (int) unitView.getPaint().getTextSize();
        unitView.setSingleLine();
        unitView.setMinWidth(size);
        infoView.setGravity(Gravity.CENTER_HORIZONTAL);
        setTotalMemorySize(SizeFormatter.formatSize(totalSize));
    }

    /**
     * Unlike showReleasedMemory, this leaves the release label and gravity alone, builds the info
     * text from the string ResourceUtil returns, and also stores the formatted total in BoostPrefs
     * as the running-apps memory size.
     */
    public void showBoostResult(long boostedSize, long totalSize) {
        setNumberTextValue(boostedSize);
        infoView.setText(ResourceUtil.getStringOrEmpty(BoostStrings.boost_total_memory) + SizeFormatter.formatSize(totalSize));
        BoostPrefs.getInstance().setRunningAppsMemorySize(SizeFormatter.formatSize(totalSize));
    }

    /**
     * COMPLEX_UNIT_PX is required because the dimension is already resolved to pixels.
     */
    public void resetNumberTextSize() {
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelOffset(BoostDimen.boost_clean_value_size_complete));
    }

    /**
     * These read the laid-out size, so both return 0 before the first layout pass.
     */
    public int getDashLayoutHeight() {
        return dashLayout.getHeight();
    }

    public int getDashLayoutWidth() {
        return dashLayout.getWidth();
    }

    public void setDashLayoutTranslationY(int translationY) {
        dashLayout.setTranslationY(translationY);
    }

    /**
     * Changes only the number and unit, leaving the release label and info line as they are.
     */
    public void setNumberTextValue(long boostedSize) {
        SizeFormatter.formatSizeParts(boostedSize, memoryParts);
        numberView.setText(memoryParts[0]);
        unitView.setText(memoryParts[1]);
    }

    /**
     * Percent counterpart of showReleasedMemory: same unit sizing and release label, but the info
     * line shows the used-memory string resource instead of a total.
     */
    public void setPercentModeValue(int percent) {
        numberView.setText(String.valueOf(percent));
        unitView.setText("%");
        int size = (int) unitView.getPaint().getTextSize();
        unitView.setSingleLine();
        unitView.setMinWidth(size);
        setReleaseTextVisible(true);
        setTotalMemorySize(BoostStrings.boost_used);
        infoView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Only swaps the two texts, without the sizing, label and info work of setPercentModeValue.
     */
    public void setPercentValue(int percent) {
        numberView.setText(String.valueOf(percent));
        unitView.setText("%");
    }

    public void setReleaseTextVisible(boolean visible) {
        releaseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the total-memory label resource first, then appends the size text after it.
     */
    public void setTotalMemorySize(String size) {
        infoView.setText(BoostStrings.boost_total_memory);
        infoView.append(size);
    }

    public void setTotalMemorySize(int resId) {
        infoView.setText(resId);
    }

    public void clearDashAnimation() {
        dashLayout.clearAnimation();
    }

    /**
     * Animations started on this header run on the dash layout only; clearDashAnimation is the
     * matching call to stop them.
     */
    @Override
    public void startAnimation(Animation animation) {
        dashLayout.startAnimation(animation);
    }

    /**
     * Makes the number at least as wide as its text size in pixels, so a single digit does not
     * leave it narrower than that.
     */
    public void fixNumberMinWidth() {
        int minWidth = (int) numberView.getPaint().getTextSize();
        numberView.setMinWidth(minWidth);
    }
}
