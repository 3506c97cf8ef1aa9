/*
 * Toggle item with a fixed alarm-clock icon and title. When tapped, it opens an activity for
 * AlarmClock.ACTION_SET_ALARM and then reports a page event tagged with the item's row. The launch
 * first uses a sole handler if there is one, then the preferred handler's package, then a plain
 * startActivity.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.AlarmClock;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 自定义toggle项 闹钟
 */
public class AlarmItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_ALARM;
    }

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_clock_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_clock);
    }

    @Override
    public void perform() {
        Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);

        try {
            // NEW_TASK lets the start proceed from a context that is not an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (AppUtils.countActivities(context, i) == 1) {//判断几个activity能处理这个Intent
                AppUtils.launchIntent(context, i);
            }else{
                // With zero or several handlers, the default handler's package, if there is one,
                // is pinned so the intent goes straight to it; without one, startActivity is
                // called directly, and any exception it throws lands in the catch.
                String pkgDefault=AppUtils.getPreferredActivityPackage(context, i);
                if(pkgDefault != null){
                    i.setPackage(pkgDefault);
                    AppUtils.launchIntent(context, i);
                }else{
                    context.startActivity(i);
                }
            }
        } catch (Exception e) {
            // Falls back to launchIntent with the same intent, which by now may already carry the
            // preferred package set above.
            AppUtils.launchIntent(context, i);
        }

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "8", "2", ItemFactory.getRowTag(this));
        // Runs after the launch attempt, including when the fallback in the catch was used.
        DataReporter.getInstance().report(pageEvent);
    }
}
