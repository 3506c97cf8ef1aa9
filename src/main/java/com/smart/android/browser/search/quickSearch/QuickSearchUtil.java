/*
 * Static helpers that decide whether text can be searched and turn it into a browser URL. Text
 * that parses as a java.net.URL is returned unchanged; anything else is encoded as UTF-8 into a
 * search query. dp2px converts dp using the application's display density.
 */
package com.smart.android.browser.search.quickSearch;

import android.content.res.Resources;

import com.smart.android.browser.Browser;

import java.net.URL;
import java.net.URLEncoder;

public class QuickSearchUtil {

    public static boolean isURL(String str){
        if(str == null || str.trim().isEmpty()){
            return false;
        }
        try{
            new URL(str);
            return true;
        }catch(Exception e){
            return false;
        }
    }

    /**
     * Accepts only non-URL text of 1 to 256 characters. Whitespace-only text passes, since only
     * isURL trims.
     */
    public static boolean canSearch(String str){
        if(isURL(str)){
            return false;
        }
        return str != null && !str.isEmpty() && str.length() <= 256;
    }

    public static int dp2px(int dp) {
        Resources resources = Browser.getInstance().getResources();
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 62 dp at density 2.625 gives
        // 162.75 + 0.5, which truncates to 163.
        return (int) (dp * scale + 0.5f);
    }

    public static String getDuckUrl(String copyStr){
        if(isURL(copyStr)){
            return copyStr;
        }
        String result = null;
        try {
            result = URLEncoder.encode(copyStr,"UTF-8");
        } catch (Exception ignored) {
        }
        return "https://duckduckgo.com/?q=" + (result != null ? result : copyStr);
    }

    public static String getURLByCopyStr(String copyStr){
        if(isURL(copyStr)){
            return copyStr;
        }
        String result = null;
        try {
            result = URLEncoder.encode(copyStr,"UTF-8");
        } catch (Exception ignored) {
        }
        // If encoding throws, the raw text is used instead.
        String str = result != null ? result : copyStr;
        // The same encoded text fills both q and oq; for example "a b" becomes "a+b" in each.
        str = "https://www.google.com/search?q=" + str + "&oq=" + str;
        return str;
    }
}
