/*
 * Places a single home-page card inside the browser activity's homepage_container, then finds or
 * removes it later by the tag value "x" under view_tag_home_card_mark. Every lookup goes through
 * BrowserActivity.getInstance() and yields null or false when that activity is absent or
 * finishing. isExistCard also counts a quick_visit_wrapper view as an existing card.
 */
package com.smart.android.browser.config.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.android.browser.BrowserActivity;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.homepages.navigation.WebNavigationView;
import com.smart.android.browser.util.DisplayUtil;
import com.smart.android.browser.util.ViewChildSeeker;

import java.util.List;

public class HomeCardHelper {
    public static FrameLayout getCardContainer() {
        Activity act = BrowserActivity.getInstance();
        if(act == null || act.isFinishing()) {
            return null;
        }

        return (FrameLayout) act.findViewById(R.id.homepage_container);
    }

    public static View getCardContentView() {
        FrameLayout container = getCardContainer();
        if(container == null) {
            return null;
        }
        // Only the first tagged child is returned when several cards carry the mark.
        List<View> list = ViewChildSeeker.findChildByTag(container, R.id.view_tag_home_card_mark, "x");
        if(list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static void hide() {
        View v = getCardContentView();
        if(v != null) {
            // A failing removal, such as a card with no parent, is swallowed.
            try {
                ViewGroup parent = (ViewGroup) v.getParent();
                parent.removeView(v);
            } catch (Exception ignore) {}
        }
    }

    public static boolean isExistCard() {
        Activity atc = BrowserActivity.getInstance();
        if (atc == null || atc.isFinishing()) {
            return false;
        }

        if (atc.findViewById(R.id.quick_visit_wrapper) != null) {
            return true;
        }

        // Unlike getCardContentView, this searches the whole decor view, not only the homepage
        // container.
        ViewGroup container = (ViewGroup) atc.getWindow().getDecorView();
        List<View> views = ViewChildSeeker.findChildByTag(container, R.id.view_tag_home_card_mark, "x");

        return views != null && views.size() > 0;
    }

    public static boolean isExistOtherCard() {
        Activity atc = BrowserActivity.getInstance();
        if (atc == null || atc.isFinishing()) {
            return false;
        }

        if (atc.findViewById(R.id.quick_visit_wrapper) != null) {
            return true;
        }

        return false;
    }

    public static void markViewAsCard(View v) {
        v.setTag(R.id.view_tag_home_card_mark, "x");
    }

    public static void show(View cardView, FrameLayout.LayoutParams lp) {
        FrameLayout container = getCardContainer();
        if (container == null) {
            return;
        }
        markViewAsCard(cardView);

        // The caller's gravity and topMargin are overwritten, while its left, right and bottom
        // margins pass through. The card sits below the navigation grid height plus the edit
        // offset plus 18 dp.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.topMargin = cardView.getContext().getResources().getDimensionPixelSize(R.dimen.navigation_grid_height) + WebNavigationView.NAVIGATION_MARGIN_TOP_OFF_EDIT;
        lp.topMargin += DisplayUtil.dp2px(18);

        container.addView(cardView, lp);
    }
}
