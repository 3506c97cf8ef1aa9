package com.smart.cleaner.base.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Base of the classes that talk to the app's server. The server address is a setting, not code:
 * the system property "cleaner.server.url", else the "base_url" value of the "server_config"
 * preferences, else a local address (http://127.0.0.1:8080/). "clean_base_url" and
 * "report_path" may name a separate clean-data server and the report path.
 */
public abstract class AbstractReportTask {

    public static final String PREFS = "server_config";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_CLEAN_BASE_URL = "clean_base_url";
    public static final String KEY_REPORT_PATH = "report_path";
    public static final String PROPERTY_BASE_URL = "cleaner.server.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    public static final String DEFAULT_REPORT_PATH = "report";

    private Object lastResult;

    protected AbstractReportTask() {
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /** The configured server address, always ending with '/'. */
    public static String getServerBaseUrl() {
        String url = System.getProperty(PROPERTY_BASE_URL);
        if (url == null || url.isEmpty()) {
            SharedPreferences sp = prefs();
            url = sp == null ? null : sp.getString(KEY_BASE_URL, null);
        }
        if (url == null || url.isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        return withSlash(url);
    }

    /** The server addresses to try, first one first. */
    public String[] getBaseUrls() {
        return new String[]{getServerBaseUrl()};
    }

    public String getBaseUrl() {
        return getBaseUrls()[0];
    }

    /** Addresses of the clean-data server; the main server unless set apart. */
    public String[] getCleanBaseUrl() {
        SharedPreferences sp = prefs();
        String url = sp == null ? null : sp.getString(KEY_CLEAN_BASE_URL, null);
        if (url == null || url.isEmpty()) {
            return getBaseUrls();
        }
        return new String[]{withSlash(url)};
    }

    /** The full address reports are posted to. */
    public String getUrl() {
        SharedPreferences sp = prefs();
        String path = sp == null ? null : sp.getString(KEY_REPORT_PATH, null);
        if (path == null || path.isEmpty()) {
            path = DEFAULT_REPORT_PATH;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        return getBaseUrl() + path;
    }

    /** Called with each result a subclass received; keeps it for {@link #getLastResult()}. */
    protected void onResult(Object result) {
        lastResult = result;
    }

    protected void handleResponse(Object response) {
        onResult(response);
    }

    public Object getLastResult() {
        return lastResult;
    }
}
