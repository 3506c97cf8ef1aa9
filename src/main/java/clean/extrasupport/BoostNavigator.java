/*
 * Builds intents for BoostActivity and AbnormalAppActivity and starts them through
 * ActivityUtil.startIntentWithReport. Each launch passes the caller's path and entry plus
 * MainActivity's name. The class also exposes the action string used for one-key boost.
 */
package clean.extrasupport;

import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.boost.AbnormalAppActivity;
import com.smart.cleaner.boost.BoostActivity;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityUtil;

/**
 * 内存加速导航
 */
public class BoostNavigator {

    /** 打开内存加速页 */
    public static void openBoost(Context context, String selectPath, String entry, int memPre) {
        Intent intent = new Intent(context, BoostActivity.class);
        // mem_pre travels as a String: memPre 35 becomes "35". Reading it with getIntExtra would
        // return the default rather than 35.
        intent.putExtra("mem_pre", String.valueOf(memPre));
        ActivityUtil.startIntentWithReport(context, intent,
                BoostActivity.class.getName(), selectPath, entry, MainActivity.class.getName());
    }

    /** 打开内存加速页（mem_pre 为 10） */
    public static void openBoostDefault(Context context, String selectPath, String entry) {
        Intent intent = new Intent(context, BoostActivity.class);
        // Same as openBoost with memPre fixed at 10, which sends "10".
        intent.putExtra("mem_pre", String.valueOf(10));
        ActivityUtil.startIntentWithReport(context, intent,
                BoostActivity.class.getName(), selectPath, entry, MainActivity.class.getName());
    }

    /** 打开异常应用优化 */
    public static void openAbnormalApp(Context context, String selectPath, String entry) {
        ActivityUtil.startIntentWithReport(context, new Intent(context, AbnormalAppActivity.class),
                AbnormalAppActivity.class.getName(), selectPath, entry, MainActivity.class.getName());
    }

    /** 获取一键加速广播 action */
    public static String getOneKeyBoostAction() {
        // Constant string; senders and receivers of this action must use the same value.
        return "action_one_key_boost";
    }
}
