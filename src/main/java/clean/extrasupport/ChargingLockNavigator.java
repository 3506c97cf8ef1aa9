/*
 * Opens ChargingLockOpenedActivity after sending an analytics report with a fixed code and an
 * empty value. The caller's path and entry go to startIntentWithReport without a main-page name.
 */
package clean.extrasupport;

import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.screenlock.analytics.ScreenLockAnalytics;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenActivity;
import com.smart.cleaner.screenlock.ui.ChargingLockOpenedActivity;
import com.smart.cleaner.util.ActivityUtil;

/**
 * 充电锁导航
 */
public class ChargingLockNavigator {

    /** 打开充电锁页 */
    public static void openChargingLock(Context context, String selectPath, String entry) {
        Intent intent = new Intent(context, ChargingLockOpenedActivity.class);
        // The report is sent before the launch, so it is already recorded if the start call fails.
        ScreenLockAnalytics.report("1002", "");
        ActivityUtil.startIntentWithReport(context, intent,
                ChargingLockOpenedActivity.class.getName(), selectPath, entry);
    }
}
