package com.smart.android.browser.config;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The home page's card container. Whoever shows a card can set onVisibilityChangedByUser to hear
 * when the container is shown or hidden.
 */
public class HomeContainerFrameLayout extends FrameLayout {

    public Runnable onVisibilityChangedByUser;

    public HomeContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed && onVisibilityChangedByUser != null) {
            onVisibilityChangedByUser.run();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
