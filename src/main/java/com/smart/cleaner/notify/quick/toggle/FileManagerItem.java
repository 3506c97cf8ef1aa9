/*
 * Toggle item with a fixed file-manager icon and title. Tapping it asks for an activity that can
 * return an openable file through ACTION_GET_CONTENT, then reports the tap with the item's row
 * tag. Launch failures are swallowed, so the report still runs.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 自定义toggle项 文件管理器
 */
public class FileManagerItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_FILE_MGR;
    }

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_filemgr_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_file_manager);
    }

    @Override
    public void perform() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The type and the category together decide which activities can answer;
            // CATEGORY_OPENABLE asks only for content that can be opened as a stream.
            intent.setType("file/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // NEW_TASK lets the start proceed from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtil.startIntentSafely(context, intent);

        } catch (Exception e) {

        }

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "12", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }

}
