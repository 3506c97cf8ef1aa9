/*
 * Size gate for the system-cache notification: isSatisfied returns true only when the log junk
 * size in megabytes reaches the system-cache limit, which is read through AppCacheNotifyConfig's
 * instance.
 */
package com.smart.cleaner.notify.cache.push;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import module.client.JunkSizeClient;
import app.permission2.PermissionNode;

public class SystemCachePushFilter extends NegatedCondition {

    public SystemCachePushFilter(PermissionNode node) {
        super(node);
    }

    @Override
    public boolean isSatisfied() {
        // Bytes become whole megabytes, truncated to int and then widened back to long for the
        // comparison.
        long logSize = (int) (JunkSizeClient.getLogJunkSize() / 1048576);
        int sizelimit = AppCacheNotifyConfig.getInstance().getSystemCacheSizeLimit();
        // 超过指定值才会触发通知
        if (logSize < sizelimit) {
            if (DebugFlag.isEnabled()) {
                Log.e("ABaseNotifyPush", "不满足系统缓存300M的条件 当前的系统缓存为:" + logSize + "服务器端值为：" + sizelimit);
            }
            return false;
        }
        if (DebugFlag.isEnabled()) {
            Log.e("ABaseNotifyPush", "系统缓存值 为:" + logSize + "服务器端值为：" + sizelimit);
        }
        return true;
    }
}
