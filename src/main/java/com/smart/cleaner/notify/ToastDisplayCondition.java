/*
 * Gates tip dialogs: a subclass reports whether its common condition holds and supplies the
 * TipDialogAction list to try. canShow tries the actions in order and stops at the first whose
 * tryShow succeeds. It returns false when one was shown and true otherwise, including when the
 * condition fails, so tryShowAll inverts it to mean "a dialog was shown".
 */
package com.smart.cleaner.notify;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.action.TipDialogAction;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public abstract class ToastDisplayCondition {

    public static int currentHour() {
        // Hour from 0 to 23 in the device's default time zone.
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public boolean canShow() {
        // When the common condition fails, no action is tried and canShow returns true.
        boolean pass = this.isCommonConditionMet();
        if (pass) {
            List<TipDialogAction> actionList = this.getCommonConditions();
            if (DebugFlag.isEnabled()) {
                Log.e("ToastDialog", this + ":statisfy common condication:" + actionList.size());
            }
            Iterator iterator = actionList.iterator();

            while(iterator.hasNext()) {
                TipDialogAction action = (TipDialogAction)iterator.next();
                // The first action that shows ends the loop, so later actions in the list are
                // never tried.
                if (action.tryShow()) {
                    return false;
                }
                if (DebugFlag.isEnabled()) {
                    Log.e("ToastDialog", this + ":statisfy common condication: continue");
                }
            }
        }

        return true;
    }

    public abstract boolean isCommonConditionMet();

    public abstract List<TipDialogAction> getCommonConditions();

    /**
     * Tries every tip dialog in turn; true when one of them was shown.
     */
    public boolean tryShowAll() {
        return !canShow();
    }

}
