/*
 * Constants shared by BrowserProvider2 and its clients: the authority, one content URI per table,
 * and the column names. The nested classes hold only constants and cannot be instantiated.
 */
package com.smart.android.browser.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The tables BrowserProvider2 serves: bookmarks, history, images (favicons and thumbnails per
 * url) and saved tab thumbnails.
 */
public final class BrowserContract {

    /**
     * Must equal the authority BrowserProvider2 registers its URI patterns under; a URI built on
     * any other authority matches nothing there.
     */
    public static final String AUTHORITY = "com.smart.phone.cleaner.browser";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    private BrowserContract() {
    }

    public static final class Bookmarks implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "bookmarks");
        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String FAVICON = "favicon";
        public static final String THUMBNAIL = "thumbnail";
        public static final String DATE_CREATED = "created";
        public static final String DATE_MODIFIED = "modified";
        /**
         * Stored as an integer column that defaults to 0, meaning a plain bookmark.
         */
        public static final String IS_FOLDER = "folder";
        /**
         * The schema defaults this to 1 when a row gives no parent.
         */
        public static final String PARENT = "parent";

        private Bookmarks() {
        }
    }

    public static final class History implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "history");
        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String DATE_CREATED = "created";
        /**
         * The last-visit time is stored in a column named "date", which differs from the
         * constant's name.
         */
        public static final String DATE_LAST_VISITED = "date";
        public static final String VISITS = "visits";
        public static final String FAVICON = "favicon";

        private History() {
        }
    }

    /** Icons per url; rows are found by URL_KEY. */
    public static final class Images {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "images");
        /**
         * Primary key of the images table. An update with no selection that carries this key
         * inserts or updates the row for that url.
         */
        public static final String URL_KEY = "url_key";
        public static final String FAVICON = "favicon";
        public static final String THUMBNAIL = "thumbnail";

        private Images() {
        }
    }
}
