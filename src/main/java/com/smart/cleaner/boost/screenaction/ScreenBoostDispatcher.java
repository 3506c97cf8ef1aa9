/*
 * Routes module event type 200 to the auto-boost scheduler: command 1 schedules a boost and
 * command 2 finishes it, while any other type or command is ignored.
 */
package com.smart.cleaner.boost.screenaction;

import com.smart.cleaner.boost.autoboost.AutoBoostScheduler;

public class ScreenBoostDispatcher {

    public static void dispatch(int eventType, int eventCommand) {
        if (eventType == 200) {
            if (eventCommand == 1) {
                AutoBoostScheduler.getInstance().scheduleAutoBoost();
            } else if (eventCommand == 2) {
                AutoBoostScheduler.getInstance().finishAutoBoost();
            }
        }
    }
}
