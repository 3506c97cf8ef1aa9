/*
 * Toggle item for a browser activity. When the app is not visible, it starts that activity inside
 * this package by class name with entry extras, clears a first-use preference flag and reports the
 * tap. When the app is visible, it only brings up the package's launcher activity and returns
 * without reporting.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

public class BrowserItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_BROWSER;
    }

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_browser_check_on);
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_browser);
    }

    @Override
    public void perform() {
        // Visibility is checked against the application context, not the item's context.
        boolean isBackground = !AppVisibilityChecker.isVisible(BaseApplication.getContext());
        if (isBackground) {
            Intent launcher;
            try {
                launcher = new Intent();
                // setClassName with a context targets that class inside the context's own package;
                // if no such activity exists, startActivity throws and the catch skips the
                // preference write.
                launcher.setClassName(context, "com.mcs.android.browser.BrowserActivity");
                launcher.putExtra("entry", "5021");
                launcher.putExtra("more_feature", 1);
                launcher.putExtra("browser_open_type", 1);
                launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launcher);

                // Written only after startActivity returns, so a failed launch leaves the flag
                // unchanged.
                PreferenceUtil.putPref( "notify_tool_bar", "notify_browser_isfrist", false,3);
            } catch (Exception e) {
                // The failure is logged only when the debug flag is on; either way execution
                // continues to the report below.
                if (DebugFlag.isEnabled()) {
                    Logger2.error("QuaviRixBar", e);
                }
            }

        } else {
            // getLaunchIntentForPackage may return null, and then nothing is started; either way
            // the method returns before the report below.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
            return;
        }

        //统计
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "10", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }

}
