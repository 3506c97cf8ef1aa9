/*
 * Parses an address with one regular expression into scheme, user info, host, port and path, then
 * fills in defaults: scheme http, a port chosen by scheme, and path "/". toString rebuilds the
 * address and writes the port only when it differs from the scheme's default.
 */
package com.smart.android.browser;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web address split into scheme, authority, host, port and path; missing parts get the http
 * defaults.
 */
public class WebAddress {

    private static final Pattern ADDRESS = Pattern.compile(
            "(?:(http|https|file)://)?(?:([-A-Za-z0-9$_.+!*'(),;?&=]+(?::[-A-Za-z0-9$_.+!*'(),;?&=]+)?)@)?"
                    + "([a-zA-Z0-9\\u00a0-\\ufffe%_\\-][a-zA-Z0-9\\u00a0-\\ufffe%_\\.\\-]*|\\[[0-9a-fA-F:\\.]+\\])?"
                    + "(?::([0-9]*))?(/?[^#]*)?.*", Pattern.CASE_INSENSITIVE);

    private String mScheme;
    private String mHost;
    private int mPort;
    private String mPath;
    private String mAuthInfo;

    public WebAddress(String address) {
        if (address == null) {
            // Null input throws here, and a string the pattern can't match throws
            // IllegalArgumentException.
            throw new NullPointerException();
        }
        mScheme = "";
        mHost = "";
        mPort = -1;
        mPath = "/";
        mAuthInfo = "";
        Matcher m = ADDRESS.matcher(address);
        if (!m.matches()) {
            throw new IllegalArgumentException("Bad address");
        }
        if (m.group(1) != null) {
            mScheme = m.group(1).toLowerCase(Locale.ROOT);
        }
        if (m.group(2) != null) {
            mAuthInfo = m.group(2);
        }
        if (m.group(3) != null) {
            mHost = m.group(3);
        }
        String port = m.group(4);
        if (port != null && port.length() > 0) {
            // A port too long for an int makes parseInt throw NumberFormatException.
            mPort = Integer.parseInt(port);
        }
        String path = m.group(5);
        if (path != null && path.length() > 0) {
            // Anything from # on is dropped, so "host/a#b" gives path "/a".
            mPath = path.charAt(0) == '/' ? path : "/" + path;
        }
        if (mPort == 443 && mScheme.isEmpty()) {
            mScheme = "https";
        } else if (mPort == -1) {
            mPort = "https".equals(mScheme) ? 443 : 80;
        }
        if (mScheme.isEmpty()) {
            mScheme = "http";
        }
    }

    public String getHost() {
        return mHost;
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public String toString() {
        String port = "";
        if ((mPort != 443 && "https".equals(mScheme)) || (mPort != 80 && "http".equals(mScheme))) {
            port = ":" + mPort;
        }
        String authInfo = mAuthInfo.isEmpty() ? "" : mAuthInfo + "@";
        return mScheme + "://" + authInfo + mHost + port + mPath;
    }
}
