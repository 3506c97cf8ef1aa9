/*
 * Builds the chain of push conditions that decides which notification push may show.
 * getPushCondition takes the tag order from getSortOrder, which prefers the cloud-controlled sort1
 * string and otherwise uses a built-in order. It returns null outside 9:00 to 23:59, as read by
 * currentHour. When QuietHours says a reset is due, it clears the CPU extra show time and sets the
 * push level from the click count. It then turns each tag into a condition through
 * createCondition, hands each one the condition built before it, and returns the last one built.
 */
package com.smart.cleaner.notify;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.push.appunused.AppLongTimeNotify;
import com.smart.cleaner.notify.battery.BatteryNotify;
import com.smart.cleaner.notify.cpu.CpuNotifyConfigManager;
import com.smart.cleaner.notify.cpu.CpuOverTemperatureNotifyPush;
import com.smart.cleaner.notify.cpu.CpuUnusedNotifyPush;
import com.smart.cleaner.notify.cache.push.AppCacheNotify;
import com.smart.cleaner.notify.cache.push.SystemCacheNotify;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotification;
import com.smart.cleaner.notify.ram.insufficient.RamInsufficientNotify;
import com.smart.cleaner.notify.ram.unused.LongTimeUnusedRamNotify;
import com.smart.cleaner.notify.condition.ActivityCondition;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;
import com.smart.cleaner.notify.push.antivirus.AntivirusUnuseNotification;
import com.smart.cleaner.notify.reminder.QuietHours;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.StringUtils;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 消息推送选择器，按排序依次构建 Push 条件链
 *
 */
public class PushSelector {

    /**
     * Static list shared by every call; getPushCondition clears it before building each chain.
     */
    private static List<ActivityCondition> pushList = new ArrayList<>();


    /**
     * 获取Push条件链
     *
     * @return 可能为空
     */
    public static ActivityCondition getPushCondition() {
        // Read before the sort order so the debug log shows the hour even when no order is found.
        int hour = currentHour();
        if (DebugFlag.isEnabled()) {
            Logger2.logFormat(BaseNotifyPush.TAG, "getPushList hour = %s", hour);
        }

        //获取云控排序
        String[] sort = getSortOrder();
        // A null or empty order means there is no chain to build; this is checked before the hour
        // window.
        if (sort == null || sort.length == 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.logFormat(BaseNotifyPush.TAG, "getPushList sort2 = null");
            }
            return null;
        }

        //仅在9点到23点之间推送
        if (hour > 23 || hour < 9) {
            // HOUR_OF_DAY runs 0 to 23, so 8:59 gives 8 and returns null, while 9:00 through 23:59
            // pass.
            return null;
        }

        // Both values are read once, before the reset below changes any record.
        int mThreshold = NotifyParamConfigManager.getInstance().getClickThreshold();
        int mClickCount = CpuNotifyConfigManager.getInstance().getClickCount();

        //满足条件时重置记录并调整推送档位
        if (QuietHours.shouldReset(CpuNotifyConfigManager.getInstance().getRecordTime())) {
            // Zeroes the CPU extra show time, the record that ShowOncePerDayCondition type 9 reads
            // and writes, so a due reset starts that record afresh.
            CpuNotifyConfigManager.getInstance().setExtraShowTime(0);
            if (QuietHours.isActive(CpuNotifyConfigManager.getInstance().getRecordTime())) {
                // The comparison is inclusive: with a threshold of 3, a click count of 3 sets the
                // low level and 4 sets the high level.
                if (mClickCount <= mThreshold) {
                    NotifyParamConfigManager.getInstance().setLevel(NotifyParamConfigManager.getInstance().getLowLevel());
                } else {
                    NotifyParamConfigManager.getInstance().setLevel(NotifyParamConfigManager.getInstance().getHighLevel());
                }
            } else {
                // A reset that is due outside the active quiet window always restores the default
                // level, whatever the click count.
                NotifyParamConfigManager.getInstance().setLevel(NotifyParamConfigManager.getInstance().getDefaultLevel());
            }
        }
        pushList.clear();

        ActivityCondition activityCondition = null;
        // Each tag's condition receives the newest non-null condition; unknown tags and null
        // results leave it unchanged. For "t3,zz,t4", LongUnusedNotification is built from null,
        // zz is skipped, RamInsufficientNotify is built from the LongUnusedNotification, and
        // RamInsufficientNotify is returned.
        for (String s : sort) {
            ActivityCondition temp = createCondition(s, activityCondition);
            if (temp != null) {
                activityCondition = temp;
            }
        }

        // Null when no tag produced a condition.
        return activityCondition;
    }

    /**
     * Maps one tag to its factory with an exact, case-sensitive String switch, so " t4" with a
     * space is unknown unless splitString strips it. t8 and t9 both build AppLongTimeNotify, and
     * t10 and t11 both build CpuUnusedNotifyPush, so an order that lists both tags adds two nodes
     * of the same kind.
     */
    private static ActivityCondition createCondition(String tag, ActivityCondition activityCondition) {
        ActivityCondition condition = null;

        switch (tag) {
            case "t4":
                condition = RamInsufficientNotify.create(activityCondition);
                break;
            case "t3":
                condition = LongUnusedNotification.create(activityCondition);
                break;
            case "t8":
                condition = AppLongTimeNotify.create(activityCondition);
                break;
            case "t9":
                condition = AppLongTimeNotify.create(activityCondition);
                break;
            case "t10":
                condition = CpuUnusedNotifyPush.create(activityCondition);
                break;
            case "t11":
                condition = CpuUnusedNotifyPush.create(activityCondition);
                break;
            case "t5":
                condition = LongTimeUnusedRamNotify.create(activityCondition);
                break;
            case "t12":
                condition = CpuOverTemperatureNotifyPush.create(activityCondition);
                break;
            case "t13":
                condition = SystemCacheNotify.create(activityCondition);
                break;
            case "t14":
                condition = AppCacheNotify.create(activityCondition);
                break;
            case "t15":
                condition = AntivirusUnuseNotification.create(activityCondition);
                break;
            case "t16":
                condition = BatteryNotify.create(activityCondition);
                break;
            default:
                break;
        }

        return condition;
    }

    /**
     * 获取当前小时数
     *
     * @return 当前时间的小时数
     */
    public static int currentHour() {
        // Calendar.getInstance uses the device's default time zone, so the push window follows
        // local time.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取排序
     *
     * @return 返回排序数组
     */
    public static String[] getSortOrder() {
        // The cloud order is used only when the bean, its common part and sort1 are all present
        // and sort1 is non-empty; in every other case the code falls through to the default order.
        if (null != CloudControlCache.getInstance().getNoticeBarBean() && null != CloudControlCache.getInstance().getNoticeBarBean().common) {
            CloudControlNoticeBarBean.NoticeBarCommonBean con = CloudControlCache.getInstance().getNoticeBarBean()
                    .common;

            if (null != con && !TextUtils.isEmpty(con.sort1)) {
                String temp = con.sort1;
                if (DebugFlag.isEnabled()) {
                    Logger2.log("ABaseNotifyPush", "有服务器端排序：" + temp);
                }
                if (!TextUtils.isEmpty(temp)) {
                    // Tags are split on commas, and their order becomes the order of the chain.
                    return StringUtils.splitString(temp, ",");
                }
            }
        }

        //无后台时使用默认排序
        if (DebugFlag.isEnabled()) {
            Logger2.log("ABaseNotifyPush", "未获取到服务器端排序：t11,t10,t14,t13,t3,t4,t15,t16,t5,t12,t8,t9");
        }
        // The default order names each of the twelve tags that createCondition handles, once each.
        return StringUtils.splitString("t11,t10,t14,t13,t3,t4,t15,t16,t5,t12,t8,t9", ",");
    }

}
