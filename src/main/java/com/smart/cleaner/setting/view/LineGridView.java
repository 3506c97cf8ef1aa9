/*
 * A GridView that draws divider lines over its children after they are drawn, and sets its own
 * height from the quick notification bar item count rather than from its children. dispatchDraw
 * gets the column count from the first child's width. It draws a vertical line right of each child
 * except the last in a row, and a horizontal line under each child above the last row. It then
 * adds vertical lines for the empty cells of a short last row. onMeasure uses a fixed four columns
 * and one item height per row.
 */
package com.smart.cleaner.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class LineGridView extends GridView {
    private Paint linePaint;

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(ResourceUtil.getColor(R.color.main_quick_notifybar_item_line));
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGridView(Context context) {
        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (getChildAt(0) != null) {
            View view = getChildAt(0);
            // Assumes every child is as wide as the first; e.g. a 400px grid with 100px items
            // gives 4 columns.
            int column = getWidth() / view.getWidth(); // 每行的数量
            int childCount = getChildCount(); // 总数
            int x = 0;
            int y = 0;
            // 行数
            int rowCount = (childCount % column == 0 ? childCount / column : childCount / column + 1) - 1; // 最后一行的索引
            int maxPosition = rowCount * column; // 最后一行第一个item的索引
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // 列线
                if ((i + 1) % column != 0) {
                    x = child.getRight();
                    y = child.getTop();
                    canvas.drawLine(x, y, x, child.getBottom(), linePaint);
                }
                // 行线
                if (i + 1 <= maxPosition) {
                    x = child.getLeft();
                    y = child.getBottom();
                    canvas.drawLine(x, y, child.getRight(), y, linePaint);
                }
            }
            // Example: 10 children in 4 columns leave 2, so 2 vertical lines follow, at the last
            // child's right edge and one item width further, closing the empty cells.
            int left = childCount % column; // 最后一行的剩余的个数
            if (left != 0) {
                for (int i = 0; i < column - left; i++) {
                    x = getChildAt(childCount - 1).getRight() + getChildAt(childCount - 1).getWidth() * i;
                    y = getChildAt(childCount - 1).getTop();
                    canvas.drawLine(x, y, x, getChildAt(childCount - 1).getBottom(), linePaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is the spec size as given, whatever the measure mode.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the QuaviRixConfig item count with a fixed 4 columns, not from the
        // children. Example: 10 items is 3 rows times the item height; 0 items gives height 0.
        int itemSize = QuaviRixConfig.getInstance().getItems().size();
        int numberColumn = 4;//指定列数
        int viewHeight = (itemSize % numberColumn == 0 ? itemSize / numberColumn : itemSize / numberColumn + 1)
                * ResourceUtil.getDimensionPixelOffset(R.dimen.main_quick_notifybar_item_lay);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
