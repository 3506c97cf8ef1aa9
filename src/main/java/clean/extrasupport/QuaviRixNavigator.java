/*
 * Static entry points for the quick notification bar. One launches QuaviRixBarActivity, two
 * schedule alarms through AlarmScheduler and AlarmHelper, and the rest read or refresh the shared
 * QuaviRixBar instance.
 */
package clean.extrasupport;

import android.content.Context;

import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.notify.quick.QuaviRixBarActivity;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.notify.task.AlarmScheduler;
import com.smart.cleaner.util.ActivityUtil;

/**
 * 快捷通知栏导航与统计
 */
public class QuaviRixNavigator {

    /** 打开快捷通知栏页 */
    public static void openQuaviRix(Context context, String selectPath) {
        ActivityUtil.startPage(context, QuaviRixBarActivity.class, selectPath, MainActivity.class.getName());
    }

    /** 启动通知任务 */
    public static void startNotifyTask(Context context) {
        AlarmScheduler.resetAlarm(context);
    }

    /** 是否正在显示 */
    public static boolean isQuaviRixRunning() {
        // Returns whatever isBarEnabled returns.
        return QuaviRixBarActivity.isBarEnabled();
    }

    /** 启动快捷通知任务 */
    public static void startQuaviRixTask(Context context) {
        AlarmHelper.scheduleAlarmDelayed(context);
    }

    /** 获取当前展示数量 */
    public static int getQuaviRixCount() {
        // reloadItems is called twice, once for the null check and once for the size; a null list
        // gives 0.
        if (QuaviRixBar.getInstance().reloadItems() != null) {
            return QuaviRixBar.getInstance().reloadItems().size();
        }
        return 0;
    }

    /** 清空通知栏 */
    public static void clearQuaviRix(Context context) {
        // Clearing goes through refresh with the given context on the shared bar instance.
        QuaviRixBar.getInstance().refresh(context);
    }

    /** 最大显示条目数 */
    public static int getQuaviRixLimit() {
        // Fixed limit of 6, returned on every call.
        return 6;
    }
}
