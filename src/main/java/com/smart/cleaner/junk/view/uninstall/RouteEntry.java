package com.smart.cleaner.junk.view.uninstall;

import device.core.cloud.CloudQuery;

/**
 * One folder the residual query knows for a package: its path relative to the storage root and
 * what the query says about it.
 */
public class RouteEntry {
    public boolean valid = true;
    public String dirPath;
    public CloudQuery.ResidualItem residualItem;

    public RouteEntry(String dirPath, CloudQuery.ResidualItem residualItem) {
        this.dirPath = dirPath;
        this.residualItem = residualItem;
    }

    @Override
    public String toString() {
        return "RouteEntry{" + dirPath + ", valid=" + valid + '}';
    }
}
