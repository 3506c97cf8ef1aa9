/*
 * Detects whether a card marked as a fake push is attached to an activity's window.
 * markViewAsFakePush tags a view under view_tag_a1, and isExistFakePush searches the decor view
 * for that tag, returning false for a null or finishing activity.
 */
package com.smart.android.browser.config.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.util.ViewChildSeeker;

import java.util.List;

public class FakePushRecord {
    public static boolean isExistFakePush(Activity act) {
        if (act == null || act.isFinishing()) {
            return false;
        }
        ViewGroup container = (ViewGroup) act.getWindow().getDecorView();
        List<View> views = ViewChildSeeker.filterChildren(container, new ViewChildSeeker.ViewFilter() {
            @Override
            public boolean doFilter(View view) {
                return "tag_mark_as_fake_push".equals(view.getTag(R.id.view_tag_a1));
            }
        }, 1);
        return views != null && views.size() > 0;
    }

    static void markViewAsFakePush(View v) {
        v.setTag(R.id.view_tag_a1, "tag_mark_as_fake_push");
    }
}
