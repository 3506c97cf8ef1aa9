package com.smart.antivirus.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.smart.android.browser.provider.BrowserContract;
import com.smart.mig.commonframework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The browsing-history part of the antivirus check: the history left in the privacy browser is a
 * privacy risk the result screen offers to clear. load reads it (newest first) in the background;
 * the last read set is the current session, and the session stays active from the moment the
 * result screen loads it until its card is handled (endSession).
 */
public final class ScanSessionManager {

    public static final class BrowserRecord {
        public long id;
        public String title;
        public String url;
        /** Day of the visit, yyyy-MM-dd. */
        public String date;
        public long time;
    }

    public interface HistoryCallback {
        void onHistoryLoaded(List<BrowserRecord> items);
    }

    /** The records found by the last load. */
    public static final class Session {
        private final List<BrowserRecord> records;

        Session(List<BrowserRecord> records) {
            this.records = records;
        }

        public List<BrowserRecord> getRecords() {
            return records;
        }

        public boolean hasPendingResults() {
            return !records.isEmpty();
        }
    }

    private static final ScanSessionManager INSTANCE = new ScanSessionManager();
    private static volatile Session sSession = new Session(Collections.<BrowserRecord>emptyList());
    private static volatile boolean sActive = false;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ScanSessionManager() {
    }

    public static ScanSessionManager getInstance() {
        return INSTANCE;
    }

    public static Session getSession() {
        return sSession;
    }

    public static boolean isSessionActive() {
        return sActive;
    }

    public static void endSession() {
        sActive = false;
    }

    /** Reads the history in the background and hands it to the callback on the main thread. */
    public void load(final HistoryCallback callback) {
        sActive = true;
        new Thread("history-scan") {
            @Override
            public void run() {
                final List<BrowserRecord> records = readHistory(BaseApplication.getContext());
                sSession = new Session(records);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onHistoryLoaded(records);
                        }
                    }
                });
            }
        }.start();
    }

    /** Drops the results of loads still running, so their callbacks don't run. */
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /** The last load found history. */
    public boolean hasRecord() {
        return sSession.hasPendingResults();
    }

    /** History is present, so the privacy check has something to report. */
    public boolean isEnabled() {
        return hasRecord();
    }

    /** The app came to the foreground: refreshes the session in the background. */
    public void onForeground() {
        new Thread("history-refresh") {
            @Override
            public void run() {
                sSession = new Session(readHistory(BaseApplication.getContext()));
            }
        }.start();
    }

    /** Deletes the whole browsing history. */
    public static void resetHistory() {
        try {
            BaseApplication.getContext().getContentResolver()
                    .delete(BrowserContract.History.CONTENT_URI, null, null);
        } catch (RuntimeException e) {
            // browser provider not available
        }
        sSession = new Session(Collections.<BrowserRecord>emptyList());
        sActive = false;
    }

    /** Deletes the history entries of one url. */
    public static void removeByUrl(String url) {
        if (url == null) {
            return;
        }
        try {
            BaseApplication.getContext().getContentResolver().delete(
                    BrowserContract.History.CONTENT_URI, BrowserContract.History.URL + "=?",
                    new String[]{url});
        } catch (RuntimeException e) {
            // browser provider not available
        }
        List<BrowserRecord> left = new ArrayList<>();
        for (BrowserRecord r : sSession.getRecords()) {
            if (!url.equals(r.url)) {
                left.add(r);
            }
        }
        sSession = new Session(left);
    }

    static List<BrowserRecord> readHistory(Context context) {
        List<BrowserRecord> list = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try (Cursor c = cr.query(BrowserContract.History.CONTENT_URI, new String[]{
                        BrowserContract.History._ID, BrowserContract.History.TITLE,
                        BrowserContract.History.URL, BrowserContract.History.DATE_LAST_VISITED},
                null, null, BrowserContract.History.DATE_LAST_VISITED + " DESC")) {
            while (c != null && c.moveToNext()) {
                BrowserRecord r = new BrowserRecord();
                r.id = c.getLong(0);
                r.title = c.getString(1);
                r.url = c.getString(2);
                r.time = c.getLong(3);
                r.date = day.format(new Date(r.time));
                list.add(r);
            }
        } catch (RuntimeException e) {
            // browser provider not available: no history
        }
        return list;
    }
}
