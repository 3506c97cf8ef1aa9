/*
 * Serializable holder for pop-up window settings in three separate sections: the status of an
 * authorize button; a gp section of counts, sizes and a frequency; and a one-key speed section
 * with three tip texts and two timing values. There is no parsing code here; the public fields are
 * set from outside, and any section may be null. The toString methods only format the values for
 * logging.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;

public class CloudControlPopWindowBean implements Serializable {


    public PopWindowAuthorizeBean authorizeButton;
    public PopWindowGPBean gp;
    public PopWindowOneKeySpeedBean oneKeySpeed;

    @Override
    public String toString() {
        return "CloudControlPopWindowBean{" +
                "authorizeButton=" + authorizeButton +
                ", gp=" + gp +
                ", oneKeySpeed=" + oneKeySpeed +
                '}';
    }

    /**
     * closeTime and intervalTime are plain ints, so an unset value reads as 0. Their units are not
     * fixed in this class.
     */
    public static class PopWindowOneKeySpeedBean implements Serializable {
        public String tipOne;
        public String tipTwo;
        public String tipThree;
        public int closeTime;
        public int intervalTime;

        @Override
        public String toString() {
            return "PopWindowOneKeySpeedBean{" +
                    "tipOne='" + tipOne + '\'' +
                    ", tipTwo='" + tipTwo + '\'' +
                    ", tipThree='" + tipThree + '\'' +
                    ", closeTime='" + closeTime + '\'' +
                    ", intervalTime='" + intervalTime + '\'' +
                    '}';
        }
    }

    /**
     * All numbers are ints that default to 0 when unset. filterLan is kept as a raw string; no
     * splitting or matching is done here.
     */
    public static class PopWindowGPBean implements Serializable {
        public int times;
        public int freeSizeAll;
        public int freeSize;
        public int frequency;
        public String filterLan;

        @Override
        public String toString() {
            return "PopWindowGPBean{" +
                    "times=" + times +
                    ", freeSizeAll=" + freeSizeAll +
                    ", freeSize=" + freeSize +
                    ", frequency=" + frequency +
                    ", filterLan='" + filterLan + '\'' +
                    '}';
        }
    }

    /**
     * The button status is a raw string with no helper to interpret it.
     */
    public static class PopWindowAuthorizeBean implements Serializable {
        public String buttonStatus;

        @Override
        public String toString() {
            return "PopWindowAuthorizeBean{" +
                    "buttonStatus='" + buttonStatus + '\'' +
                    '}';
        }
    }
}
