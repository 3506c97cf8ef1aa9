package com.smart.cleaner.junk.scan.residual;

/**
 * Constants of the residual query.
 */
public class ResidualConstants {
    public static final String TAG = "ResidualQuery";
}
