/*
 * Wraps a single PrivateBrowserBean as the top-level data object; the field stays null until the
 * setter runs, and toString prints the nested bean.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class PrivateDataBean {

    private PrivateBrowserBean privateBrowser;

    public PrivateBrowserBean getPrivateBrowser() {
        return privateBrowser;
    }

    public void setPrivateBrowser(PrivateBrowserBean privateBrowser) {
        this.privateBrowser = privateBrowser;
    }

    @Override
    public String toString() {
        return "PrivateDataBean{" +
                "privateBrowser=" + privateBrowser +
                '}';
    }
}
