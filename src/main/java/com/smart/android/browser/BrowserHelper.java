/*
 * Collects the url of every history row with a visit count above zero into an array, closing the
 * cursor when it is done.
 */
package com.smart.android.browser;

import android.content.ContentResolver;
import android.database.Cursor;

import com.smart.android.browser.provider.BrowserContract;

import java.util.ArrayList;
import java.util.List;

public final class BrowserHelper {

    private BrowserHelper() {
    }

    /** Every url in the history (for the web view's visited-link colouring). */
    public static String[] getVisitedHistory(ContentResolver cr) {
        List<String> urls = new ArrayList<>();
        // A null cursor or a provider failure leaves the list as it was, so the caller gets an
        // empty array, or the urls read before the failure, and never an exception.
        try (Cursor c = cr.query(BrowserContract.History.CONTENT_URI,
                new String[]{BrowserContract.History.URL}, BrowserContract.History.VISITS + ">0",
                null, null)) {
            while (c != null && c.moveToNext()) {
                urls.add(c.getString(0));
            }
        } catch (RuntimeException e) {
            // provider not available
        }
        return urls.toArray(new String[0]);
    }
}
