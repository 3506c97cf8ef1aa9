package com.smart.android.browser.cloudcontrol;

/**
 * Type names sent in the request's type field, plus the endpoint used for both fetches (a path under
 * the app's server setting, AbstractReportTask.getServerBaseUrl()).
 */
public class CloudControlURL {
    public static final String PRIVATE_BROWSER = "privateBrowser";
    public static final String CLEANER_BROWSER = "cleanerBrowser";
    public static final String CLOUD_URL = "api/v1/browser/clouds";
}
