/*
 * Holds cleaning authorization rules: a duration, a failure limit and a size threshold in MB. It
 * adds a factory that fills fallback values and a method that converts the threshold to bytes.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class CloudControlCleaningRulesBean implements Serializable {
    /**
     * Starts as an Authorization with all fields zero, not the createDefualtAuthorization values;
     * a caller wanting those defaults must assign the factory result.
     */
    public Authorization authorization = new Authorization();

    @Override
    public String toString() {
        return "CloudControlCleaningRulesBean{" +
                "authorization=" + authorization +
                '}';
    }


    public static class Authorization implements Serializable {
        private static final int defualtFailureTimes = 5;
        /**
         * Public, unlike the other two defaults; 15 * 1000 is computed as int and widened, giving
         * 15000.
         */
        public static final long defualtLongestTime = 15 * 1000;
        private static final int defualtSizeThreshold = 100;

        public long longestTime; //用户认授权时长，用于判定用户是否已经给与授权，
        public int failureTimes; //授权失败次数限制，如果用户授权失败达到此值，不再弹出对话框
        public int sizeThreshold; //触发提示的大小阈值 单位为MB

        public static Authorization createDefualtAuthorization(){

            Authorization authorization =new Authorization();
            authorization.failureTimes = defualtFailureTimes;
            authorization.longestTime =   defualtLongestTime;
            authorization.sizeThreshold = defualtSizeThreshold;
          return authorization;

        }

          /**
           * The 1024L makes the whole product long, so 100 MB gives 104857600 bytes and thresholds
           * of 2048 MB and above do not wrap as pure int arithmetic would.
           */
          public long  sizeThresholdToByte(){
              return sizeThreshold * 1024L*1024;
            }

        @Override
        public String toString() {
            return "Authorization{" +
                    "longestTime=" + longestTime +
                    ", failureTimes=" + failureTimes +
                    ", sizeThreshold=" + sizeThreshold +
                    '}';
        }
    }

}
