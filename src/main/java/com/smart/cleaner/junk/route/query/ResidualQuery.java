package com.smart.cleaner.junk.route.query;

import java.util.ArrayList;

import com.smart.cleaner.base.db.residual.ResidualEntry;

public interface ResidualQuery {
    /**
     * Kept in ResidualItem.innerData for items built by the route query.
     */
    class ResidualInfo {
        public String path;
        public String displayName;
        public ArrayList<ResidualEntry> entries;
        public boolean matched;
        /**
         * Sub-routes of the matched route.
         */
        public ArrayList<ResidualEntry> subDirs;
        /**
         * First group the route pattern captured from path.
         */
        public String matchedGroup;
    }
}
