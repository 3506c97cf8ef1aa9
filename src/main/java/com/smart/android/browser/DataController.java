/*
 * Records page visits and titles in the history table of the BrowserContract provider. Both public
 * methods only queue work on BackgroundHandler, so callers on the UI thread never wait on the
 * provider. doUpdateVisitedHistory looks up the url and then updates or inserts its row, and
 * updateHistoryTitle later sets the title that a new row first takes from its url. Provider
 * failures are swallowed, so a lost write leaves history as it was.
 */
package com.smart.android.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.smart.android.browser.provider.BrowserContract;

/**
 * Writes the browsing history on the background thread.
 */
public class DataController {

    private static DataController sInstance;
    private final Context mContext;

    private DataController(Context context) {
        // Keeping the application context means the shared instance holds no Activity, whichever
        // context the first caller passed.
        mContext = context.getApplicationContext();
    }

    public static synchronized DataController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataController(context);
        }
        return sInstance;
    }

    /** Records a visit: the url's row gets one more visit and the current time, or is made. */
    public void updateVisitedHistory(final String url) {
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                doUpdateVisitedHistory(url);
            }
        });
    }

    void doUpdateVisitedHistory(String url) {
        ContentResolver cr = mContext.getContentResolver();
        long now = System.currentTimeMillis();
        // Finds rows by exact url. When several rows share one url, only the first the cursor
        // returns is counted: its visits go from 3 to 4, for example, and its last-visited time
        // becomes now.
        try (Cursor c = cr.query(BrowserContract.History.CONTENT_URI,
                new String[]{BrowserContract.History._ID, BrowserContract.History.VISITS},
                BrowserContract.History.URL + "=?", new String[]{url}, null)) {
            if (c != null && c.moveToFirst()) {
                ContentValues v = new ContentValues();
                v.put(BrowserContract.History.VISITS, c.getInt(1) + 1);
                v.put(BrowserContract.History.DATE_LAST_VISITED, now);
                cr.update(BrowserContract.History.CONTENT_URI, v, BrowserContract.History._ID + "=?",
                        new String[]{String.valueOf(c.getLong(0))});
            } else {
                ContentValues v = new ContentValues();
                v.put(BrowserContract.History.URL, url);
                // The title starts as the url itself; updateHistoryTitle replaces it once the page
                // reports one.
                v.put(BrowserContract.History.TITLE, url);
                v.put(BrowserContract.History.VISITS, 1);
                v.put(BrowserContract.History.DATE_CREATED, now);
                v.put(BrowserContract.History.DATE_LAST_VISITED, now);
                cr.insert(BrowserContract.History.CONTENT_URI, v);
            }
        } catch (RuntimeException e) {
            // provider not available
        }
    }

    /** Gives the url's history rows a title. */
    public void updateHistoryTitle(final String url, final String title) {
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                ContentValues v = new ContentValues();
                v.put(BrowserContract.History.TITLE, title);
                try {
                    mContext.getContentResolver().update(BrowserContract.History.CONTENT_URI, v,
                            BrowserContract.History.URL + "=?", new String[]{url});
                } catch (RuntimeException e) {
                    // provider not available
                }
            }
        });
    }
}
