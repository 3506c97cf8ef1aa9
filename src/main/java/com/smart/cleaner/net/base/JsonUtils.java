/*
 * Converts between JSON text and objects with Gson, turning parse failures into the checked
 * CleanOperException.
 */
package com.smart.cleaner.net.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    private static Gson gson = new GsonBuilder().serializeNulls().create();

    public static <T> T fromJson(String json, Class<T> clazz) throws CleanOperException {
        // Null or empty input returns null rather than throwing, so callers must null-check the
        // result.
        if (json == null || "".equals(json)) return null;

        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            throw new CleanOperException(e);
        } catch (Exception e) {
            throw new CleanOperException(e);
        }
        return t;
    }

    public static String toJson(Object src) {
        if (src == null) {
            return null;
        }

        // Serialization uses a plain Gson, not the serializeNulls instance, so null fields are
        // left out of the output.
        Gson gson = new Gson();
        return gson.toJson(src);
    }
}
