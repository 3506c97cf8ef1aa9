/*
 * Draws a colored divider below each RecyclerView item and reserves that divider height as bottom
 * space for every item. Each divider is inset from the left so it starts past the item's padding
 * and icon.
 */
package com.smart.cleaner.junk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.junk.JunkDimenRes;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class FileListItemDivideDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private RecyclerView mRecyclerView;
    private int mDivideHeight;

    private int paddingLeft = ResourceUtil.getDimensionPixelOffset(JunkDimenRes.junk_bigfile_list_padding_left);
    private int imageLength = ResourceUtil.getDimensionPixelOffset(JunkDimenRes.junk_bigfile_list_icon_length);
    private int paddingRight = (int) (12 * BaseApplication.getContext().getResources().getDisplayMetrics().density);
    /**
     * The divider's left edge is paddingLeft plus the icon length plus 12 dp, computed once when
     * the decoration is created; at density 2 the 12 dp term is 24 px.
     */
    private int left = paddingLeft + imageLength + paddingRight;

    public FileListItemDivideDecoration(RecyclerView recyclerView, int DIVIDE_HEIGHT, int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mRecyclerView = recyclerView;
        this.mDivideHeight = DIVIDE_HEIGHT;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so each item gets mDivideHeight pixels of space below it
        // for onDraw to fill.
        rect.bottom = mDivideHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            // The count comes from parent, but each child and the right edge come from the
            // RecyclerView given to the constructor.
            View view = mRecyclerView.getChildAt(i);

            c.drawRect(left,
                    view.getBottom(),
                    mRecyclerView.getWidth(),
                    view.getBottom() + mDivideHeight,
                    paint);
        }
    }


}
