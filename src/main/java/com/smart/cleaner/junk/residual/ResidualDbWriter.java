/*
 * Turns cloud query results into database rows and bulk-inserts them. insertRouteRows writes one
 * row per residual item into the routeinquery table, and for items that carry a named language
 * entry it adds a second row to dirlanginquery. insertPackageRows writes one row per package into
 * packageinquery, using extractRouteNames to reduce each package's route entries to a JSON list of
 * names. All rows in a batch share one timestamp, and optional collection columns are written only
 * when non-empty.
 */
package com.smart.cleaner.junk.residual;

import cloud.junk.api.dir.data.RouteResult;

import android.content.ContentValues;
import android.text.TextUtils;

import com.smart.cleaner.base.db.route.RouteDbHelper;
import com.smart.cleaner.base.db.packages.PackageDbHelper;

import device.core.cloud.CloudQuery;
import com.smart.cleaner.junk.residual.PackageResult;
import cloud.junk.api.dir.data.RouteResult;
import device.core.prefs.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;

public class ResidualDbWriter {
    /**
     * Extract route names from a collection of cloud query route entries
     */
    Collection<String> extractRouteNames(Collection<CloudQuery.RouteEntry> routes) {

        // Null and empty input both give null rather than an empty list; a non-empty input whose
        // entries are all of other types gives an empty list.
        if (routes == null || routes.isEmpty()) {   // Check input first
            return null;
        }

        Collection<String> resultRoutes = new ArrayList<String>(routes.size());
        for (CloudQuery.RouteEntry route : routes) {
            // Only entries of type 0 are kept
            if (route.type == 0) {
                resultRoutes.add(route.name);
            }
        }

        return resultRoutes;
    }

    /**
     * Insert a list of route rows into database
     */
    public boolean insertRouteRows(Collection<CloudQuery.ResidualItem> routeRows) {
        // Sized to the input because every item yields exactly one route row; a null collection
        // throws here.
        ContentValues[] routeValues = new ContentValues[routeRows.size()];

        Collection<ContentValues> languages = new ArrayList<ContentValues>(routeRows.size());

        int index = 0;
        // Taken once so that all rows of this batch carry the same time value.
        long timestamp = System.currentTimeMillis();

        for (CloudQuery.ResidualItem item : routeRows) {
            // Each item's result must be a RouteResult; any other type fails the cast with
            // ClassCastException.
            RouteResult result = (RouteResult)item.result;
            
            String route = result.route; 
            ContentValues values = new ContentValues();

            values.put("route", route);
            values.put("routeid", item.info.routeId);
            values.put("resulttype", item.info.resultType);
            values.put("cleartype", item.info.clearType);
            values.put("filetype", item.info.fileType);
            values.put("media_clean_type",item.info.mediaCleanType);
            values.put("debug", item.info.debug);
            values.put("time", timestamp);
            // Collection columns are left out of the row, rather than stored as empty JSON, when
            // the collection is null or empty.
            if (item.info.routes != null && !item.info.routes.isEmpty()) {
                values.put("routes", JsonUtil.toJson(item.info.routes));
            }
            Collection<String> subRoutes = ((RouteResult)item.result).subRoutes;
            if (subRoutes != null && !subRoutes.isEmpty()) {
                values.put("subroutes", JsonUtil.toJson(subRoutes));
            }
            if (item.info.packages != null && !item.info.packages.isEmpty()) {
                values.put("packages", JsonUtil.toJson(item.info.packages));
            }
            if (item.info.regPackages != null && !item.info.regPackages.isEmpty()) {
                values.put("regpackages", JsonUtil.toJson(item.info.regPackages));
            }

            values.put("cleartime", item.info.clearTime);

            String postfix = ((RouteResult)item.result).postfix;
            // A missing postfix is stored as an empty string so the column is always set.
            if (postfix == null) {
                postfix = "";
            }
            values.put("postfix", postfix);

            routeValues[index++] = values;
            
            // A language row is added only when a name is present; alertdesc and desc are then
            // added one by one if non-null. For example, an item with a name and a null desc
            // yields a row with routeid, lan and namedesc, plus alertdesc if that is present.
            if ((item.info.languageInfo != null)
                    && !TextUtils.isEmpty(item.info.languageInfo.name)) {
                ContentValues langValues = new ContentValues();
                // The language table gets the route id as text, while the route table stores the
                // raw value.
                String routeId = String.valueOf(item.info.routeId);
                
                langValues.put("routeid",  routeId);
                langValues.put("lan",      item.lan);
                langValues.put("namedesc", item.info.languageInfo.name);
                
                String alertDesc = item.info.languageInfo.alertDesc;
                if (alertDesc != null) {
                    langValues.put("alertdesc", alertDesc);
                }
                
                String desc = item.info.languageInfo.desc;
                if (desc != null) {
                    langValues.put("desc", desc);
                }

                languages.add(langValues);
            }
        }

        // Language rows exist only alongside route rows, so this is true exactly when the input
        // was empty.
        if (routeValues.length == 0 && languages.isEmpty()) {
            return true;             // No input given, we return directly.
        }
        
        // Route rows are inserted before language rows, and both go through RouteDbHelper.
        if (routeValues.length != 0) {
            RouteDbHelper helper = RouteDbHelper.getInstance();
            helper.bulkInsert("routeinquery", null, routeValues);
        }
        
        if (!languages.isEmpty()) {
            ContentValues[] contentValues = languages.toArray(new ContentValues[languages.size()]);
            RouteDbHelper helper = RouteDbHelper.getInstance();
            helper.bulkInsert("dirlanginquery", null, contentValues);
        }
        
        return true;
    }

    /**
     * Insert a set of package results into the database
     */
    public boolean insertPackageRows(Collection<CloudQuery.PackageInfo2> packageRows) {
        ContentValues[] packageValues = new ContentValues[packageRows.size()];
        int index = 0;
        final long timestamp = System.currentTimeMillis();

        for (CloudQuery.PackageInfo2 item : packageRows) {
            // Each item's result must be a PackageResult, or the cast throws.
            String pkg = ((PackageResult)item.result).packageName;
            ContentValues values = new ContentValues();

            values.put("packageid", item.info.packageId);
            values.put("package", pkg);
            values.put("time", timestamp);

            // The emptiness check keeps extractRouteNames from returning null here. It may still
            // return an empty list when no entry has type 0, and that list is then serialized.
            String routes = null;
            if (item.info.routes != null && !item.info.routes.isEmpty()) {
                Collection<String> routeNames = extractRouteNames(item.info.routes);
                routes = JsonUtil.toJson(routeNames);
            }
            if (routes != null) {
                values.put("routes", routes);
            }
            packageValues[index++] = values;            
        }

        if (packageValues.length == 0) {
            return true;             // No input given, we return directly.
        }

        PackageDbHelper helper = PackageDbHelper.getInstance();
        helper.bulkInsert("packageinquery", null, packageValues);
        return true;
    }
}
