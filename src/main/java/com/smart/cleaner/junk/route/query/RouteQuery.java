/*
 * Answers residual-directory queries by matching directory names against regex-route prefixes read
 * from the local database, then hands ResidualItem requests to a BatchProcessor worker. The
 * requests cover each matching root and those of its directory entries that also match.
 * ensureStarted must run before query, which otherwise returns false; stop undoes it and clears
 * the cache queue, path helper and route matcher. The worker's handleBatch hook passes items to
 * JunkRouteResolver through submitResults. Its onBatch hook calls processResults, which rewrites
 * entry paths, filters items with shouldKeep against the category filter and a route-path set
 * loaded from the DataSource, and posts the result to the listener through CacheQueue. The prefix
 * list is static, so every instance shares it under LOCK.
 */
package com.smart.cleaner.junk.route.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.smart.cleaner.base.db.SqlHelper;
import com.smart.cleaner.base.db.store.ConfigManager;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.scan.BatchProcessor;
import com.smart.cleaner.junk.scan.CacheQueue;
import com.smart.cleaner.junk.scan.PathHelper;
import com.smart.cleaner.junk.scan.residual.ResidualConstants;
import com.smart.cleaner.junk.route.query.ResidualItemFactory.RouteMatcher;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.codec.DigestUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import cloud.junk.api.CloudQuery.DataSource;
import com.smart.cleaner.base.db.residual.ResidualEntry;
import com.smart.cleaner.base.db.residual.ResidualItem;
import cloud.junk.api.CloudQuery.ResultCallback;
import cloud.junk.api.CloudQuery.ResultChecker;
import cloud.junk.api.CloudQuery.TypeChecker;
import app.scan.callback.ScanCallback;
import com.smart.applock.utils.Logger2;

public class RouteQuery implements ResidualQuery {
    private static final String TAG = "b";
    /**
     * Guards the static regexRoutes list, which every RouteQuery instance shares.
     */
    private static Object LOCK = new Object();
    /**
     * Fixed path prefixes taken from regex routes. Null means not loaded yet or the last load
     * failed; an empty list matches nothing.
     */
    private static ArrayList<String> regexRoutes;
    private BatchWorker worker;
    private ConfigManager configManager;
    private PathHelper pathUtil;
    private RouteMatcherImpl routeMatcher;
    /**
     * The worker is started on this queue and dispatch posts results to it; stop clears it.
     */
    private CacheQueue cacheQueue = new CacheQueue();
    private JunkRouteResolver routeCache;
    /**
     * Start time in milliseconds of each request, keyed by request id. It is put when a query
     * starts and removed when the query ends with no items.
     */
    private HashMap<Integer, Long> startTimes;
    /**
     * Set by ensureStarted and cleared by stop; query refuses to run while it is false.
     */
    private boolean initialized = false;
    private String language = "en";
    /**
     * Incremented before use, so the first request id is 1.
     */
    private AtomicInteger requestIds = new AtomicInteger();
    /**
     * Source of route paths for the route matcher; stop resets it to null.
     */
    private DataSource dataListener = null;
    private volatile boolean pendingCheck = false;
    private volatile boolean pendingRefresh = false;

    private int nextRequestId() {
        return this.requestIds.incrementAndGet();
    }

    /**
     * Per-request state shared by query, the worker hooks and dispatch.
     */
    private static class QueryContext {
        public ResultCallback listener;
        /**
         * Request id set by the private query; processResults compares it with the id of each
         * batch.
         */
        public int id;
        /**
         * Same request id, reported to the listener as the result sequence.
         */
        public int sequence;
        /**
         * Read by dispatch when posting and handed to the listener as its last argument.
         */
        public boolean finished;
        /**
         * Route filter given to query, checked against each item's category in isTypeAllowed.
         */
        public int type;
    }

    /**
     * Hooks for BatchProcessor. Handled batches go to the route resolver, delivered batches go to
     * processResults, and cancellation follows the listener; scanBatch always reports success and
     * accepts rejects every item.
     */
    private class BatchWorker extends BatchProcessor<ResidualItem, QueryContext> {
        public BatchWorker(Context ctx) {
            super(ctx);
        }

        @Override
        protected boolean handleBatch(int requestId, Collection<ResidualItem> items, QueryContext ctx) {
            return submitResults(items, ctx);
        }

        @Override
        protected boolean scanBatch(int requestId, Collection<ResidualItem> items, QueryContext ctx) {
            return true;
        }

        @Override
        protected boolean accepts(ResidualItem item, QueryContext ctx) {
            return false;
        }

        @Override
        protected void onBatch(Collection<ResidualItem> items, QueryContext ctx, boolean hasMore, int requestId, int itemCount, int matchCount) {
            processResults(items, ctx, hasMore, requestId, itemCount, matchCount);
        }

        @Override
        protected boolean isCancelled(QueryContext ctx) {
            return ctx.listener.isCancelled();
        }
    }

    private class RouteMatcherImpl implements RouteMatcher {
        /**
         * Lowercased route paths from the DataSource. It stays null until a load succeeds and
         * becomes null again after clear.
         */
        private volatile HashSet<String> cachedPaths;

        /**
         * Only the first rule in residualPaths is applied. The result is null while no paths are
         * cached, so matches then reports false.
         */
        private String resolveRoute(String residualPath, Collection<String> residualPaths) {
            if (residualPath != null && residualPaths != null && !residualPaths.isEmpty()) {
                Collection<String> routePaths;
                synchronized (this) {
                    routePaths = this.cachedPaths;
                }

                if (routePaths == null || routePaths.isEmpty()) {
                    return null;
                }

                Iterator<String> iter = residualPaths.iterator();
                if (iter.hasNext()) {
                    String routeRule = iter.next();
                    return applyPattern(residualPath, routeRule);
                }
            }
            return null;
        }

        /**
         * Loads only while nothing is cached. A null source, or a null or empty path collection,
         * leaves the cache null, so the next call tries again.
         */
        public void load(DataSource dataSource) {
            synchronized (this) {
                if (this.cachedPaths == null) {
                    if (dataSource == null) {
                        return;
                    }
                    HashSet<String> loadedPaths = null;
                    Collection<String> collection = dataSource.getPaths();
                    if (collection != null && !collection.isEmpty()) {
                        MessageDigest digest = DigestUtils.newDigest();
                        loadedPaths = new HashSet<>();
                        HashSet<String> hashPathsUpper = new HashSet<>();
                        HashSet<String> hashPathsAlt = new HashSet<>();

                        for (String path : collection) {
                            if (!TextUtils.isEmpty(path)) {
                                // Stored lowercased so containsPath can compare without regard to
                                // case.
                                loadedPaths.add(StringUtils.toLowerCase(path));
                                hashPathsUpper.add(DigestUtils.hashSegment(digest, path));
                                hashPathsAlt.add(DigestUtils.hashSegmentAlt(digest, path));
                            }
                        }
                    }
                    this.cachedPaths = loadedPaths;
                    return;
                }
            }
        }

        public void clear() {
            synchronized (this) {
                if (this.cachedPaths != null) {
                    this.cachedPaths = null;
                }
            }
        }

        /**
         * True only when the first rule, applied to residualPath, gives a non-empty path that is
         * in the cached set.
         */
        public boolean matches(String residualPath, Collection<String> residualPaths) {
            String resolved = resolveRoute(residualPath, residualPaths);
            if (TextUtils.isEmpty(resolved)) {
                return false;
            }
            return containsPath(resolved) ? true : false;
        }

        // Puts the path in place of the "{0...}" placeholder of the rule
        private String applyPattern(String path, String routeRule) {
            // For example, rule "data/{0}/cache" with path "com.x" gives head "data/", tail
            // "/cache" and the result "data/com.x/cache".
            if (path != null && !TextUtils.isEmpty(routeRule)) {
                int routeLen = routeRule.length();
                int placeholderStart = -1;
                int placeholderEnd = -1;

                for (int i = 0; i < routeLen; ++i) {
                    char ch = routeRule.charAt(i);
                    // Once a start is found, each later end character replaces the end, so the
                    // placeholder runs to the last one in the rule.
                    if (placeholderStart >= 0) {
                        if (ch == 125) {
                            placeholderEnd = i;
                        }
                    } else if (ch == 123 && i + 1 < routeLen && routeRule.charAt(i + 1) == 48) {
                        placeholderStart = i;
                    }
                }

                // No start, or no end after it, means the rule has no placeholder and no path is
                // produced.
                if (placeholderStart < 0 || placeholderEnd <= placeholderStart || placeholderEnd >= routeLen) {
                    return null;
                }

                String head = routeRule.substring(0, placeholderStart);
                String tail;
                if (placeholderEnd + 1 < routeLen) {
                    tail = routeRule.substring(placeholderEnd + 1, routeLen);
                } else {
                    tail = "";
                }

                // Empty head or tail parts are left out, so a rule that is only the placeholder
                // returns path unchanged.
                if (!TextUtils.isEmpty(head)) {
                    path = !TextUtils.isEmpty(tail) ? head + path + tail : head + path;
                } else if (!TextUtils.isEmpty(tail)) {
                    path = path + tail;
                }

                return path;
            } else {
                return null;
            }
        }

        private boolean containsPath(String path) {
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            // Read once into a local so a concurrent clear cannot null it between the check and
            // the lookup.
            HashSet<String> paths = this.cachedPaths;
            if (paths == null) {
                return false;
            }

            return paths.contains(StringUtils.toLowerCase(path));
        }
    }

    /**
     * The worker is created here but not started; ensureStarted starts it with the cache queue.
     */
    public RouteQuery(Context ctx) {
        this.pathUtil = new PathHelper();
        this.routeMatcher = new RouteMatcherImpl();
        this.startTimes = new HashMap();
        this.routeCache = new JunkRouteResolver();
        this.worker = new BatchWorker(ctx);
        this.configManager = ConfigManager.getInstance();


    }

    private void refreshCaches() {
        markTime();
        checkPendingRefresh();
        checkPendingCheck();
    }


    private void checkPendingCheck() {
        if (this.pendingCheck) {
        }

    }

    public void markTime() {
        long currentTime = System.currentTimeMillis();

    }

    private void checkPendingRefresh() {
        if (this.pendingRefresh) {
        }

    }

    /**
     * Starts the worker at most once per start/stop cycle and always returns true.
     */
    public boolean ensureStarted() {
        synchronized (this) {
            if (!this.initialized) {
                this.worker.start(this.cacheQueue);
                this.initialized = true;
            }

            return true;
        }
    }

    /**
     * Does nothing unless started. Otherwise it drops the data source and clears the queue, the
     * path helper and the route cache, so the route paths are reloaded on the next use.
     */
    public void stop() {
        synchronized (this) {
            if (!this.initialized) {
                return;
            }

            this.dataListener = null;
            this.initialized = false;
            cacheQueue.clear();
            pathUtil.reset();
            routeMatcher.clear();
        }
    }

    /**
     * Loads the prefix list if needed, then accepts a path that starts with any non-empty prefix.
     * The comparison is case-sensitive: with prefix "Android/data", "Android/data/com.x" matches
     * and "android/data/com.x" does not. An empty or missing list matches nothing.
     */
    private boolean matchesRoute(String routePath) {
        if (TextUtils.isEmpty(routePath)) {
            return false;
        } else {
            loadRegexRoutes(configManager.getDatabase());
            synchronized (LOCK) {
                if (regexRoutes != null && !regexRoutes.isEmpty()) {
                    Iterator routeIterator = regexRoutes.iterator();

                    while (true) {
                        if (!routeIterator.hasNext()) {
                            return false;
                        }

                        String regex = (String) routeIterator.next();
                        if (!TextUtils.isEmpty(regex) && routePath.startsWith(regex)) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * An empty language is refused; otherwise it is used for new items and passed to the route
     * resolver.
     */
    public boolean setLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        } else {
            this.language = language;
            this.routeCache.setLanguage(language);
            return true;
        }
    }

    /**
     * A null source is refused, so only stop clears it.
     */
    public boolean setDataListener(DataSource dataListener) {
        if (dataListener == null) {
            return false;
        } else {
            this.dataListener = dataListener;
            return true;
        }
    }

    public boolean isRegularPath(String path) {
        return this.pathUtil.isRegular(path);
    }

    public String getRootDir() {
        return this.pathUtil.getRootDir();
    }

    /**
     * Refused while not started, or with a null listener, or with null or empty paths. Otherwise
     * it assigns a new request id, tells the listener it started, records the start time and
     * returns the private query's result.
     */
    public boolean query(int route, Collection<String> paths, ResultCallback listener, boolean refreshCache, boolean async) {
        if (!this.initialized) {
            return false;
        } else if (paths != null && listener != null && !paths.isEmpty()) {
            int requestId = this.nextRequestId();
            long startTime = System.currentTimeMillis();
            QueryContext ctx = new QueryContext();
            ctx.listener = listener;
            ctx.type = route;
            ctx.sequence = requestId;
            listener.onStart(requestId);
            this.startTimes.put(requestId, startTime);
            return this.query(requestId, paths, ctx, refreshCache, async);
        } else {
            return false;
        }
    }

    public int queryCache(long timeout, boolean checkExpired, ScanCallback listener) {
        return this.cacheQueue.queryCache(timeout, checkExpired, listener);
    }

    // Loads the fixed prefixes of the regex routes once; a failed load is retried on the next call
    private ArrayList<String> loadRegexRoutes(SQLiteDatabase db) {
        if (regexRoutes == null) {
            synchronized (LOCK) {
                // The list is created before reading, so with a null database it stays empty and
                // that empty list is kept for later calls.
                regexRoutes = new ArrayList<>();
                if (db != null) {
                    Cursor cursor = null;
                    try {
                        String sql = SqlHelper.buildSelect("regexrouteinquery", new String[]{"regexroute"});
                        if (DebugFlag.isEnabled()) {
                            Logger2.debug(TAG, "KResidualRegularCloudImpl getAvailableRegularPath sql = %s", new Object[]{sql});
                        }

                        cursor = db.rawQuery(sql, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String route = cursor.getString(0);
                                // Only the text before the first "(" is kept, with backslashes
                                // removed and one trailing slash dropped, so a\/b\/(.*) becomes
                                // "a/b". A route beginning with "(" is kept whole, and a route
                                // with no "(" is skipped.
                                int firstParamPos = route.indexOf("(");
                                if (firstParamPos > 0) {
                                    String fixedPath = route.substring(0, firstParamPos).replaceAll("\\\\", "");
                                    if (fixedPath.endsWith("/")) {
                                        fixedPath = fixedPath.substring(0, fixedPath.length() - 1);
                                    }

                                    regexRoutes.add(fixedPath);
                                } else if (firstParamPos == 0) {
                                    regexRoutes.add(route);
                                }
                            }
                        }
                    } catch (Exception e) {
                        regexRoutes = null;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }

        return regexRoutes;
    }

    /**
     * Each root path that matches a route prefix yields an item, followed by items for those of
     * its directory entries whose joined path also matches. For example, root "Android/data" with
     * entry "com.x" adds "Android/data/com.x" when it passes matchesRoute. Roots that fail the
     * prefix check are not listed.
     */
    private Collection<ResidualItem> buildItems(Collection<String> rootPaths) {
        ArrayList<ResidualItem> result = new ArrayList<>(rootPaths.size());
        // Root paths are relative, so the listing is done under the root dir plus a separator.
        String rootDir = this.getRootDir() + File.separator;

        for (String rootPath : rootPaths) {
            if (!matchesRoute(rootPath)) {
                continue;
            }

            ResidualItem rootItem = ResidualItemFactory.createItem(rootPath, this.language);
            if (rootItem != null) {
                result.add(rootItem);
            }

            EntryList childEntries = DirListingHelper.listEntries(rootDir + rootPath);
            if (childEntries == null) {
                continue;
            }

            for (String childPath : childEntries) {
                String fullPath = rootPath + File.separator + childPath;
                if (!matchesRoute(fullPath)) {
                    continue;
                }


                ResidualItem item = ResidualItemFactory.createItem(fullPath, this.language);
                if (item != null) {
                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Runs the cache refresh steps first, then hands a non-empty item list to the worker. With no
     * items the request ends at once: its start time is removed, finished is set, an empty list is
     * posted and false is returned.
     */
    private boolean query(int id, Collection<String> rootPaths, QueryContext ctx, boolean refreshCache, boolean async) {
        this.refreshCaches();
        ctx.id = id;
        Collection<ResidualItem> items = this.buildItems(rootPaths);
        if (items != null && !items.isEmpty()) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(ResidualConstants.TAG, "KResidualRegularCloudImpl _queryByDirName ", new Object[0]);
            }

            return this.worker.process(items, ctx, refreshCache, false, async, id);
        } else {
            long endTime = System.currentTimeMillis();
            // The public query put this id in startTimes just before calling, so remove returns a
            // value here.
            long delta = endTime - this.startTimes.remove(id);
            ctx.finished = true;
            this.dispatch(this.cacheQueue, ctx, new ArrayList<ResidualItem>());
            return false;
        }
    }

    /**
     * Passes the batch to the route resolver under the request id and always reports success.
     */
    private boolean submitResults(Collection<ResidualItem> items, QueryContext ctx) {

        this.routeCache.resolveRoutes(ctx.id, items);
        return true;
    }

    /**
     * Loads the route-path set if needed, then rewrites each item's entries, decides with
     * shouldKeep whether the item stays, and posts the kept items.
     */
    private void processResults(Collection<ResidualItem> items, QueryContext ctx, boolean hasNext, int id, int count, int flag) {
        this.routeMatcher.load(this.dataListener);
        Collection<ResidualItem> filtered = null;
        boolean hasError = false;
        int index = 0;

        for (ResidualItem item : items) {
            if (item.resultCode == 0 && item.detail.type != 0) {
                int errorCode = item.errorCode;
            }
            ResidualInfo info = (ResidualInfo) item.innerData;
            // Entries are rewritten only when the checker rejects the detail result.
            boolean skipValidation = ResultChecker.check(item.detail.result);
            if (!skipValidation) {
                ArrayList<ResidualEntry> entries = info.entries;
                if (entries != null && !entries.isEmpty()) {
                    item.detail.entries = new ArrayList<>(info.entries.size());

                    for (ResidualEntry entry : info.entries) {
                        // Only entries of type 2 or 5 are copied. Each path goes through
                        // toRelative and back through toAbsolute, and entries whose relative form
                        // is empty are dropped.
                        if (entry.type == 2 || entry.type == 5) {
                            String relativePath = this.pathUtil.toRelative(entry.path);
                            if (!TextUtils.isEmpty(relativePath)) {
                                String resolvedPath = this.pathUtil.toAbsolute(relativePath);
                                ResidualEntry newEntry = new ResidualEntry();
                                newEntry.path = resolvedPath;
                                newEntry.id = entry.id;
                                newEntry.type = entry.type;
                                item.detail.entries.add(newEntry);
                            }
                        }
                    }
                }
            }

            boolean shouldKeep = this.shouldKeep(item, ctx);
            // The kept list is made only at the first rejection, from the items before it, since
            // all of those were kept. With items A, B and C where B is rejected, the list is [A]
            // at B and gains C, giving [A, C]. With no rejection, the original collection is
            // posted unchanged.
            if (!shouldKeep) {
                if (!hasError) {
                    hasError = true;
                    filtered = new ArrayList<>(items.size());

                    // Carry over the items kept before the first rejected one
                    int idx = 0;
                    for (ResidualItem earlier : items) {
                        if (idx < index) {
                            filtered.add(earlier);
                        }
                        idx++;
                    }

                }
            }

            if (filtered != null && shouldKeep) {
                filtered.add(item);
            }

            ++index;
        }

        if (ctx != null) {
            // Set only when the batch id equals this request's id and hasNext is true; dispatch
            // then hands the flag to the listener.
            if (id == ctx.id && hasNext) {
                ctx.finished = true;
            }

            final Collection<ResidualItem> result;
            if (filtered != null) {
                result = filtered;
            } else {
                result = items;
            }

            this.dispatch(this.cacheQueue, ctx, result);
        }
    }

    /**
     * An item is kept only if its result code is 0, the type checker passes, its category fits the
     * request filter, and it has route rules and a display name whose resolved path the route
     * matcher does not find. A kept item is marked matched, and it is selected unless the result
     * checker passes.
     */
    private boolean shouldKeep(ResidualItem item, QueryContext flag) {
        boolean skipRouteCheck = ResultChecker.check(item.detail.result);
        if (item.resultCode != 0) {
            return false;
        } else if (!TypeChecker.check(item.detail)) {
            return false;
        } else if (!this.isTypeAllowed(item.detail.category, flag.type)) {
            return false;
        } else {
            Collection<String> groupPaths = item.detail.routeRules;
            if (groupPaths != null && !groupPaths.isEmpty() && ((ResidualInfo) item.innerData).displayName != null && !this.routeMatcher.matches(((ResidualInfo) item.innerData).displayName, item.detail.routeRules)) {
                ((ResidualInfo) item.innerData).matched = true;
                if (skipRouteCheck) {
                    item.selected = false;
                    this.pathUtil.toAbsolute(item.dirName);
                } else {
                    item.selected = true;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The callback reports ctx.finished as it was when posted, not when it runs on the queue.
     */
    private void dispatch(CacheQueue queue, final QueryContext ctx, final Collection<ResidualItem> items) {
        final boolean hasMore = ctx.finished;
        queue.post(3, new Runnable() {
            @Override
            public void run() {
                ctx.listener.onResult(ctx.sequence, items, hasMore);
            }
        });
    }

    /**
     * Filter 1 allows categories 1 and 3, filter 2 allows 2, 4 and 6, and filter 3 allows all
     * five; any other filter allows none.
     */
    private boolean isTypeAllowed(int category, int filter) {
        switch (filter) {
            case 1:
                return 1 == category || 3 == category;
            case 2:
                return 2 == category || 4 == category || 6 == category;
            case 3:
                return 1 == category || 3 == category || 2 == category || 4 == category || 6 == category;
            default:
                return false;
        }
    }
}
