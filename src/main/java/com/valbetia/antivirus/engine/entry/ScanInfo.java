package com.valbetia.antivirus.engine.entry;

import java.io.Serializable;

/**
 * The result of scanning one package or file. description and suggest hold codes, state is the
 * scan state (category) and appName the app or file name. A riskLevel of -10001 means that
 * nothing was found.
 */
public class ScanInfo implements Serializable {

    /** Risk level of a clean result. */
    public static final int RISK_NONE = -10001;

    /** Where the result came from: 0 the signature scan, 1 the result cache. */
    public int source;
    public String packageName;
    public String virusName;
    public String description;
    public int state;
    public String appName;
    public String riskType;
    public int riskLevel = RISK_NONE;
    public String suggest;

    public ScanInfo() {
    }

    public ScanInfo(int from, String packageName, String virusName, String description, int state,
                    String appName, String type, int riskLevel, String suggest) {
        this.source = from;
        this.packageName = packageName;
        this.virusName = virusName;
        this.description = description;
        this.state = state;
        this.appName = appName;
        this.riskType = type;
        this.riskLevel = riskLevel;
        this.suggest = suggest;
    }

    @Override
    public String toString() {
        return "ScanInfo{from=" + source + ", package=" + packageName + ", virus=" + virusName + ", state=" + state
                + ", name=" + appName + ", type=" + riskType + ", risk=" + riskLevel + "}";
    }
}
