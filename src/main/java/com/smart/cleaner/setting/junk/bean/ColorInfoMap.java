/*
 * Holds lists of ScanColorInfoBean keyed by string, each bean pairing an integer minimum and
 * maximum with color strings; both classes only carry public fields and print them.
 */
package com.smart.cleaner.setting.junk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ColorInfoMap {
    public Map<String, List<ScanColorInfoBean>> colorChangeInfoMap;

    @Override
    public String toString() {
        // Prints the text null instead of throwing when the map was never assigned.
        return colorChangeInfoMap == null ? "null" : colorChangeInfoMap.toString();
    }

    /**
     * Only this nested bean is Serializable; the outer ColorInfoMap is not.
     */
    public static class ScanColorInfoBean implements Serializable {
        public int minValue; //最小值
        public int maxValue; //最大值

        public String colorCode; //格式#ff189dfo
        public String colorStart;
        public String colorEnd;

        @Override
        public String toString() {
            return "ScanColorInfoBean{" +
                    "minValue=" + minValue +
                    ", maxValue=" + maxValue +
                    ", colorCode='" + colorCode + '\'' +
                    ", colorStart='" + colorStart + '\'' +
                    ", colorEnd='" + colorEnd + '\'' +
                    '}';
        }
    }
}
