/*
 * Process scan options: group-wide keep levels (default on) and an optional extra filter (default
 * off).
 */
package com.smart.cleaner.boost.scan;

/**
 * 进程管理任务配置
 */
public class ProcessTaskConfig extends TaskConfig {
    /**
     * 指定本次是否需要对所有整组进程同时标记提示
     */
    public boolean unifyPriority = true;

    public boolean withExtraFilter = false;
}
