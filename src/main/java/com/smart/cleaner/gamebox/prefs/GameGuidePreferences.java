/*
 * Each public call formats today's local date as yyyy-MM-dd and uses it as the map key under the
 * given preference key. One shared instance, created lazily without a Context, opens the
 * "game_box_guide" file from the application context. Reads parse the stored JSON with Gson, and
 * writes store it back with apply.
 */
package com.smart.cleaner.gamebox.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mig.commonframework.base.BaseApplication;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-key daily counters, stored as a JSON map from date to count.
 */
public class GameGuidePreferences {

    private SharedPreferences preferences;
    private static volatile GameGuidePreferences instance;

    private GameGuidePreferences() {
        preferences = BaseApplication.getContext().getSharedPreferences("game_box_guide", Context.MODE_PRIVATE);
    }

    public static GameGuidePreferences getInstance() {
        if (instance == null) {
            synchronized (GameGuidePreferences.class) {
                if (instance == null) {
                    instance = new GameGuidePreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the whole stored map with one that holds only today at 1. Entries for earlier days
     * are therefore dropped the first time a count is taken on a new day.
     */
    private void recordToday(String key) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        HashMap<String, Integer> map = new HashMap<>();
        map.put(today, 1);
        String json = new Gson().toJson(map);
        preferences.edit().putString(key, json).apply();
    }

    /**
     * Returns 0 when nothing is stored, when the JSON fails to parse or parses to null, or when
     * today has no entry. For example, a map that holds only yesterday's date gives 0.
     */
    public long getTodayCount(String key) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> map = new Gson().fromJson(json, type);
            if (map == null) return 0;
            if (!map.containsKey(today)) return 0;
           return map.get(today);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts today's count at 1 through recordToday in three cases: the key is empty, the JSON
     * parses to null, or today is missing. Otherwise it adds 1 to today's value and writes the
     * whole map back, so a stored 2 becomes 3. A parse exception is swallowed, and nothing is
     * recorded.
     */
    public void incrementTodayCount(String key) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            recordToday(key);
            return;
        }
        try {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> map = new Gson().fromJson(json, type);
            if (map == null) {
                recordToday(key);
                return;
            }
            if (!map.containsKey(today)) {
                recordToday(key);
                return;
            }
            Long count = map.get(today);
            map.put(today, count + 1);
            String newJson = new Gson().toJson(map);
            preferences.edit().putString(key, newJson).apply();
        } catch (Exception e) {

        }
    }


}
