/*
 * Persists recommendation lists per result-page type, plus a last-fetch timestamp, in a private
 * SharedPreferences file named clean_recommend. On save, RecommendDisplayJson turns each list into
 * a set of JSON strings, and on load it parses them back; each result type gets its own key. The
 * shared instance comes from getInstance, and the prefs file is opened lazily on first access.
 */
package com.smart.cleaner.setting.recommend;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.RecommendDisplayJson;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * SharedPreferences配置管理类
 */
public class RecommendCache extends PrefsHelper {

    private static RecommendCache instance;

    private SharedPreferences preferences;

    private RecommendCache() {
    }

    /**
     * Checks twice, outside and inside the class lock, so concurrent first callers create one
     * instance while later calls skip the lock.
     */
    public static RecommendCache getInstance() {
        if (instance == null) {
            synchronized (RecommendCache.class) {
                if (instance == null) {
                    instance = new RecommendCache();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        // Opened on first use rather than in the constructor, so the application context only has
        // to exist by the first read or write.
        if (preferences == null) {
            preferences = BaseApplication.getContext()
                    .getSharedPreferences("clean_recommend", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public long getLastUpdateTime() {
        // Returns 0 when no time has been saved yet.
        return getLong("10002", 0L);
    }

    /** 保存最近的获取时间 */
    public void setLastUpdateTime(long value) {
        putLong("10002", value);
    }

    /**
     * Stores the list under key_cfg_common followed by the type, so type 2 becomes
     * key_cfg_common2. apply writes asynchronously. A null list gives a null set, which
     * SharedPreferences treats as removing the key.
     */
    public void saveRecommendations(int resultType, List<RecommendDisplayBean> recommends) {
        SharedPreferences.Editor editor = getPrefs().edit();
        Set<String> jsonSet = toJsonSet(recommends);
        editor.putStringSet("key_cfg_common" + resultType, jsonSet);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored for this type. The list order follows set iteration, not
     * the order that was passed to saveRecommendations.
     */
    public ArrayList<RecommendDisplayBean> loadRecommendations(int resultType) {
        Set<String> jsonSet = getPrefs().getStringSet("key_cfg_common" + resultType, null);
        return fromJsonSet(jsonSet);
    }

    /**
     * Entries that fail to serialize are dropped silently. Entries that produce identical JSON
     * collapse into one because the result is a set.
     */
    private Set<String> toJsonSet(List<RecommendDisplayBean> recommends) {
        if (recommends == null)
            return null;

        Set<String> jsonSet = new HashSet<>(recommends.size());
        for (RecommendDisplayBean data : recommends) {
            try {
                jsonSet.add(RecommendDisplayJson.toJson(data));
            } catch (JSONException e) {
                /* ignore bad entries */
            }
        }
        return jsonSet;
    }

    /**
     * Unparseable strings are logged and skipped, so the returned list can be shorter than the
     * stored set.
     */
    private ArrayList<RecommendDisplayBean> fromJsonSet(Set<String> jsonSet) {
        if (jsonSet == null)
            return null;

        ArrayList<RecommendDisplayBean> recommends = new ArrayList<>(jsonSet.size());
        for (String json : jsonSet) {
            try {
                recommends.add(RecommendDisplayJson.fromJson(json));
            } catch (JSONException e) {
                Log.e("RecommendManager", e.toString());
            }
        }
        return recommends;
    }

}
