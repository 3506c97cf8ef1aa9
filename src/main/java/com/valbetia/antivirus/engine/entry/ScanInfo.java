package com.valbetia.antivirus.engine.entry;

import java.io.Serializable;

/**
 * The result of scanning one package or file. The single-letter fields keep the names every
 * caller reads: e is the package name, f the virus name, g the description codes, h the scan
 * state (category), i the app or file name, j the risk type, k the risk level and l the
 * suggestion codes. A k of -10001 means that nothing was found.
 */
public class ScanInfo implements Serializable {

    /** Risk level of a clean result. */
    public static final int RISK_NONE = -10001;

    /** Where the result came from: 0 the signature scan, 1 the result cache. */
    public int d;
    public String e;
    public String f;
    public String g;
    public int h;
    public String i;
    public String j;
    public int k = RISK_NONE;
    public String l;

    public ScanInfo() {
    }

    public ScanInfo(int from, String packageName, String virusName, String description, int state,
                    String appName, String type, int riskLevel, String suggest) {
        this.d = from;
        this.e = packageName;
        this.f = virusName;
        this.g = description;
        this.h = state;
        this.i = appName;
        this.j = type;
        this.k = riskLevel;
        this.l = suggest;
    }

    @Override
    public String toString() {
        return "ScanInfo{from=" + d + ", package=" + e + ", virus=" + f + ", state=" + h
                + ", name=" + i + ", type=" + j + ", risk=" + k + "}";
    }
}
