/*
 * Wraps a private SharedPreferences file named weather that stores longs, strings, and
 * Gson-serialized objects and lists. Each setter commits synchronously. Getters return defaults (0
 * or an empty string), or null when a key is absent or its JSON fails to parse.
 */
package com.smart.cleaner.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 天气preference
 */

public class WeatherPreferences {

    SharedPreferences prefs;

    public WeatherPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("weather", 0);
    }

    /**
     * 存储long类型
     */
    public void setLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 获得long类型
     */
    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }


    /**
     * Reads the format setList writes: a JSON array of strings, each string itself the JSON of one
     * element, decoded one by one into clazz. Returns null, not an empty list, for an absent key
     * or bad JSON; a stored empty array yields an empty list.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        try {
            String jsonString = prefs.getString(key, "");
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = new Gson();
            List<String> list = gson.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
            }.getType());
            if (list == null) {
                return null;
            }
            List<T> objectList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                T t = gson.fromJson(list.get(i), clazz);
                objectList.add(t);
            }
            return objectList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 存储String类型
     */
    public void setString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获得String类型
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setObject(String key, Object object) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, gson.toJson(object));
        editor.commit();
    }

    /**
     * Returns null for an absent key, an empty stored string, or JSON that does not match clazz.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        try {
            String jsonString = prefs.getString(key, "");
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = new Gson();
            T t = gson.fromJson(jsonString, clazz);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each element is serialized on its own and the resulting strings are stored as one JSON
     * array, so getList must decode twice. A null list leaves any earlier value untouched.
     */
    public <T> void setList(String key, List<T> list) {
        if (list == null) {
            return;
        }
        Gson gson = new Gson();
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String jsonString = gson.toJson(list.get(i));
            arrayList.add(jsonString);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, gson.toJson(arrayList));
        editor.commit();
    }
}
