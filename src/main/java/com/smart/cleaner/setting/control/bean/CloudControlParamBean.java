/*
 * Carries a list of string key-value maps plus an mcc string as a serializable parameter object.
 * The constructor stores the list reference it is given, and mcc stays null until it is assigned.
 */
package com.smart.cleaner.setting.control.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CloudControlParamBean implements Serializable {

    public List<Map<String, String>> parameters;
    public String mcc;

    public CloudControlParamBean(List<Map<String, String>> mParameters) {
        this.parameters = mParameters;
    }

    @Override
    public String toString() {
        return "CloudControlParamBean{" +
                "parameters=" + parameters +
                ",mcc=" + mcc +
                '}';
    }
}
