/*
 * A screenshot tile. Tapping it launches ScreenCaptureActivity in a new task, but only on API 21
 * or later and only when the media projection service can be queried. An analytics event is sent
 * on every tap.
 */
package com.smart.cleaner.notify.quick.toggle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;

import android.content.Intent;
import android.os.Build;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.permission2.SdkVersion;
import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.ScreenCaptureActivity;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

public class ScreenshotItem extends QuickItem {

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(this.context.getResources(), DrawableRes.qnb_screenshot_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_screenshot);
    }

    @Override
    public void perform() {
        this.startScreenCapture();
        // The event is reported even when startScreenCapture returned early, so a report does not
        // mean a capture screen opened.
        FBPageEvent event = new FBPageEvent("null", "5021", "19", "2", ItemFactory.getRowTag(this));
        com.smart.cleaner.base.utils.DataReport.DataReporter.getInstance().report(event);
    }

    public void startScreenCapture() {
        // Below Lollipop the tap silently does nothing.
        if (SdkVersion.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // bail out when media projection is not available on this device
        try {
            // The returned service is ignored; only whether the lookup throws matters, and
            // NoClassDefFoundError is caught as well as exceptions.
            this.context.getSystemService("media_projection");
        } catch (Exception | NoClassDefFoundError e) {
            return;
        }

        Intent captureIntent = new Intent(this.context, ScreenCaptureActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
        // context.
        captureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(captureIntent);
    }

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_SCREEN_SHORT;
    }
}
