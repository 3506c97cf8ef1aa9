/*
 * Converts between lists of NameValuePair and form-encoded query strings using URLEncoder and
 * URLDecoder. format joins encoded pairs with & and =, while the parse overloads split a URI's raw
 * query on those separators and decode each part. A null charset means UTF-8, and an unsupported
 * charset name is rethrown as IllegalArgumentException.
 */
package com.smart.android.browser.network;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class URLEncodedUtils {

    private static final String PARAMETER_SEPARATOR = "&";

    private static final String NAME_VALUE_SEPARATOR = "=";

    private static String decode(final String content, String charset) {
        if(charset == null) charset = "UTF-8";

        try {
            return URLDecoder.decode(content, charset);
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }

    private static String encode(final String content, String charset) {
        if(charset == null) charset = "UTF-8";
        try {
            return URLEncoder.encode(content, charset);
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }

    /**
     * A null value becomes an empty string, and & is written only between pairs: the pairs (q, a
     * b) and (x, null) give q=a+b&x=.
     */
    public static String format(final List <? extends NameValuePair> parameters, String charset) {

        final StringBuilder result = new StringBuilder();
        for (final NameValuePair param : parameters) {
            final String encodedName = encode(param.getName(), charset);
            String value = param.getValue();
            final String encodedValue = value != null ? encode(value, charset) : "";
            if (result.length() > 0)
                result.append(PARAMETER_SEPARATOR);
            result.append(encodedName);
            result.append(NAME_VALUE_SEPARATOR);
            result.append(encodedValue);
        }
        return result.toString();
    }

    public static List<NameValuePair> parse(final URI uri, final String charset) {
        // Collections.emptyList is immutable, so callers get an unmodifiable list when the query
        // is null or empty.
        List<NameValuePair> result = Collections.emptyList();
        // The raw query keeps its percent-escapes, so splitting on & and = happens before
        // decoding; an escaped %26 inside a value stays part of that value.
        final String query = uri.getRawQuery();
        if (query != null && query.length() > 0) {
            result = new ArrayList <NameValuePair> ();
            parse(result, new Scanner(query), charset);
        }
        return result;
    }
    public static void parse(
            final List<NameValuePair> parameters, final Scanner scanner, String charset) {

        scanner.useDelimiter(PARAMETER_SEPARATOR);
        while (scanner.hasNext()) {
            // Splitting a=b gives name a and value b, and a= gives only a, with a null value. A
            // lone = yields no parts and a=b=c yields three, and both are rejected below.
            final String[] nameValue = scanner.next().split(NAME_VALUE_SEPARATOR);
            if (nameValue.length == 0 || nameValue.length > 2)
                throw new IllegalArgumentException("bad parameter");

            final String name = decode(nameValue[0], charset);
            String value = null;
            if (nameValue.length == 2)
                value = decode(nameValue[1], charset);
            parameters.add(new NameValuePair(name, value));
        }
    }
}
