/*
 * Toggle item whose icon is a circle drawn from a boost percentage, queried from QuaviRixBridge
 * each time the icon is requested. Tapping it calls showQuickBar with code 20 and reports the tap.
 * The drawable is created lazily and reused, and only its percent is updated on each call.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;

import app.res.color.StringRes;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.view.PercentCircleDrawable;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 自定义toggle项 加速
 */
public class BoostItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_BOOST;
    }

    PercentCircleDrawable percentDrawable;

    int boostPercent;

    @Override
    public Bitmap getIcon() {

        // Kept in a field as well, so the item holds the last queried percentage.
        boostPercent = QuaviRixBridge.queryBoostValue();
        if (percentDrawable == null) {
            percentDrawable = new PercentCircleDrawable();
            // Bounds are set only when the drawable is first created, 26dp square; later calls
            // reuse them.
            percentDrawable
                    .setBounds(0, 0, ResourceUtil.dpToPx(26.0F), ResourceUtil.dpToPx(26.0F));
        }
        percentDrawable.setPercent(boostPercent);
        return percentDrawable.toBitmap();
    }


    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_boost);
    }

    @Override
    public void perform() {
        QuaviRixBridge.showQuickBar(20);

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "3", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }

}
