package com.smart.android.browser;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Telling typed urls from search words and turning either into a url to load.
 */
public final class UrlUtils {

    /** Search url; %s is the encoded query. */
    public static final String SEARCH_URL = "https://www.google.com/search?q=%s";

    /** The last query turned into a search url, shown again when the user edits a result page. */
    public static String sCurrentSearchKey = "";

    static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript|mcs-native):|(?:.*:.*@))(.*)");

    private static final Pattern SCHEME_PREFIX = Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]*):");

    private UrlUtils() {
    }

    /** True when the text is search words rather than an address. */
    public static boolean isSearch(String text) {
        if (text == null) {
            return true;
        }
        String t = text.trim();
        if (t.isEmpty() || t.contains(" ")) {
            return true;
        }
        if (ACCEPTED_URI_SCHEMA.matcher(t).matches()) {
            return false;
        }
        return !Patterns.WEB_URL.matcher(t).matches();
    }

    /** The search url of a query. */
    public static String filterBySearchEngine(Context context, String query) {
        if (query == null) {
            return null;
        }
        sCurrentSearchKey = query;
        try {
            return String.format(Locale.US, SEARCH_URL, URLEncoder.encode(query.trim(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return String.format(Locale.US, SEARCH_URL, query.trim());
        }
    }

    /** True when the url is one of our search result pages. */
    public static boolean filterUrlTitle(String url) {
        return url != null && url.startsWith(SEARCH_URL.substring(0, SEARCH_URL.indexOf("%s")));
    }

    /** A typed address made loadable: a scheme is added when it has none. */
    public static String smartUrlFilter(String url) {
        if (url == null) {
            return null;
        }
        String inUrl = url.trim();
        Matcher matcher = ACCEPTED_URI_SCHEMA.matcher(inUrl);
        if (matcher.matches()) {
            String scheme = matcher.group(1);
            String lcScheme = scheme.toLowerCase(Locale.US);
            if (!lcScheme.equals(scheme)) {
                inUrl = lcScheme + matcher.group(2);
            }
            return inUrl;
        }
        if (Patterns.WEB_URL.matcher(inUrl).matches()) {
            return URLUtil.guessUrl(inUrl);
        }
        return inUrl;
    }

    /** Lower-cases the scheme and mends "http:/x" forms. */
    public static String fixUrl(String inUrl) {
        if (inUrl == null) {
            return "";
        }
        int colon = inUrl.indexOf(':');
        boolean allLower = true;
        for (int index = 0; index < colon; index++) {
            char ch = inUrl.charAt(index);
            if (!Character.isLetter(ch)) {
                break;
            }
            allLower &= Character.isLowerCase(ch);
            if (index == colon - 1 && !allLower) {
                inUrl = inUrl.substring(0, colon).toLowerCase(Locale.US) + inUrl.substring(colon);
            }
        }
        if (inUrl.startsWith("http://") || inUrl.startsWith("https://")) {
            return inUrl;
        }
        if (inUrl.startsWith("http:") || inUrl.startsWith("https:")) {
            if (inUrl.startsWith("http:/") || inUrl.startsWith("https:/")) {
                inUrl = inUrl.replaceFirst("/", "//");
            } else {
                inUrl = inUrl.replaceFirst(":", "://");
            }
        }
        return inUrl;
    }

    /** The scheme of a url ("http:"), or null when it has none. */
    public static String getSchemePrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher m = SCHEME_PREFIX.matcher(url);
        return m.find() ? m.group(0) : null;
    }

}
