/*
 * Builds one tappable vertical cell per menu item, in the order getMenuItems returns them, and
 * turns a tap back into that item's index through the cell's view id. Taps reach the listener only
 * after setLayout has linked the row and that row reports its menu open. setPosition stores the
 * list position for the listener to read back.
 */
package com.smart.notify.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of menu buttons behind a swiped list row. The left menu sits at the row's start and
 * shows when the row is swiped right; the other one at its end.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnSwipeItemClickListener {
        /** A menu button was tapped: index is its place in the menu. */
        default void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        }
    }

    private final SwipeMenu menu;
    private final boolean left;
    private OnSwipeItemClickListener listener;
    private SwipeMenuLayout layout;
    private int position;

    public SwipeMenuView(SwipeMenu menu, boolean left) {
        super(menu.getContext());
        this.menu = menu;
        this.left = left;
        setOrientation(HORIZONTAL);
        int index = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            addItem(item, index++);
        }
    }

    private void addItem(SwipeMenuItem item, int index) {
        LinearLayout parent = new LinearLayout(getContext());
        // The id carries the item index that onClick passes to the listener: the first item is 0,
        // the second 1, and so on.
        parent.setId(index);
        parent.setGravity(Gravity.CENTER);
        parent.setOrientation(VERTICAL);
        // A width of zero or less means the cell wraps its content; the height always fills the
        // row.
        parent.setLayoutParams(new LayoutParams(item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        if (item.getBackground() != null) {
            parent.setBackground(item.getBackground());
        }
        parent.setOnClickListener(this);
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            parent.addView(icon);
        }
        // A null or empty title adds no text view, so an icon-only item holds just the image.
        if (item.getTitle() != null && item.getTitle().length() > 0) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            parent.addView(title);
        }
        addView(parent);
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener or layout is set, or while the row is closed.
        if (listener != null && layout != null && layout.isOpen()) {
            listener.onItemClick(this, menu, v.getId());
        }
    }
}
