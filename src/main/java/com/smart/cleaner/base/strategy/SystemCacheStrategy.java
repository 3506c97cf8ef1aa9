/*
 * Strategy that starts the system cache preload through SystemCacheService, passing on the target
 * it was given. execute itself never sets FINISH, so the state stays RUNNING unless code reached
 * through that target changes it. Any Throwable is caught and logged only in debug.
 */
package com.smart.cleaner.base.strategy;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.service.SystemCacheService;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

/**
 * Describe: 系统缓存文件 策略
 *
 */
public class SystemCacheStrategy extends NetStrategyBase {

    @Override
    public void execute(NetStrategyBase target) {
        try {
            SystemCacheService.startPreload(BaseApplication.getContext(), target);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logError(e);
            }
        }
    }
}
