/*
 * Keeps, per kind, the ids the user chose to ignore, stored as a string set in private preferences
 * under "kind_" plus the kind number. isIgnored reads an in-memory copy that refresh() reloads,
 * and add() writes the stored set and then refreshes it.
 */
package com.smart.cleaner.junk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists of ids the user chose to ignore, one per kind.
 */
public class IgnoreFilters {

    /**
     * The ignored ids of one kind, read from preferences by refresh().
     */
    public static class IgnoreFilter {
        private final int kind;
        /**
         * Volatile and only ever replaced by a whole new set, so a concurrent isIgnored sees
         * either the old set or the new one.
         */
        private volatile Set<String> ids = new HashSet<>();

        public IgnoreFilter(int kind) {
            this.kind = kind;
        }

        private static SharedPreferences prefs() {
            Context context = BaseApplication.getContext();
            return context == null ? null : context.getSharedPreferences("junk_ignore_filters", Context.MODE_PRIVATE);
        }

        public void refresh() {
            SharedPreferences p = prefs();
            // Copies the stored set instead of keeping the returned instance; with no context the
            // filter becomes empty.
            ids = p == null ? new HashSet<String>() : new HashSet<>(p.getStringSet("kind_" + kind, new HashSet<String>()));
        }

        public boolean isIgnored(int id) {
            return isIgnored(String.valueOf(id));
        }

        public boolean isIgnored(String id) {
            return id != null && ids.contains(id);
        }

        public void add(String id) {
            SharedPreferences p = prefs();
            if (p == null || id == null) {
                return;
            }
            // Builds on the stored set rather than on ids, so an id added before any refresh() is
            // not lost.
            Set<String> set = new HashSet<>(p.getStringSet("kind_" + kind, new HashSet<String>()));
            set.add(id);
            p.edit().putStringSet("kind_" + kind, set).apply();
            refresh();
        }
    }
}
