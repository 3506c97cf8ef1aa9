/*
 * Launches CPUCheckActivity with the CPU temperature read from CpuCoolState at call time.
 * openCpuCheck reports the caller's path and entry, while openCpuCheckDefault uses the fixed codes
 * "1002" and "1"; both pass MainActivity's name.
 */
package clean.extrasupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.cpu.CPUCheckActivity;
import com.smart.cleaner.cpu.manager.CpuCoolState;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityUtil;

/**
 * CPU降温导航
 */
public class CpuCheckNavigator {

    /** 打开CPU降温页 */
    public static void openCpuCheck(Activity activity, String selectPath, String entry) {
        Intent intent = new Intent(activity, CPUCheckActivity.class);
        // The temperature is sampled once here, so the page receives the value from launch time,
        // not a live reading.
        intent.putExtra("cpu_temp", CpuCoolState.getCpuTemperature());
        ActivityUtil.startIntentWithReport(activity, intent,
                CPUCheckActivity.class.getName(), selectPath, entry, MainActivity.class.getName());
    }

    /** 打开CPU降温页（默认入口） */
    public static void openCpuCheckDefault(Context context) {
        Intent intent = new Intent(context, CPUCheckActivity.class);
        intent.putExtra("cpu_temp", CpuCoolState.getCpuTemperature());
        ActivityUtil.startIntentWithReport(context, intent,
                CPUCheckActivity.class.getName(), "1002", "1", MainActivity.class.getName());
    }
}
