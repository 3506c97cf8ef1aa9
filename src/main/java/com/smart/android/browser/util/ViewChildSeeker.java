package com.smart.android.browser.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Looks through the views under a view group. */
public final class ViewChildSeeker {

    public interface ViewFilter {
        boolean doFilter(View view);
    }

    private ViewChildSeeker() {
    }

    /** The direct children the filter accepts. */
    public static List<View> filterChildren(ViewGroup container, ViewFilter filter) {
        return filterChildren(container, filter, 1);
    }

    /**
     * The views the filter accepts down to a depth: 1 the direct children, 2 also their children,
     * and so on (0 or less: the whole tree). Parents come before their children.
     */
    public static List<View> filterChildren(ViewGroup container, ViewFilter filter, int depth) {
        List<View> list = new ArrayList<>();
        collect(container, filter, depth <= 0 ? Integer.MAX_VALUE : depth, list);
        return list;
    }

    private static void collect(ViewGroup group, ViewFilter filter, int depth, List<View> out) {
        if (group == null || depth <= 0) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (filter == null || filter.doFilter(child)) {
                out.add(child);
            }
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, filter, depth - 1, out);
            }
        }
    }

    /** The views anywhere under the container whose tag under key equals value. */
    public static List<View> findChildByTag(ViewGroup container, final int key, final Object value) {
        return filterChildren(container, new ViewFilter() {
            @Override
            public boolean doFilter(View view) {
                Object tag = view.getTag(key);
                return tag == null ? value == null : tag.equals(value);
            }
        }, 0);
    }
}
