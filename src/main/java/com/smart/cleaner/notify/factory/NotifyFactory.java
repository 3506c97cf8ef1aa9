/*
 * Builds the notification condition chain for a given source and returns its outermost condition.
 */
package com.smart.cleaner.notify.factory;

import com.smart.cleaner.notify.condition.BaseCondition;
import com.smart.cleaner.notify.condition.common.DailyMaxCountCondition;
import com.smart.cleaner.notify.condition.common.GlobalSwitchCondition;
import com.smart.cleaner.notify.condition.common.IntervalCondition;
import com.smart.cleaner.notify.condition.common.PhoningFullScreenCondition;
import com.smart.cleaner.notify.condition.common.TimeWindowCondition;

public class NotifyFactory {

    public static BaseCondition create(int from) {
        // Each condition is built with the one created just before it, so TimeWindowCondition
        // wraps IntervalCondition, then PhoningFullScreenCondition, DailyMaxCountCondition and
        // GlobalSwitchCondition. GlobalSwitchCondition gets a null handler and is the only one
        // given from.
        GlobalSwitchCondition globalSwitch = new GlobalSwitchCondition(null, from);
        DailyMaxCountCondition dailyMaxCount = new DailyMaxCountCondition(globalSwitch);
        PhoningFullScreenCondition phoningFullScreen = new PhoningFullScreenCondition(dailyMaxCount);
        IntervalCondition interval = new IntervalCondition(phoningFullScreen);
        return new TimeWindowCondition(interval);
    }

}
