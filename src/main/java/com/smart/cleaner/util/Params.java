/*
 * A serializable map of string parameters whose toString lists the keys in the order kept in
 * mKeys.
 */
package com.smart.cleaner.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Params implements Serializable {

    private static final long serialVersionUID = 5990125562753037686L;

    private Map<String, String> mParameters = new HashMap<String, String>();
    private List<String> mKeys = new ArrayList<String>();
    private boolean encodeAble = true;

    /**
     * Returns null for a key that has no value.
     */
    public String get(String key) {
        return mParameters.get(key);
    }

    @Override
    public String toString() {
        // Each pair ends with a comma, so keys a and b give "a=1,b=2,".
        StringBuffer str = new StringBuffer();
        for (String key : mKeys) {
            str.append(key).append("=").append(get(key)).append(",");
        }
        return str.toString();
    }
}
