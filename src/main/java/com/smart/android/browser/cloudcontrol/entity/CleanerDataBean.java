/*
 * Wraps a single CleanerBrowserBean; its accessors, named getPrivateBrowser and setPrivateBrowser,
 * read and write the cleanerBrowser field, and toString prints that nested bean.
 */
package com.smart.android.browser.cloudcontrol.entity;

public class CleanerDataBean {

    private CleanerBrowserBean cleanerBrowser;

    public CleanerBrowserBean getPrivateBrowser() {
        return cleanerBrowser;
    }

    public void setPrivateBrowser(CleanerBrowserBean cleanerBrowser) {
        this.cleanerBrowser = cleanerBrowser;
    }

    @Override
    public String toString() {
        return "PrivateDataBean{" +
                "privateBrowser=" + cleanerBrowser +
                '}';
    }
}
