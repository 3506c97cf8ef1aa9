/*
 * Searches the views below a root ViewGroup for those that pass a filter, stopping as soon as a
 * given number has been found. findViewsByFilter walks the hierarchy with an explicit list used as
 * a stack, and findViewByClass builds an exact-class filter on top of it with a limit of one.
 */
package com.smart.cleaner.util.support;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewFinder {
    public interface ViewFilter {
        public boolean doFilter(View v);
    }
    public static View findViewByClass(ViewGroup vg, final Class cls) {
        List<View> lists = findViewsByFilter(vg, new ViewFilter() {
            @Override
            public boolean doFilter(View v) {
                // Compares class names exactly, so a subclass of cls does not match.
                return v.getClass().getName().equals(cls.getName());
            }
        }, 1);

        // Returns null when the root is null or no view of that class exists under it.
        return  (lists != null && !lists.isEmpty())? lists.get(0): null;
    }

    public static List<View> findViewsByFilter(ViewGroup vg, ViewFilter filter, int  maxCount) {
        if (vg == null) {
            // A null root gives an empty list before the limit is checked, so a bad maxCount is
            // not reported in that case.
            return new ArrayList<View>(0);
        }

        if (maxCount < 1) {
            throw new IllegalStateException("limit must from 1 to Integer.MAX_VALUE");
        }

        List<View> ret = new ArrayList<View>();
        ViewGroup cur;
        LinkedList<ViewGroup> que = new LinkedList<ViewGroup>();
        que.add(vg);

        while (!que.isEmpty()) {
            if (ret.size() >= maxCount) {
                break;
            }

            // Taking from the end makes the list a stack, so the search is depth-first and, among
            // sibling groups, the one added last is visited first.
            cur = que.removeLast();
            /**
             ** The root view group itself is not filtered.
             */
            if (cur != vg && filter.doFilter(cur)) {
                ret.add(cur);
            }

            if (ret.size() >= maxCount) {
                break;
            }

            int subViewSize = cur.getChildCount();
            View son;
            for (int i = 0; i < subViewSize; i++) {
                son = cur.getChildAt(i);
                if (son instanceof ViewGroup) {
                    // Child groups are tested when they are popped later, while leaf children are
                    // tested right away, so leaves of the current group can be found before nested
                    // groups that come earlier among its children.
                    que.add((ViewGroup)son);
                } else {
                    if (ret.size() >= maxCount) {
                        break;
                    }
                    if (filter.doFilter(son)) {
                        ret.add(son);
                        if (ret.size() >= maxCount) {
                            break;
                        }
                    }
                }
            }
        }

        return  ret;
    }
}
