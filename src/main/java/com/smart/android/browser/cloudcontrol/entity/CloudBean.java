/*
 * Holds a list of CloudParamBean entries; the setter stores the list reference as given, and the
 * getter returns null if it was never set.
 */
package com.smart.android.browser.cloudcontrol.entity;

import java.util.List;

public class CloudBean {
    private List<CloudParamBean> parameters;

    public List<CloudParamBean> getParameters() {
        return parameters;
    }

    public void setParameters(List<CloudParamBean> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "CloudBean{" +
                "parameters=" + parameters +
                '}';
    }
}
