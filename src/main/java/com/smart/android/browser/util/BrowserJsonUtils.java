package com.smart.android.browser.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class BrowserJsonUtils {

    private static final Gson GSON = new Gson();

    private BrowserJsonUtils() {
    }

    /** The object a JSON text describes, or null when the text is empty or not valid. */
    public static <T> T jsonToObj(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }
}
