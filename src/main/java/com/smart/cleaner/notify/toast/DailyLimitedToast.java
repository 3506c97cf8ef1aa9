/*
 * Base for toasts limited to one showing per calendar day. onShown stamps the boost show time, and
 * isAvailable refuses while that stamp lies inside today. All subclasses share this one stamp, so
 * showing any of them blocks the others until the next day.
 */
package com.smart.cleaner.notify.toast;

import android.util.Log;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;

public abstract class DailyLimitedToast extends BaseToastNotifier {

    @Override
    public void onShown() {
        super.onShown();
        ToastPreferences.getInstance().setBoostShowTime(System.currentTimeMillis());
    }

    @Override
    public boolean isAvailable() {
        //每天弹出一次
        long time = ToastPreferences.getInstance().getBoostShowTime();
        if (time> DateUtils.getTodayStart()&&time< DateUtils.getTodayEnd()){
            if (DebugFlag.isEnabled()) {
                Log.e("TipDialog", "加速今天已经弹过此条");
            }
            return false;
        }
        return true;
    }
}
