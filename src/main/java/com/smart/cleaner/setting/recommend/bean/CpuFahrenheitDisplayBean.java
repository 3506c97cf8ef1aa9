/*
 * Marker subtype that adds no fields; its constructor only runs the parent's.
 */
package com.smart.cleaner.setting.recommend.bean;

public class CpuFahrenheitDisplayBean extends RecommendDisplayBean {

    public CpuFahrenheitDisplayBean() {
        super();
    }

}
