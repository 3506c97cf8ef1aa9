/*
 * Describes the cloud switch pair for automatic cleaning: whether its entry is shown and whether
 * the feature runs. Both values arrive as strings in which "0" means on, and the helper methods
 * also treat a missing value as on.
 */
package com.smart.cleaner.setting.control.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CloudControlRubbishBean implements Serializable {


    @Expose
    public AutoClean autoClean;

    @Override
    public String toString() {
        return "CloudControlRubbishBean{" +
                "autoClean=" + autoClean +
                '}';
    }

    public static class AutoClean implements Serializable {

        /**
         * 是否显示入口  0 显示  1 不显示
         */
        @Expose
        public String displaySwitch;


        /**
         * 自动清理功能是否打开  0 打开  1 关闭
         */
        @Expose
        public String funcSwitch;


        /**
         * Null, empty or blank means shown (true). Otherwise only the exact string "0" gives true,
         * so "1", " 0" with spaces, or any other text gives false.
         */
        public boolean isDisplaySwitch() {
            if (displaySwitch == null || displaySwitch.trim().length() < 1)
                return true;
            return "0".equals(displaySwitch);
        }

        /**
         * Same rule as isDisplaySwitch: a blank value defaults to enabled, "0" enables, and
         * anything else disables.
         */
        public boolean isFuncSwitch() {
            if (funcSwitch == null || funcSwitch.trim().length() < 1)
                return true;
            return "0".equals(funcSwitch);
        }

        @Override
        public String toString() {
            return "AutoClean{" +
                    "displaySwitch='" + displaySwitch + '\'' +
                    ", funcSwitch='" + funcSwitch + '\'' +
                    '}';
        }
    }
}
