/*
 * Draws a sticky header view onto a RecyclerView's canvas at a given offset, clipping it first
 * when the layout manager clips to padding. drawHeader saves the canvas, clips to the area from
 * calculateHeaderBounds when needed, translates, draws and restores. The single headerBounds rect
 * is reused and overwritten on every clipped draw.
 */
package com.smart.cleaner.setting.history.view.sticky.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.history.view.sticky.calculation.HeaderOffsetCalculator;
import com.smart.cleaner.setting.history.view.sticky.orientation.OrientationProvider;

/**
 * 头部上下移动的绘制
 */


public class HeaderDecorationDrawer {

    private final OrientationProvider orientationProvider;
    private final Rect headerBounds = new Rect();
    private final HeaderOffsetCalculator offsetCalculator;


    public HeaderDecorationDrawer(OrientationProvider orientationProvider) {
        this(orientationProvider, new HeaderOffsetCalculator());
    }

    public void drawHeader(RecyclerView parent, Canvas canvas, View header,Rect offset) {

        // The save here and the restore below undo both the clip and the translation, so later
        // drawing on the same canvas is unaffected.
        canvas.save();
        if (parent.getLayoutManager().getClipToPadding()){
            //规则范围
            calculateHeaderBounds(headerBounds, parent, header);
            // 裁剪区域
            canvas.clipRect(headerBounds);
        }
        // The header is laid out with its top-left at zero, so this shift alone sets where it
        // appears.
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }

    private HeaderDecorationDrawer(OrientationProvider orientationProvider, HeaderOffsetCalculator offsetCalculator) {
        this.orientationProvider = orientationProvider;
        this.offsetCalculator = offsetCalculator;
    }

    private void calculateHeaderBounds(Rect bounds, RecyclerView parent, View view) {

        offsetCalculator.initMargins(bounds, view);
        // The right or bottom margin that initMargins leaves in bounds is read as an argument
        // before set overwrites it; e.g. width 1080, right padding 16 and right margin 8 give a
        // right clip edge of 1056.
        if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            bounds.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - bounds.right,
                    parent.getHeight() - parent.getPaddingBottom()
            );
        } else {
            bounds.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - bounds.bottom
            );
        }
    }

}
