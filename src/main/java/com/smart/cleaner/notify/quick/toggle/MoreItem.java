/*
 * A tile whose icon and title come from resources; tapping it does nothing except open the quick
 * bar activity through QuaviRixBridge, with no analytics report and no bar refresh.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

/**
 * More item click.
 */
public class MoreItem extends QuickItem {

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_more);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_more);
    }

    @Override
    public void perform() {
        // Unlike the other tiles, this tap sends no event to DataReporter.
        QuaviRixBridge.openQuickBarActivity();
    }

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_MORE;
    }
}
