package com.smart.android.browser.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Looks through the direct children of a view group. */
public final class ViewChildSeeker {

    public interface ViewFilter {
        boolean doFilter(View view);
    }

    private ViewChildSeeker() {
    }

    /** The direct children the filter accepts. */
    public static List<View> filterChildren(ViewGroup container, ViewFilter filter) {
        List<View> list = new ArrayList<>();
        if (container == null) {
            return list;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (filter == null || filter.doFilter(child)) {
                list.add(child);
            }
        }
        return list;
    }

    /** The direct children whose tag under key equals value. */
    public static List<View> findChildByTag(ViewGroup container, final int key, final Object value) {
        return filterChildren(container, new ViewFilter() {
            @Override
            public boolean doFilter(View view) {
                Object tag = view.getTag(key);
                return tag == null ? value == null : tag.equals(value);
            }
        });
    }
}
