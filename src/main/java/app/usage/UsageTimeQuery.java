/*
 * Asks the app manager module, through DelegateHub with a fixed module name and code 1, for a time
 * stored for the given package name, and returns it as a long.
 */
package app.usage;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateHub;

import com.smart.applock.utils.Logger2;

/**
 * 通过应用管理模块查询应用时间
 */
public class UsageTimeQuery {

    /** 返回查询到的时间戳，无记录或查询失败时返回 -1 */
    public static long queryUsageTime(String packageName) {
        Bundle args = new Bundle();
        args.putString("pkgName", packageName);
        try {
            Bundle result = DelegateHub.getInstance().call(
                "com.clean.earth.module.appmgr",
                1,
                args
            );
            // A null reply, or a reply without a "time" key, falls through to -1. That is the same
            // value returned when the call throws, so callers cannot tell the two apart.
            if (result != null && result.containsKey("time")) {
                return result.getLong("time");
            }
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) Logger2.logException(e);
        }
        return -1;
    }
}
