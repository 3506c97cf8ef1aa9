/*
 * Holds one residual section with a single display time string. Its toString labels the output
 * CloudControlDisplayBean rather than this class's name, so log lines from the two classes share a
 * prefix.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class CloudControlMobAdBean implements Serializable {
    public CloudControlMobAdBean.DisplayResidualBean residual;

    @Override
    public String toString() {
        return "CloudControlDisplayBean{" +
                "residual=" + residual +
                '}';
    }

    public static class DisplayResidualBean implements Serializable {
        public String displayTime; //开机未使用时间

        @Override
        public String toString() {
            return "DisplayResidualBean{" +
                    "displayTime='" + displayTime + '\'' +
                    '}';
        }
    }
}
