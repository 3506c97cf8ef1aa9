/*
 * Carries the auto-acceleration settings as one nested section of three string fields. The numbers
 * and units noted on each field therefore arrive as text and must be parsed by whoever uses them,
 * and toString prints the section for logging with each value wrapped in single quotes.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

/**
 * 加速相关配置
 */
public class CloudControlAutoAccelerationBean implements Serializable {
    public ConditionForAcceleration conditionForAcceleration;

    @Override
    public String toString() {
        return "CloudControlAutoAccelerationBean{" +
                "conditionForAcceleration=" + conditionForAcceleration +
                '}';
    }

    public static class ConditionForAcceleration implements Serializable {
        public String timeout;//开启自动加速，在毫无操作不同应用切换的情况下，通过此字段值来决定后台运行的超时判定时长（单位为分钟）
        public String memoryThreshold;//开启自动加速，触发通知栏的阈值（剩余内存占比）
        public String toastPeriod;//开启自动加速，toast提示的周期（单位为分钟）

        @Override
        public String toString() {
            return "ConditionForAcceleration{" +
                    "timeout='" + timeout + '\'' +
                    ", memoryThreshold='" + memoryThreshold + '\'' +
                    ", toastPeriod='" + toastPeriod + '\'' +
                    '}';
        }
    }
}
