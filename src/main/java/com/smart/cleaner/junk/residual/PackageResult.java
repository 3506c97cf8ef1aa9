package com.smart.cleaner.junk.residual;

/**
 * Result of a package row of the residual database.
 */
public class PackageResult {
    public String packageName;
    public int packageId;
}
