/*
 * Describes a source of CleanItem title and path pairs that is loaded with a Context and reports
 * readiness and a count.
 */
package com.smart.cleaner.provider;

import android.content.Context;

import java.util.List;

public interface CleanItemSource {

    boolean isReady();

    List<CleanItem> getGroups();

    void load(Context context);

    int getCount();

    class CleanItemSourceHolder {
        private static CleanItemSourceFactory source;

        public static void setSource(CleanItemSourceFactory source) {
            CleanItemSourceHolder.source = source;
        }

        /**
         * Returns null until setSource has been called; otherwise the factory is asked for a
         * source on every call, so a caller should keep the instance it loaded.
         */
        public static CleanItemSource current() {
            return source == null ? null : source.create();
        }

        public interface CleanItemSourceFactory {
            CleanItemSource create();
        }
    }

    class CleanItem {
        public String title;
        public String path;

        public CleanItem(String title, String path) {
            this.title = title;
            this.path = path;
        }
    }
}
