/*
 * Holds the display data for one swipe menu entry: id, type, title, icon, background and width.
 * Only the icon, background and width can be set; the icon is resolved from a resource id through
 * the stored context.
 */
package com.smart.notify.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 展开栏项目
 *
 */
public class SwipeMenuItem {
    private int id;// 项目：id
    private int type;
    private Context context;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setIcon(int resId) {
        // The drawable is loaded at once, so the context given to the constructor must be usable
        // at this point.
        this.icon = context.getResources().getDrawable(resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

}
