/*
 * Size gate for the app-cache notification: it wraps the next rule node, and isSatisfied returns
 * true only when the current junk size in megabytes reaches the cloud app-cache limit.
 */
package com.smart.cleaner.notify.cache.push;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.rule.NegatedCondition;

import module.client.JunkSizeClient;
import app.permission2.PermissionNode;

public class AppCachePushFilter extends NegatedCondition {

    public AppCachePushFilter(PermissionNode node) {
        super(node);
    }

    @Override
    public boolean isSatisfied() {
        // Converts bytes to whole megabytes, rounded down, then narrows the result to int.
        int logSize = (int) (JunkSizeClient.getSystemJunkSize() / 1048576);
        int sizelimit = AppCacheNotifyConfig.getInstance().getAppCacheSizeLimit();
        // 超过指定值才会触发通知
        if (logSize < sizelimit) {
            if (DebugFlag.isEnabled()) {
                Log.e("ABaseNotifyPush", "不满足APp缓存超过200M的条件>>>"
                        + ("app 缓存值为:" + logSize + "服务器端值为：" + sizelimit));
            }
            return false;
        }
        if (DebugFlag.isEnabled()) {
            Log.e("ABaseNotifyPush", "app缓存值为:" + logSize + "服务器端值为：" + sizelimit);
        }
        return true;
    }
}
