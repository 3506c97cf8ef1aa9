/*
 * Removes three named JavaScript interfaces from a WebView. Each removal has its own try, so a
 * failure on one is printed and the remaining removals still run.
 */
package com.smart.cleaner.util;

import android.webkit.WebView;

/**
 * WebView related util
 * 
 */
public class WebViewUtil {
    /**
     * Remove the searchBoxJavaBridge_ and accessibility JavaScript interfaces
     */
    public static void removeJavascriptInterfaces(WebView wv) {
        try {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wv.removeJavascriptInterface("accessibility");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wv.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
