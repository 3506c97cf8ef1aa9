package com.smart.cleaner.notify.quick.toggle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.MediaStore;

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
 * 自定义toggle项 图库
 */
public class AlbumItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_ALBUM;
    }

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_albums_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_albums);
    }

    @Override
    public void perform() {
        try {
            startIntentWithFlags(context, buildPickIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "14", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);

    }

    private Intent buildPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Returns false without launching when intent is null; otherwise it returns
     * startIntentSafely's result. The flags are added rather than set, so flags already on the
     * intent are kept.
     */
    public static boolean startIntentWithFlags(Context context, Intent intent) {
        boolean res = false;
        if (intent != null) {
            // SDK 11 and later also get FLAG_ACTIVITY_CLEAR_TASK. Older releases get only
            // FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an activity.
            intent.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
            res = ActivityUtil.startIntentSafely(context, intent);
        }
        return res;
    }
}
