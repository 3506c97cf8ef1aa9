/*
 * Toggle item with a fixed game-boost icon and title. Tapping it calls showQuickBar with code 25
 * and reports a QuickBarEvent with content "6" instead of the page event the other items send, so
 * this report carries no row tag.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.bean.QuickBarEvent;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

public class GameBoostItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_GAME_BOOST;
    }

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_game_booster_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_game_boost);
    }

    @Override
    public void perform() {
        QuaviRixBridge.showQuickBar(25);

        // The event goes out under the eventname fixed in QuickBarEvent; this content string is
        // its only item-specific value.
        QuickBarEvent e = new QuickBarEvent("6");
        DataReporter.getInstance().report(e);
    }

}
