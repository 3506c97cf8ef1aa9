/*
 * Static helpers for the browser's bookmark, history and image tables, reached through the
 * ContentResolver with BrowserContract URIs. addBookmark inserts a row on the caller's thread.
 * queryCombinedForUrl looks a url up in bookmarks before falling back to history. updateFavicon
 * compresses an icon at once but writes it on BackgroundHandler's thread. bitmapToBytes supplies
 * the PNG bytes for both storage paths.
 */
package com.smart.android.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.smart.android.browser.provider.BrowserContract;

import java.io.ByteArrayOutputStream;

/**
 * Bookmark and icon helpers over BrowserProvider2.
 */
public final class Bookmarks {

    private static final String[] ACCEPTABLE_SCHEMES = {"http:", "https:", "about:", "data:",
            "javascript:", "file:", "content:", "rtsp:"};

    private Bookmarks() {
    }

    /** The url starts with a scheme a bookmark may keep. */
    public static boolean urlHasAcceptableScheme(String url) {
        if (url == null) {
            return false;
        }
        for (String scheme : ACCEPTABLE_SCHEMES) {
            if (url.startsWith(scheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a bookmark.
     *
     * @param retainIcon whether to store the icon as the favicon (else as the thumbnail)
     * @param parent     folder id, or -1 for the root
     */
    public static void addBookmark(Context context, boolean retainIcon, String url, String name,
                                   Bitmap thumbnail, long parent) {
        ContentValues values = new ContentValues();
        values.put(BrowserContract.Bookmarks.TITLE, name);
        values.put(BrowserContract.Bookmarks.URL, url);
        values.put(BrowserContract.Bookmarks.IS_FOLDER, 0);
        values.put(BrowserContract.Bookmarks.DATE_CREATED, System.currentTimeMillis());
        // A negative parent is stored as folder id 1, the value the method uses for the root. For
        // example, -1 from AddBookmarkPage becomes 1.
        values.put(BrowserContract.Bookmarks.PARENT, parent < 0 ? 1 : parent);
        // A null or recycled bitmap gives no bytes, and the row is then inserted without any image
        // column.
        byte[] bytes = bitmapToBytes(thumbnail);
        if (bytes != null) {
            values.put(retainIcon ? BrowserContract.Bookmarks.FAVICON : BrowserContract.Bookmarks.THUMBNAIL, bytes);
        }
        context.getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);
    }

    /** Rows (column 0 the url) of bookmarks and history entries of either url. */
    public static Cursor queryCombinedForUrl(ContentResolver cr, String originalUrl, String url) {
        // Returns null without querying when cr or url is null. A null originalUrl falls back to
        // url, so both selection arguments hold the same text.
        if (cr == null || url == null) {
            return null;
        }
        if (originalUrl == null) {
            originalUrl = url;
        }
        Cursor c = cr.query(BrowserContract.Bookmarks.CONTENT_URI,
                new String[]{BrowserContract.Bookmarks.URL},
                BrowserContract.Bookmarks.URL + "=? OR " + BrowserContract.Bookmarks.URL + "=?",
                new String[]{url, originalUrl}, null);
        // A non-empty bookmark cursor is returned open, and the caller must close it. An empty one
        // is closed here before history is tried. The history cursor is returned as is and may be
        // null or empty.
        if (c != null && c.getCount() > 0) {
            return c;
        }
        if (c != null) {
            c.close();
        }
        return cr.query(BrowserContract.History.CONTENT_URI, new String[]{BrowserContract.History.URL},
                BrowserContract.History.URL + "=? OR " + BrowserContract.History.URL + "=?",
                new String[]{url, originalUrl}, null);
    }

    /** Stores a page's icon for both its urls. */
    public static void updateFavicon(final ContentResolver cr, final String originalUrl,
                                     final String url, Bitmap favicon) {
        // Compression runs on the calling thread, so the bitmap is read before the task is posted;
        // only the provider writes run in the background.
        final byte[] bytes = bitmapToBytes(favicon);
        if (bytes == null || cr == null) {
            return;
        }
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                // A RuntimeException from the provider is swallowed, so a failed icon write cannot
                // propagate out of the task on the shared background thread.
                try {
                    update(cr, url, bytes);
                    // The original url is written again only when it differs, so a page whose url
                    // never changed is written once.
                    if (originalUrl != null && !originalUrl.equals(url)) {
                        update(cr, originalUrl, bytes);
                    }
                } catch (RuntimeException e) {
                    // provider not available
                }
            }
        });
    }

    /**
     * Skips null or empty urls. No selection is passed, so the url reaches the provider only
     * inside the values, under URL_KEY.
     */
    private static void update(ContentResolver cr, String url, byte[] bytes) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put(BrowserContract.Images.URL_KEY, url);
        v.put(BrowserContract.Images.FAVICON, bytes);
        cr.update(BrowserContract.Images.CONTENT_URI, v, null, null);
    }

    /**
     * Returns null for a null or recycled bitmap, and PNG bytes otherwise. The quality of 100 has
     * no effect, because PNG is lossless.
     */
    static byte[] bitmapToBytes(Bitmap bm) {
        if (bm == null || bm.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }
}
