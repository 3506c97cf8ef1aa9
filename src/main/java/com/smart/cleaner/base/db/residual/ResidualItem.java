package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.junk.route.query.LanguageInfo;

import java.util.Collection;
import java.util.List;

import cloud.junk.api.CloudQuery;

/**
 * One folder being resolved by the route query: the folder (dirName, innerData/extra), what the
 * route database says about it (result) and what the query reports (detail).
 */
public class ResidualItem {

    /**
     * The route row matched for the folder.
     */
    public static class RouteData {
        public int routeId;
        /**
         * 0 until a route matched.
         */
        public int resultType;
        public int clearType;
        public int fileType;
        public int mediaCleanType;
        public int debug;
        public String langDesc;
        public LanguageInfo langInfo;
        public Collection<String> packages;
        public List<String> cachedPaths;
        public List<String> cachedFiles;
    }

    public String dirName;
    public String language;
    /**
     * Query-side data of the folder (a ResidualQuery.ResidualInfo for route queries).
     */
    public Object innerData;
    /**
     * Resolver-side data of the folder (a ResidualQuery.ResidualInfo).
     */
    public Object extra;
    public RouteData result = new RouteData();
    public CloudQuery.ItemQuery detail = new CloudQuery.ItemQuery();
    /**
     * 0 new, 2 resolved.
     */
    public int state;
    public int matchCount;
    public boolean pending = true;
    public int resultCode;
    public int errorCode;
    public boolean selected;
}
