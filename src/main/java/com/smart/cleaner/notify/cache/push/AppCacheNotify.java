/*
 * Builds the app-cache junk notification together with the chain of rule nodes that gates it.
 * create wires, for type 10, a factory filter, a chain base, a daily type limit, a once-per-day
 * rule and a frequency rule, each wrapping the previous one. An AppCachePushFilter around them is
 * handed to the base push as its filter. After a successful push, the anonymous subclass updates
 * the once-per-day and daily-limit nodes so their later checks see this send.
 */
package com.smart.cleaner.notify.cache.push;

import android.text.SpannableString;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.rule.DailyTypeLimitCondition;
import com.smart.cleaner.notify.rule.FrequencyCondition;
import com.smart.cleaner.notify.rule.NotifyChainBase;
import com.smart.cleaner.notify.rule.ShowOncePerDayCondition;
import com.smart.cleaner.notify.factory.NotifyFactory;
import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.util.ResourceUtil;

import module.client.JunkSizeClient;
import app.permission2.PermissionNode;
import app.res.ids.ColorRes;
import app.res.ids.StringIds;

public class AppCacheNotify extends BaseNotifyPush {

    public static AppCacheNotify create(final PermissionNode root) {
        // The same type 10 must go to the factory and to every rule node to match this
        // notification; SystemCacheNotify builds the identical chain with 11.
        BaseCondition filter = NotifyFactory.create(10);
        NotifyChainBase last = new NotifyChainBase(filter, 10);
        // dailyLimit and oncePerDay are final locals so the anonymous subclass below can update
        // them after a push.
        final DailyTypeLimitCondition dailyLimit = new DailyTypeLimitCondition(last, 10);
        final ShowOncePerDayCondition oncePerDay = new ShowOncePerDayCondition(dailyLimit, 10);
        final FrequencyCondition frequency = new FrequencyCondition(oncePerDay, 10);
        final AppCachePushFilter curFilter = new AppCachePushFilter(frequency);
        return new AppCacheNotify(root, curFilter) {
            @Override
            public void onPushSuccess(NotificationModel model) {
                // The base handling runs first, and only then are the per-day markers updated, so
                // a push that never reaches onPushSuccess leaves both limits unchanged.
                super.onPushSuccess(model);
                oncePerDay.markShown();
                dailyLimit.recordSent();
            }
        };
    }

    private AppCacheNotify(PermissionNode root, PermissionNode filter) {
        super(root, filter);
    }

    @Override
    public NotificationModel buildModel() {
        // Integer division by 1048576 (1024 × 1024) gives whole megabytes, rounded down: 1,572,864
        // bytes shows as 1MB.
        long junkSize = JunkSizeClient.getSystemJunkSize() / 1048576L;
        NotificationModel model = new NotificationModel();


        String sizeText = ResourceUtil.getString(StringIds.notify_junk_app_cache_title, junkSize + "MB");
        // highlightMaskedText may return null, in which case the plain string becomes the title,
        // so a title is assigned either way.
        SpannableString spannableString = AppUtils.highlightMaskedText(sizeText, ColorRes.nc_text_red_color);
        if (spannableString != null) {
            model.mTitle = spannableString;
        } else {
            model.mTitle = sizeText;
        }
        model.mTickerTitle = model.mTitle;
        model.mRightButtonText = ResourceUtil.getStringOrEmpty(StringIds.notify_junk_system_cache_button);
        model.mNotifyId = 104;
        // The pending-intent request code reuses notify id 104.
        model.mPendingIntentRequestCode = model.mNotifyId;
        model.mReportType = "18";
        // The report value is the same megabyte count shown in the title.
        model.mReportValue = "" + junkSize;

        return model;
    }
}
