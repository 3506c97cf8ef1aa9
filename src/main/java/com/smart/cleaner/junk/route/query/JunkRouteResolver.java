/*
 * Resolves leftover-file items to cleanup routes: each item's path is matched against regular
 * expressions loaded once from the regexrouteinquery table, and the matched route ids are looked
 * up in routeinquery. The route's result fields are copied onto the item, along with any
 * sub-directories it lists. For items accepted by TypeChecker, description and alert texts for the
 * chosen language are then fetched from the langnamedesc and langnamealert tables. resolveRoutes
 * is the entry point; it calls the rest in order: refresh the ignore filter, load the regex cache,
 * match paths, fill routes, then assign labels.
 */
package com.smart.cleaner.junk.route.query;

import com.smart.cleaner.base.db.residual.ResidualItem;

import com.smart.cleaner.base.db.residual.ResidualEntry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.smart.cleaner.base.db.SqlUtil;
import com.smart.cleaner.base.whitelist.DbHelper;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.config.IgnoreFilterManager;
import com.smart.cleaner.junk.config.IgnoreFilters;
import com.smart.cleaner.util.codec.BlobDecoder;
import core.common.log.util.LogHelper;
import com.smart.cleaner.junk.route.query.LanguageInfo;
import com.smart.cleaner.base.db.residual.ResidualEntry;
import com.smart.cleaner.base.db.residual.ResidualItem;
import cloud.junk.api.CloudQuery.TypeChecker;
import device.prefs.LanguageUtil;
import device.core.prefs.json.JsonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JunkRouteResolver {
    /**
     * Per-item work record for the label stage: rawDesc holds the route's langdesc text, and
     * descId and alertId are the two ids parsed out of it for the chosen language.
     */
    static class PendingRoute {
        public String rawDesc;
        public String descId;
        public String alertId;
        public ResidualItem item;
    }

    /**
     * One row of regexrouteinquery: the regex text, its compiled pattern, the route id it maps to,
     * and the package string added to matching items.
     */
    private static class RegexRoute {
        public String regex;
        public String routeId;
        public String packages;
        public Pattern pattern;
    }

    public static final String TAG = "e";
    private DbHelper dbHelper;
    private String language = "en";
    /**
     * Incremented on entry to doResolve's work section and decremented after it, so it counts
     * resolves in progress.
     */
    private AtomicInteger runningCount = new AtomicInteger();
    /**
     * Cache keyed by route id, filled once by loadRegexRoutes; null means not loaded yet, and
     * empty means the load found nothing or failed.
     */
    private HashMap<String, RegexRoute> regexRoutes;
    /**
     * Guards the first lookup of the ignore filter in refreshIgnoreList.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Volatile so the unlocked null check in refreshIgnoreList sees a filter set under the lock by
     * another thread.
     */
    private volatile IgnoreFilters.IgnoreFilter ignoreList = null;

    public JunkRouteResolver() {
        System.currentTimeMillis();
        this.dbHelper = DbHelper.getInstance();
    }

    /**
     * Tests the path against every cached pattern with matches(), so the whole path must match,
     * not just a part of it. HashMap iteration order is unspecified, so if two patterns match,
     * either route id may be returned.
     */
    private String matchRouteId(String path) {
        if (this.regexRoutes == null) {
            return null;
        }

        for (String key : this.regexRoutes.keySet()) {
            RegexRoute regexRoute = this.regexRoutes.get(key);
            Matcher matcher = regexRoute.pattern.matcher(path);
            if (matcher != null && matcher.matches()) {
                return regexRoute.routeId;
            }
        }

        return null;
    }

    /**
     * An empty or null tag is rejected and the previous value, "en" by default, is kept.
     */
    public boolean setLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        } else {
            this.language = LanguageUtil.normalizeLanguage(language);
            return true;
        }
    }

    /**
     * Passes true for debug, so matched items always go through the label stage, with the current
     * language as fallbackLang.
     */
    public boolean resolveRoutes(int queryType, Collection<ResidualItem> collection) {
        return doResolve(queryType, collection, true, this.language);
    }

    /**
     * Returns false only for a null or empty collection. Otherwise it returns true even if the
     * database is missing, no regex routes exist or matching threw, so true means the items were
     * processed, not that any matched.
     */
    private boolean doResolve(int queryType, Collection<ResidualItem> items, boolean debug, String fallbackLang) {
        SQLiteDatabase db = null;
        boolean result = false;

        if (items != null && !items.isEmpty()) {
            System.currentTimeMillis();

            // Clears each item's state and result type first, so matchRoutes' skip check passes
            // for every item on this path and stale results from a previous call don't survive.
            for (ResidualItem item : items) {
                item.matchCount = 0;
                item.state = 0;
                item.result.resultType = 0;
            }

            this.runningCount.incrementAndGet();
            refreshIgnoreList();

            markTime(System.currentTimeMillis());
            db = this.dbHelper.getDatabase();

            // The catch swallows any Exception, so the decrement below still runs after a failure
            // inside matching.
            try {
                if (loadRegexRoutes(db)) {
                    matchRoutes(db, items, debug, fallbackLang);
                    System.currentTimeMillis();
                }
            } catch (Exception ex) {
            }

            this.runningCount.decrementAndGet();
            result = true;
        }

        return result;
    }

    /**
     * Collects the distinct non-empty descIds and reads their texts from langnamedesc in batches.
     * The map keys are the decimal text of the integer _id column, for example id 42 becomes "42",
     * so that assignLabels can look them up with the descId strings.
     */
    private HashMap<String, String> loadDescriptions(SQLiteDatabase db, ArrayList<PendingRoute> routes) {
        HashMap<String, String> descMap = new HashMap<String, String>();
        HashSet<String> descIds = new HashSet<String>();

        for (PendingRoute route : routes) {
            if (!TextUtils.isEmpty(route.descId)) {
                descIds.add(route.descId);
            }
        }

        if (descIds.isEmpty()) {
            return descMap;
        }

        StringBuilder sql = new StringBuilder();
        sql.append(SqlUtil.buildSelect(
                "langnamedesc",
                new String[]{"_id", "desc"}));
        sql.append(" where _id in ");

        // the ids are queried in batches of BATCH_SIZE
        final int BATCH_SIZE = 96;
        int offset = 0;

        // The loop ends only when buildInClause returns null for the current offset. An empty
        // batch result or a failed query just moves on to the next offset.
        while (true) {
            String inClause = SqlUtil.buildInClause(descIds, BATCH_SIZE, offset++);
            if (null == inClause) {
                break;
            }

            Cursor cursor = null;
            try {
                String queryStr = sql.toString() + inClause;
                cursor = db.rawQuery(queryStr, null);

                if (null == cursor || 0 == cursor.getCount()) {
                    continue;
                }

                while (cursor.moveToNext()) {
                    int descId = cursor.getInt(0);
                    String desc = cursor.getString(1);
                    descMap.put(String.valueOf(descId), desc);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        return descMap;
    }

    /**
     * Only the first call that finds the field null does the lookup and refresh. After the field
     * is set, later calls return at the first check, so refresh is not repeated. If
     * getIgnoreFilter returns null, every call tries again.
     */
    private void refreshIgnoreList() {
        if (this.ignoreList != null) {
            return;
        }

        this.lock.lock();
        try {
            // Checked again under the lock so two threads that both saw null do not both fetch the
            // filter.
            if (this.ignoreList == null) {
                this.ignoreList = IgnoreFilterManager.getInstance().getIgnoreFilter(3);
            }
            if (this.ignoreList != null) {
                this.ignoreList.refresh();
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Loads the cache only on the first call. Because the map is created before the query, a load
     * that finds no rows or fails leaves it empty but non-null. Every later call then returns
     * false without querying again.
     */
    private boolean loadRegexRoutes(SQLiteDatabase db) {
        if (db == null) return false;

        if (this.regexRoutes == null) {
            this.regexRoutes = new HashMap<String, RegexRoute>();
        } else {
            return !this.regexRoutes.isEmpty();
        }

        String queryStr = String.format("select %s, %s, %s from %s",
                "regexroute",
                "routeid",
                "regexpackages",
                "regexrouteinquery");

        if (DebugFlag.isEnabled()) {
            LogHelper.debug(TAG, "initRegularDirData sql = %s", queryStr);
        }

        Cursor cursor = null;
        try {
            // Column order here is regexroute (0), routeid (1), regexpackages (2), and the indexes
            // below depend on it.
            cursor = db.rawQuery(queryStr, null);
            if (null == cursor || 0 == cursor.getCount()) {
                return false;
            }

            while (cursor.moveToNext()) {
                RegexRoute regexRoute = new RegexRoute();
                String routeId = String.valueOf(cursor.getInt(1));
                regexRoute.regex = cursor.getString(0);
                regexRoute.routeId = routeId;
                regexRoute.packages = cursor.getString(2);
                // An invalid regex throws here. That lands in the catch, which clears every route
                // loaded so far, so one bad row disables all regex matching.
                regexRoute.pattern = Pattern.compile(regexRoute.regex);
                // Rows sharing a routeid overwrite each other, so only the last one read is kept.
                this.regexRoutes.put(routeId, regexRoute);
            }
        } catch (Exception ex) {
            this.regexRoutes.clear();
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return !this.regexRoutes.isEmpty();
    }

    /**
     * Works in three passes. First it maps each item's path to a matched route id. Then it builds
     * one template item per route id from routeinquery. Finally it copies each template onto the
     * items whose path matched that route. It returns the number of items updated.
     */
    private int matchRoutes(SQLiteDatabase db, Collection<ResidualItem> items, boolean debug, String fallbackLang) {
        int matchCount = 0;
        HashMap<String, ResidualItem> pathItemMap = new HashMap<String, ResidualItem>(items.size());
        HashMap<String, String> pathRouteIdMap = new HashMap<String, String>();

        for (ResidualItem item : items) {
            // Skips only items where both state and result type are already set; doResolve zeroes
            // both, so none are skipped when called from there.
            if (item.state != 0 && item.result.resultType != 0) {
                continue;
            }

            String path = ((ResidualQuery.ResidualInfo) item.extra).path;
            String routeId = matchRouteId(path);

            if (TextUtils.isEmpty(routeId)) {
                continue;
            }

            RegexRoute regexRoute = this.regexRoutes.get(routeId);
            String packages = regexRoute.packages;

            if (null == item.result.packages) {
                item.result.packages = new ArrayList<String>();
            }

            if (null != packages) {
                // The route's whole package string is added as a single list element, and it is
                // added even if the route later turns out to be ignored or missing from
                // routeinquery.
                item.result.packages.add(packages);
            }

            // Both maps are keyed by path, so if two items share a path, the later one replaces
            // the earlier one and only it receives the route fields.
            pathRouteIdMap.put(path, routeId);
            pathItemMap.put(path, item);
        }

        Collection<String> routeIds = pathRouteIdMap.values();

        if (routeIds == null || routeIds.isEmpty()) {
            return 0;
        }

        StringBuilder sql = new StringBuilder();
        // Column order must match fillRoute, which reads routeid, resulttype, cleartype, filetype,
        // media_clean_type, langdesc, debug, then subroutes by index.
        sql.append(SqlUtil.buildSelect(
                "routeinquery",
                new String[]{
                        "routeid",
                        "resulttype",
                        "cleartype",
                        "filetype",
                        "media_clean_type",
                        "langdesc",
                        "debug",
                        "subroutes",
                }));

        sql.append(" where routeid in ");
        HashMap<String, ResidualItem> routeItemMap = new HashMap<String, ResidualItem>(routeIds.size());
        ArrayList<ResidualItem> pendingItems = null;
        if (debug) {
            pendingItems = new ArrayList<ResidualItem>(routeIds.size());
        }

        // the route ids are queried in batches of BATCH_SIZE
        final int BATCH_SIZE = 96;
        int offset = 0;
        Cursor cursor = null;

        while (true) {
            String inClause = SqlUtil.buildInClauseList(routeIds, BATCH_SIZE, offset++, false);

            if (null == inClause) {
                break;
            }

            try {
                if (DebugFlag.isEnabled()) {
                    LogHelper.debug(TAG, "queryRegDirByHighFreqDb exec sql = %s", sql.toString() + inClause);
                }

                String queryStr = sql.toString() + inClause;
                cursor = db.rawQuery(queryStr, null);

                if (null == cursor || 0 == cursor.getCount()) {
                    continue;
                }

                while (cursor.moveToNext()) {
                    String queryRouteId = cursor.getString(0);
                    // A throwaway template item holds the route's result once, so each path that
                    // matched the same route can copy it without another query.
                    ResidualItem tmpItem = ResidualItemFactory.createItem("temp", language);

                    // Rows that fillRoute rejects, because the route is ignored or a sub-route is
                    // missing, get no template, so paths on that route stay unchanged.
                    if (tmpItem != null && fillRoute(db, cursor, tmpItem)) {
                        routeItemMap.put(queryRouteId, tmpItem);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                    cursor = null;
                }
            }
        }

        for (String path : pathRouteIdMap.keySet()) {
            if (TextUtils.isEmpty(path)) continue;

            String routeId = pathRouteIdMap.get(path);

            ResidualItem routeItem = routeItemMap.get(routeId);
            if (null == routeItem) continue;
            ResidualItem targetItem = pathItemMap.get(path);
            if (null == targetItem) continue;

            // Runs before extractGroup, which needs the path stored on the target's extra info.
            copyRoute(routeItem, targetItem);

            //extract group
            RegexRoute regexRoute = this.regexRoutes.get(routeId);

            extractGroup((ResidualQuery.ResidualInfo) targetItem.extra, regexRoute);

            // Only items that pass TypeChecker.check get description and alert labels; matchCount
            // still counts every item that received a route.
            if (TypeChecker.check(targetItem.result)) {
                if (debug && null != pendingItems) {
                    pendingItems.add(targetItem);
                }
            }

            matchCount++;
        }

        if (debug && null != pendingItems) {
            processRoutes(db, pendingItems, fallbackLang);
        }

        return matchCount;
    }

    /**
     * Uses find(), which searches from the start of the path, and stores capture group 1 in
     * matchedGroup when the pattern defines at least one group. A pattern without groups leaves
     * matchedGroup untouched. The result is delivered only through that field.
     */
    private String extractGroup(ResidualQuery.ResidualInfo matchInfo, RegexRoute regexRoute) {
        if (regexRoute == null || matchInfo == null)
            return null;
        String path = matchInfo.path;
        if (null == path) {
            return null;
        }

        Matcher matcher = regexRoute.pattern.matcher(path);

        if (matcher.find() && matcher.groupCount() >= 1) {
            matchInfo.matchedGroup = matcher.group(1);
            return null;
        }

        return null;
    }

    /**
     * Reads the routeinquery columns in select order. It returns false without changing the item
     * when the ignore filter lists the route id or when the sub-routes are incomplete. On success
     * it sets state to 2 and clears the cached paths and files.
     */
    private boolean fillRoute(SQLiteDatabase db, Cursor cursor, ResidualItem residualItem) {
        int index = 0;
        int routeId = cursor.getInt(index++);
        int resultType = cursor.getInt(index++);
        int cleanType = cursor.getInt(index++);
        int fileType = cursor.getInt(index++);
        int mediaCleanType = cursor.getInt(index++);
        String descIds = cursor.getString(index++);
        int debug = cursor.getInt(index++);

        if (null != this.ignoreList && this.ignoreList.isIgnored(routeId)) {
            return false;
        }

        ArrayList<ResidualEntry> subRoutes = null;
        boolean valid = true;

        // subroutes is the eighth column; a SQL NULL means the route has no sub-directories and
        // subDirs ends up null.
        if (!cursor.isNull(index)) {
            String subRoutesStr = cursor.getString(index);
            ArrayList<String> subRoutIds = JsonUtil.parseStringList(subRoutesStr);

            if (null != subRoutIds) {
                subRoutes = loadDirs(db, subRoutIds);
                // Every listed id must yield a row with a non-empty dir. For example, if the list
                // has two ids but only one row comes back, the sizes are 1 and 2, so the whole
                // route is rejected.
                if (null == subRoutes || (subRoutes.size() != subRoutIds.size())) {
                    valid = false;
                }
            }
        }

        if (valid) {
            residualItem.state = 2;
            residualItem.result.routeId = routeId;
            residualItem.result.resultType = resultType;
            residualItem.result.clearType = cleanType;
            residualItem.result.langDesc = descIds;

            residualItem.pending = false;
            residualItem.result.cachedPaths = null;
            residualItem.result.cachedFiles = null;
            residualItem.result.fileType = fileType;
            residualItem.result.mediaCleanType = mediaCleanType;
            residualItem.result.debug = debug;
            ((ResidualQuery.ResidualInfo) residualItem.extra).subDirs = subRoutes;
        }

        return valid;
    }

    /**
     * Copies the route fields field by field, so the target keeps its own path and extra info.
     * subDirs is copied by reference, which means every item matched to the same route shares one
     * list.
     */
    private void copyRoute(ResidualItem source, ResidualItem dest) {
        if (source == null || dest == null) return;
        dest.state = source.state;
        dest.result.routeId = source.result.routeId;
        dest.result.resultType = source.result.resultType;
        dest.result.clearType = source.result.clearType;
        dest.result.langDesc = source.result.langDesc;
        dest.pending = source.pending;
        dest.result.cachedPaths = null;
        dest.result.cachedFiles = null;
        dest.result.fileType = source.result.fileType;
        dest.result.mediaCleanType = source.result.mediaCleanType;
        dest.result.debug = source.result.debug;
        ((ResidualQuery.ResidualInfo) dest.extra).subDirs = ((ResidualQuery.ResidualInfo) source.extra).subDirs;
    }

    /**
     * Reads dir2 as a blob, decodes it to text with BlobDecoder, and skips rows whose decoded text
     * is empty. That skip is why fillRoute compares list sizes. Query errors are caught and give a
     * partial or empty list.
     */
    private ArrayList<ResidualEntry> loadDirs(SQLiteDatabase db, Collection<String> dirIds) {
        ArrayList<ResidualEntry> dirs = new ArrayList<ResidualEntry>(dirIds.size());
        StringBuilder queryStr = new StringBuilder();
        StringBuffer sql = new StringBuffer();
        sql.append(SqlUtil.buildSelect("routeinquery",
                new String[]{"dir2", "routeid"})
                + " where routeid in ");
        queryStr.append(sql);
        appendInClause(queryStr, dirIds);

        Cursor cursor = null;

        try {
            cursor = db.rawQuery(queryStr.toString(), null);
            if (null == cursor || cursor.getCount() <= 0) {
                return dirs;
            }

            while (cursor.moveToNext()) {
                String dir = BlobDecoder.toText(cursor.getBlob(0));
                int routeId = cursor.getInt(1);
                if (TextUtils.isEmpty(dir)) continue;
                ResidualEntry entry = new ResidualEntry();
                entry.routeId = routeId;
                entry.dir = dir;
                dirs.add(entry);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return dirs;
    }

    /**
     * Writes the ids verbatim between parentheses with commas, so ids 12 and 13 give "(12,13)". A
     * null or empty collection appends nothing.
     */
    private void appendInClause(StringBuilder stringBuilder, Collection<String> dirIds) {
        if (dirIds == null || dirIds.isEmpty()) return;
        stringBuilder.append("(");
        int index = 0;

        for (String dirId : dirIds) {
            if (index != 0) {
                stringBuilder.append(",");
            }

            stringBuilder.append(dirId);
            index++;
        }

        stringBuilder.append(")");
    }

    /**
     * Builds one PendingRoute per item and parses its language ids. It then loads the description
     * and alert texts in two batched lookups and writes them into each item's langInfo. It returns
     * true only if the list was non-empty.
     */
    private boolean processRoutes(SQLiteDatabase db, ArrayList<ResidualItem> routeItems, String fallbackLang) {
        ArrayList<PendingRoute> pendingRoutes = new ArrayList<PendingRoute>(routeItems.size());
        boolean hasItems = false;
        PendingRoute pendingRoute;

        for (ResidualItem routeItem : routeItems) {
            int intRouteId = routeItem.result.routeId;
            pendingRoute = new PendingRoute();
            pendingRoute.item = routeItem;

            if (!hasItems) {
                hasItems = true;
            }

            // langInfo is created here if missing, because assignLabels writes into it for every
            // item.
            if (routeItem.result.langInfo == null) {
                routeItem.result.langInfo = new LanguageInfo();
            }

            if (!TextUtils.isEmpty(routeItem.result.langDesc)) {
                pendingRoute.rawDesc = routeItem.result.langDesc;
            }

            pendingRoutes.add(pendingRoute);

            parseAlertInfo(pendingRoute, fallbackLang);
        }

        HashMap<String, String> descMap = loadDescriptions(db, pendingRoutes);
        HashMap<String, String> alertInfoDescMap = loadAlertDescs(db, pendingRoutes);

        // assign label
        assignLabels(pendingRoutes, descMap, alertInfoDescMap);

        return hasItems;
    }

    /**
     * An item without a parsed id gets an empty string. An id that has no row in the loaded map
     * gets null, because HashMap.get returns null for a missing key.
     */
    private void assignLabels(ArrayList<PendingRoute> pendingRoutes, HashMap<String, String> descMap, HashMap<String, String> alertInfoDescMap) {
        for (PendingRoute route : pendingRoutes) {
            if (descMap != null && !TextUtils.isEmpty(route.descId)) {
                route.item.result.langInfo.description = descMap.get(route.descId);
            } else {
                route.item.result.langInfo.description = "";
            }

            if (alertInfoDescMap != null && !TextUtils.isEmpty(route.alertId)) {
                route.item.result.langInfo.alert = alertInfoDescMap.get(route.alertId);
            } else {
                route.item.result.langInfo.alert = "";
            }
        }
    }

    /**
     * Picks the candidate languages in order: "en" alone; "tw" then "cn"; or the current language
     * then "en". For each one it finds the tag's first occurrence in rawDesc and the first ':'
     * after it, then splits two fields from there. For example, with "en" and rawDesc
     * "en:5,7|cn:8,9", the tag is at 0 and the colon at 2, giving descId "5" and alertId "7".
     */
    private boolean parseAlertInfo(PendingRoute pendingRoute, String fallbackLang) {
        if (TextUtils.isEmpty(pendingRoute.rawDesc)) {
            return false;
        }

        String[] pendingLangs = null;
        if (fallbackLang.equalsIgnoreCase("en")) {
            pendingLangs = new String[]{"en"};
        } else if (fallbackLang.equalsIgnoreCase("tw")) {
            pendingLangs = new String[]{"tw", "cn"};
        } else {
            pendingLangs = new String[]{this.language, "en"};
        }

        for (String langTag : pendingLangs) {
            int langIndex;

            if (TextUtils.isEmpty(langTag)) {
                continue;
            }

            // indexOf matches the tag anywhere in the text, not only at the start of a segment, so
            // the first occurrence decides which colon is used.
            langIndex = pendingRoute.rawDesc.indexOf(langTag);

            if (langIndex == -1) {
                continue;
            }

            int indexFirst = pendingRoute.rawDesc.indexOf(':', langIndex);
            if (indexFirst != -1) {
                String[] alertInfoArray = splitFields(pendingRoute.rawDesc, indexFirst + 1, 2);

                // splitFields always returns an array, so the search stops at the first language
                // whose tag is followed by a ':'; a missing field there is left null.
                if (null != alertInfoArray) {
                    pendingRoute.descId = alertInfoArray[0];
                    pendingRoute.alertId = alertInfoArray[1];
                    break;
                }
            }
        }

        return true;
    }

    /**
     * Reads characters from idx: ',' closes the current field, and '|' closes it and ends the
     * scan. The scan also stops after count fields or at the end of the string. For "5,7|8" with
     * count 2 the result is ["5","7"]; for "5" the leftover buffer fills slot 0 and slot 1 stays
     * null.
     */
    private String[] splitFields(String inFields, int idx, int count) {
        String[] values = new String[count];
        int strLen = inFields.length();
        StringBuilder buffer = new StringBuilder(10);
        boolean bFinished = false;
        int index = 0;

        while (idx < strLen && index < count && !bFinished) {
            char ch = inFields.charAt(idx);

            switch (ch) {
                case '|':
                    bFinished = true;
                    // fall through: '|' also ends the current field
                case ',':
                    values[index++] = buffer.toString();
                    buffer.delete(0, buffer.length());
                    break;
                default:
                    buffer.append(ch);
                    break;
            }

            idx++;
        }

        // Stores the last unterminated field when the string ended before count fields were
        // closed.
        if (index < count) {
            values[index] = buffer.toString();
        }

        return values;
    }

    /**
     * Mirrors loadDescriptions but collects alertIds and reads langnamealert, with keys again
     * being the decimal text of the integer _id.
     */
    private HashMap<String, String> loadAlertDescs(SQLiteDatabase db, ArrayList<PendingRoute> pendingRoutes) {
        HashMap<String, String> descMap = new HashMap<String, String>();
        HashSet<String> descIds = new HashSet<String>();

        for (PendingRoute pendingRoute : pendingRoutes) {
            if (!TextUtils.isEmpty(pendingRoute.alertId)) {
                descIds.add(pendingRoute.alertId);
            }
        }

        if (descIds.isEmpty()) {
            return descMap;
        }

        StringBuilder sql = new StringBuilder();
        sql.append(SqlUtil.buildSelect("langnamealert",
                new String[]{"_id", "desc"}));
        sql.append(" where _id in ");

        // the ids are queried in batches of BATCH_SIZE
        final int BATCH_SIZE = 96;
        int offset = 0;

        // Same batching contract as loadDescriptions: buildInClause returning null ends the loop,
        // and an empty or failed batch moves on to the next offset.
        while (true) {
            String inClause = SqlUtil.buildInClause(descIds, BATCH_SIZE, offset++);

            if (null == inClause) {
                break;
            }

            Cursor cursor = null;
            try {
                String queryStr = sql.toString() + inClause;

                if (DebugFlag.isEnabled()) {
                    LogHelper.debug(TAG, "KResudialRegularLocalQuery getShowInfoAlertInfos exec sql = %s", queryStr);
                }

                cursor = db.rawQuery(queryStr, null);

                if (null == cursor || 0 == cursor.getCount()) {
                    continue;
                }

                while (cursor.moveToNext()) {
                    int descId = cursor.getInt(0);
                    String desc = cursor.getString(1);
                    descMap.put(String.valueOf(descId), desc);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }

        return descMap;
    }

    private void markTime(long time) {
    }
}
