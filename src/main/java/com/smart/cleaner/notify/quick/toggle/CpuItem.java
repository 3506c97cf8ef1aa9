/*
 * Toggle item for CPU cooling. Tapping it calls showQuickBar with code 22, reports the tap, and
 * reports a second event chosen by the enabled flag. It then updates a per-day tap counter that
 * ItemFactory keeps as a "millis,count" string, and refreshes the whole quick bar. The counter is
 * read, changed and written back on each tap, and the refresh comes last, after the counter is
 * stored.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.res.color.DrawableRes;
import app.res.color.StringRes;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.notify.quick.view.TemperatureDrawable;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 自定义toggle项 cpu降温
 */
public class CpuItem extends QuickItem {

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_CPU;
    }

    int temperature;
    TemperatureDrawable temperatureDrawable;

    @Override
    public Bitmap getIcon() {

        temperature = QuaviRixBridge.queryDefaultValue();

        // cpu降温暂时不开放
        temperature = 0;
        if (temperature == 0) {
            return BitmapFactory.decodeResource(context.getResources(),
                    DrawableRes.qnb_cpu_cool_on);
        } else {
            if (temperatureDrawable == null) {
                temperatureDrawable = new TemperatureDrawable();
                temperatureDrawable
                        .setBounds(0, 0, ResourceUtil.dpToPx(32), ResourceUtil.dpToPx(32));
                temperatureDrawable.setThreshold(40);
            }
            temperatureDrawable.setTemperature(temperature);
            return temperatureDrawable.toBitmap();
        }
    }

    @Override
    public String getTitle() {
        return ResourceUtil
                .getStringOrEmpty(StringRes.qnb_cpu);
    }

    @Override
    public void perform() {

        QuaviRixBridge.showQuickBar(22);

        //上报数据
        FBPageEvent pageEvent = new FBPageEvent("null", "5021",
                "4", "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(pageEvent);
        // enabled is inherited from QuickItem and sets the last field of the second event: "3"
        // when true, "4" when false.
        if (enabled) {
            pageEvent = new FBPageEvent("null", "5021",
                    "4", "2", "3");
            DataReporter.getInstance().report(pageEvent);
        } else {
            pageEvent = new FBPageEvent("null", "5021",
                    "4", "2", "4");
            DataReporter.getInstance().report(pageEvent);
        }
        String cpuTimesStr = ItemFactory.getCpuTimes();
        try {
            // A stored value that is null, empty or has no comma starts the counter over at 1.
            if (!TextUtils.isEmpty(cpuTimesStr) && cpuTimesStr.contains(",")) {

                String[] cpuTimesStrs = cpuTimesStr.split(",");
                // A non-numeric part throws NumberFormatException, which the catch prints, leaving
                // the stored value unchanged.
                long oldTime = Long.valueOf(cpuTimesStrs[0]);
                int cpuTimes = Integer.parseInt(cpuTimesStrs[1]);

                // The count grows only if the last tap fell strictly inside today's bounds and the
                // count is below 2. A stored 1 from today becomes 2; a stored 2 from today, or any
                // count from another day, resets to 1. The timestamp is renewed either way.
                if (oldTime > DateUtils.getStartOfDay() && oldTime < DateUtils.getEndOfDay()
                        && cpuTimes < 2) {
                    //同一天
                    cpuTimes++;
                    ItemFactory.setCpuTimes(System.currentTimeMillis() + "," + cpuTimes);
                } else {

                    //跨天 记第一次
                    ItemFactory.setCpuTimes(System.currentTimeMillis() + "," + 1);
                }
            } else {

                ItemFactory.setCpuTimes(System.currentTimeMillis() + "," + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the counter update failed, since that exception is caught above.
        QuaviRixBar.getInstance().refresh(context);
    }

}
