/*
 * A junk-cleanup tile for the quick bar, with its icon and title loaded from resources. Tapping it
 * shows the quick bar with code 21 and reports an analytics event. It then updates the
 * "time,count" click record kept by ItemFactory and refreshes the bar.
 */
package com.smart.cleaner.notify.quick.toggle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.res.color.DrawableRes;
import app.res.color.StringRes;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.notify.quick.bar.ItemFactory;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.bar.QuaviRixBridge;
import com.smart.cleaner.notify.quick.bean.NotifyTypeBean;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.util.ResourceUtil;

/**
 * Junk item click.
 */
public class CleanUpItem extends QuickItem {

    @Override
    public Bitmap getIcon() {
        return BitmapFactory.decodeResource(context.getResources(), DrawableRes.qnb_junk);
    }

    @Override
    public String getTitle() {
        return ResourceUtil.getStringOrEmpty(StringRes.qnb_clean_up);
    }

    @Override
    public void perform() {
        QuaviRixBridge.showQuickBar(21);
        FBPageEvent event;
        // The third event field depends on whether the item is enabled: "17" when enabled,
        // otherwise "2".
        event = new FBPageEvent("null", "5021", (this.enabled? "17": "2"), "2", ItemFactory.getRowTag(this));
        DataReporter.getInstance().report(event);
        // stored as "time,count": the count grows while the last click lies in the current range, else restarts at 1
        String junkTimes=ItemFactory.getJunkTimes();
        try{
            // A missing value, or one with no comma, starts a new record of the current time and a
            // count of 1.
            if(TextUtils.isEmpty(junkTimes)||!junkTimes.contains(",")){
                ItemFactory.setJunkTimes(System.currentTimeMillis()+",1");
            }else{
                // If either part fails to parse, the catch below leaves the stored record
                // unchanged, but the refresh still runs.
                String[] timeData=junkTimes.split(",");
                long time= Long.valueOf(timeData[0]);
                int times=Integer.parseInt(timeData[1]);
                // The count only reaches 2: "t,1" with t inside today becomes "now,2", while "t,2"
                // or any time outside today becomes "now,1".
                if(time> DateUtils.getTodayStart()&&time<DateUtils.getTodayEnd()&&times<2){
                    ItemFactory.setJunkTimes(System.currentTimeMillis()+","+(times+1));
                }else{
                    ItemFactory.setJunkTimes(System.currentTimeMillis()+",1");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        QuaviRixBar.getInstance().refresh(context);
    }

    @Override
    public int getId() {
        return NotifyTypeBean.TYPE_JUNK;
    }
}
