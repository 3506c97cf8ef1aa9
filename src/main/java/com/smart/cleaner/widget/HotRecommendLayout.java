/*
 * Flow layout for hot-word chips: setWords inflates one clickable chip per word, up to 12, and
 * onMeasure and onLayout place them left to right. A new row starts when the next chip would pass
 * the width. onLayout keeps at most three rows, removes every child that would start a fourth, and
 * records the rows in lines and their heights in lineHeights. getViewHeight multiplies the row
 * count from the last layout by the stored row height. A click on a chip passes its word to the
 * listener set through setOnClickCallback.
 */
package com.smart.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.widget.dynamic.RandomUtil;

import com.smart.phone.cleaner.R;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class HotRecommendLayout extends ViewGroup {

    /**
     * Height of the last row measured by onMeasure; getViewHeight uses it for every row.
     */
    private int lineHeight;
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    private List<String> words = new ArrayList<>(10);
    private OnWordClickListener clickListener;

    public HotRecommendLayout(Context context) {
        this(context, null);
    }

    public HotRecommendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotRecommendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams, which onMeasure and onLayout cast to
        // without checking.
        return new MarginLayoutParams(getContext(), attrs);
    }

    public int getViewHeight() {
        // Until a measure has stored a positive row height, 35 dp is used. Before any layout,
        // lines is empty and the result is 0.
        if (lineHeight <= 0) {
            lineHeight = DensityUtils.dpToPx(35.0F);
        }
        return lineHeight * lines.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (DebugFlag.isEnabled()) {
            Logger2.debug("HotRecommend", "onMeasure===sizeHeight:" + sizeHeight
                    + "=====modeHeight:" + modeHeight + "=======sizeWidth:" + sizeWidth);
        }
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            // Once the summed row heights exceed the available height, the remaining children are
            // left unmeasured in this pass.
            if (height > sizeHeight) {
                break;
            }
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams params = child.getLayoutParams();
            // The width counts the left and right margins, but the height leaves out the top
            // margin.
            int childWidth = child.getMeasuredWidth() + ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin;
            int childHeight = child.getMeasuredHeight();
            // Example: with a width of 300 px and three chips of 120 px each including margins,
            // the third makes 360, so it starts a second row and the first row's 240 px becomes
            // the width.
            if (lineWidth + childWidth > sizeWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY specs keep the parent's size; other modes use the widest row and the summed row
        // heights.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width, modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
        // Stores the height of the final row reached in the loop, which getViewHeight then applies
        // to all rows.
        this.lineHeight = lineHeight;
        if (DebugFlag.isEnabled()) {
            Logger2.debug("RecommendBroswer", "onMeasure:height===" + heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();

        int width = getWidth();
        int height = getHeight();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        // linesHeight and lineCount feed the debug log, and lineCount also caps the rows at three.
        int linesHeight = 0, lineCount = 1;
        // 遍历所有的childView
        for (int i = 0; i < cCount; i++) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("HotRecommend", "onLayout====lines：" + lineCount + "=====linesHeight:" +
                        linesHeight + "=====viewheight:" + getHeight() + "=======viewwidth:" + getWidth());
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 最多显示3行，超出的childView全部移除
                if (++lineCount > 3) {
                    // Wrapping into a fourth row removes the current child and every one after it,
                    // so the words shown are a prefix of those set and lines never holds a fourth
                    // row.
                    removeViewsFrom(i, cCount);
                    break;
                }
                // 记录lineHeight
                lineHeights.add(lineHeight);
                // 记录lineViews
                this.lines.add(lineViews);
                // 重置我们的lineWidth和lineHeight
                linesHeight += childHeight;
                lineWidth = 0;
                lineHeight = childHeight;
                // 重置lineViews
                lineViews = new ArrayList<>();
            }
            // 累加当前行的宽度
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViews.add(child);

        }
        // 处理最后一行
        lineHeights.add(lineHeight);
        // The open row is always added, so lines holds one row even with no children.
        this.lines.add(lineViews);

        // 记录所有的行，我们对childView进行实际的布局
        int left = 0;
        int top = 0;
        // 得到总的行数
        int lineNums = this.lines.size();
        for (int i = 0; i < lineNums; i++) {
            // 每一行所有的views
            lineViews = this.lines.get(i);
            // 当前行的最大高度
            lineHeight = lineHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // 判断child的状态
                if (child.getVisibility() == GONE) {
                    // GONE children were still counted in row breaking with their measured width,
                    // but they get no position.
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // 为子View进行布局
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = 0;
            // Rows advance by their tallest child's measured height, without the top margin.
            top += lineHeight;
        }
    }

    /**
     * 热词点击回调
     */
    public interface OnWordClickListener {
        void onClick(String word);
    }

    public void setOnClickCallback(OnWordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setWords(List<String> mWords) {
        if (mWords == null || mWords.isEmpty()) {
            return;
        }
        words.clear();
        // A list of more than 12 words is cut to the first 12. A null or empty list returns early
        // above and leaves the current chips in place.
        int count = mWords.size() <= 12 ? mWords.size() : 12;
        words.addAll(mWords.subList(0, count));
        final int[] index = {0};
        removeAllViews();
        for (String word : words) {
            addWordView(word, index[0]);
            index[0]++;
        }
        postInvalidate();
    }

    private void addWordView(String word, int index) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("HotRecommend", "WORD===" + word);
        }
        // The layout is inflated without a parent, so the root's XML layout attributes are not
        // applied and the MarginLayoutParams below set its size and margins.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.base_hotword, null);
        TextView wordTV = layout.findViewById(R.id.hot_word);
        ImageView hotTag = layout.findViewById(R.id.hot_tag);
        // The hot tag shows when randomInt(10) is below 5 for the first three words and below 1
        // for the rest.
        if (RandomUtil.getInstance().randomInt(10) < (index < 3 ? 5 : 1)) {
            hotTag.setVisibility(VISIBLE);
        } else {
            hotTag.setVisibility(GONE);
        }
        MarginLayoutParams params = new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(5.0F),
                0, 0);
        addView(layout, params);
        wordTV.setText(word);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(word);
                }
            }
        });
    }

    private void removeViewsFrom(int start, int cCount) {
        if (start >= cCount) {
            return;
        } else {
            for (int i = start; i < cCount; i++) {
                // Removes at start each time because later children shift down, so cCount - start
                // removals clear the tail.
                removeViewAt(start);
            }
        }
    }

}
