/*
 * Toggle item that launches the first enabled calendar app from a fixed list of package names and
 * reports the tap. The lookup result and the chosen package are cached in static fields shared by
 * all instances for the life of the process. The constructor runs the lookup, so calendarPackage
 * is filled before perform uses it.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 自定义toggle项 日历
 */
public class CalendarItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_CALANDAR;
    }

    /**
     * Null means not checked yet; once it is set, isCalendarAvailable returns it without a new
     * lookup, so a calendar app enabled later is not picked up.
     */
    static Boolean calendarAvailable;
    private static String calendarPackage;

    public CalendarItem() {
        isCalendarAvailable();
    }

    /**
     * 是否拥有可用的日历应用
     *
     * @return 是否拥有可用的日历应用
     */
    public static boolean isCalendarAvailable() {
        if (calendarAvailable != null) {
            return calendarAvailable;
        }

        // Order matters: the first enabled entry wins, so if com.android.calendar and
        // com.google.android.calendar are both enabled, the former is used.
        String[] packages = new String[] {
                "com.android.calendar",
                "com.google.android.calendar",
                "com.htc.calendar",
                "com.yulong.android.calendar",
                "com.lenovo.app.Calendar",
                "com.lenovo.calendar"
        };

        for (String pkg : packages) {
            if (AppUtils.isAppEnabled(BaseApplication.getContext(), pkg)) {
                calendarPackage = pkg;
                calendarAvailable = true;
                return calendarAvailable;
            }
        }
        // When none is enabled, calendarPackage stays null and perform passes null to
        // launchPackage; any exception there is swallowed and the report still runs.
        calendarAvailable = false;
        return calendarAvailable;
    }

    @Override
    public Bitmap getIcon() {

        return BitmapFactory.decodeResource(context.getResources(),
                DrawableRes.qnb_calendar_check_on);

    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_calendars);
    }

    @Override
    public void perform() {

        try {
            AppUtils.launchPackage(BaseApplication.getContext(), calendarPackage);
        } catch(Exception e) {}

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "11", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
    }

}
