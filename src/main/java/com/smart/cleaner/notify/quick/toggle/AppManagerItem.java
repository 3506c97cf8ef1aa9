/*
 * Toggle item with a fixed app-manager icon and title. Tapping it calls
 * QuaviRixBridge.showQuickBar with code 23 and reports a page event with the item's row tag. It
 * holds no state, so its icon and title do not follow any device state.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 自定义toggle项 应用管理器
 */
public class AppManagerItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_APP_MGR;
    }


    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_appmgr_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_app_manager);
    }

    @Override
    public void perform() {
        // Each item passes its own code here (20 in BoostItem, 22 in CpuItem, 25 in
        // GameBoostItem), so reusing a code would make two items call showQuickBar identically.
        QuaviRixBridge.showQuickBar(23);
        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "13", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }


}
