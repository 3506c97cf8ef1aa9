/*
 * Turns route models into rows for the "langdesc" table and writes them with one bulkInsert call,
 * giving every row the same language and write time. Routes without cacheInfo, or marked skip,
 * produce no row.
 */
package com.smart.cleaner.junk.scan.cache;

import android.content.ContentValues;
import android.text.TextUtils;

import com.smart.cleaner.base.db.route.RouteDbHelper;

import device.core.common.RouteModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RouteCacheWriter {
    public void writeRoutes(LinkedList<RouteModel.Route> toWrite, String lang, RouteDbHelper db) {
        // A null or empty list returns without touching the database.
        if (toWrite != null && toWrite.size() != 0) {
            // Taken once before the loop, so every row written by one call shares this timestamp.
            long time = System.currentTimeMillis();
            List<ContentValues> contents = new ArrayList<>(toWrite.size());
            Iterator<RouteModel.Route> it = toWrite.iterator();

            // Runs only once: the inner loop drains the iterator and the return follows.
            while(true) {
                while(it.hasNext()) {
                    RouteModel.Route route = it.next();
                    if (route.cacheInfo != null && !route.cacheInfo.skip) {
                        ContentValues cv = new ContentValues();
                        cv.put("routeid", route.routeId);
                        cv.put("lang", lang);
                        cv.put("time", Long.valueOf(time));
                        String ct = route.cacheInfo.type;
                        // A null or empty type is stored as an empty string, so the column never
                        // receives null; the description below follows the same rule.
                        if (TextUtils.isEmpty(ct)) {
                            ct = "";
                        }

                        cv.put("cachetype", ct);
                        String cd = route.cacheInfo.desc;
                        if (TextUtils.isEmpty(cd)) {
                            cd = "";
                        }

                        cv.put("cachedesc", cd);
                        contents.add(cv);
                    }
                }

                // If every route was skipped, no insert is issued.
                if (!contents.isEmpty()) {
                    db.bulkInsert("langdesc", (String) null, (ContentValues[])contents.toArray(new ContentValues[contents.size()]));
                }

                return;
            }
        }
    }
}
