/*
 * Reads one saved row from SnapshotProvider on a background thread, turns its view-state blob back
 * into a Bundle through a Parcel, and restores that Bundle into the tab's web view on the main
 * thread. The tab is built with a null state, so the Tab constructor gives it a fresh id and an
 * empty url. The restore only takes effect if a web view has been set on the tab by the time the
 * main thread runs it.
 */
package com.smart.android.browser;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.smart.android.browser.provider.SnapshotProvider;

/**
 * A tab showing a page saved for offline reading: its saved web view state is read from
 * SnapshotProvider and put back into the web view.
 */
public class SnapshotTab extends Tab {

    private final long mSnapshotId;

    SnapshotTab(WebViewController controller, long snapshotId, boolean privateBrowsing) {
        super(controller, privateBrowsing, null);
        mSnapshotId = snapshotId;
        // Loading starts inside the constructor, so the query is issued as soon as the tab exists.
        loadData();
    }

    private void loadData() {
        final Uri uri = ContentUris.withAppendedId(SnapshotProvider.Snapshots.CONTENT_URI, mSnapshotId);
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                try (Cursor c = mContext.getContentResolver().query(uri,
                        new String[]{SnapshotProvider.Snapshots.VIEWSTATE}, null, null, null)) {
                    // A missing row or a failed query leaves data null, and the tab stays blank.
                    if (c != null && c.moveToFirst()) {
                        data = c.getBlob(0);
                    }
                } catch (RuntimeException e) {
                    // provider not available
                }
                if (data == null) {
                    return;
                }
                Parcel p = Parcel.obtain();
                final Bundle state;
                try {
                    // The blob must hold bytes from Parcel.marshall, as Tab.saveViewState writes
                    // them. The position is reset to 0 before reading because unmarshall leaves it
                    // at the end.
                    p.unmarshall(data, 0, data.length);
                    p.setDataPosition(0);
                    state = p.readBundle(getClass().getClassLoader());
                } finally {
                    p.recycle();
                }
                // Web view calls belong on the main thread, so only the parsed Bundle crosses
                // over.
                BackgroundHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        LazyBrowserWebView view = getWebView();
                        if (view != null && state != null) {
                            BaseWebView w = view.createWebView();
                            if (w != null) {
                                w.restoreState(state);
                            }
                        }
                    }
                });
            }
        });
    }
}
