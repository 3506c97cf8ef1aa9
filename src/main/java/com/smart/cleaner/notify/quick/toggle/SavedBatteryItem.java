/*
 * A battery-saving tile with a fixed "on" icon and a resource title. Tapping it shows the quick
 * bar with code 26 and reports a QuickBarEvent. It keeps no state, so the icon never changes.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.QuickBarEvent;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

/**
 * saved battery item click.
 */
public class SavedBatteryItem extends QuickItem {

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_saved_battery_icon_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_saved_battery);
    }

    @Override
    public void perform() {
        // The bar is shown before the event is reported, so the report happens even if showing the
        // bar has no visible effect.
        QuaviRixBridge.showQuickBar(26);
        // This tile reports a QuickBarEvent with code "5" rather than the FBPageEvent that the
        // other tiles send.
        QuickBarEvent event=new QuickBarEvent("5");
        DataReporter.getInstance().report(event);
    }

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_SAVED_BATTERY;
    }
}
