/*
 * Swaps a ViewPager's private scroller for a default one taken from a newly created ViewPager, but
 * only when the pager's view_tag_1 tag holds non-empty text.
 */
package com.smart.cleaner.main.util;

import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.smart.phone.cleaner.R;

import java.lang.reflect.Field;

public class ViewPagerUtils {

    static {
        new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                float f = input - 1.0F;
                return 1.0F + f * (f * (f * (f * f)));
            }
        };
    }

    public static void resetPagerScroller(ViewPager viewPager) {
        if (viewPager == null || viewPager.getTag(R.id.view_tag_1) == null || viewPager.getTag(R.id.view_tag_1).toString().length() < 1)
            return;

        try {
            // getDeclaredField looks only at the runtime class, so for a ViewPager subclass this
            // lookup throws and the call ends silently.
            Field scrollerField = viewPager.getClass().getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            ViewPager localViewPager = new ViewPager(viewPager.getContext());
            Field freshScrollerField = localViewPager.getClass().getDeclaredField("mScroller");
            freshScrollerField.setAccessible(true);
            scrollerField.set(viewPager, freshScrollerField.get(localViewPager));
            // Clearing the tag makes repeated calls return early until the tag is set again; on
            // failure the tag stays set.
            viewPager.setTag(R.id.view_tag_1, "");
        } catch (Exception ignored) {
        }
    }
}
