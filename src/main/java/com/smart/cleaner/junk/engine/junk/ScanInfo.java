package com.smart.cleaner.junk.engine.junk;

import java.util.ArrayList;
import java.util.List;

/**
 * What one cache rule matched during a scan: the ids of the rule, the paths and their size.
 */
public class ScanInfo {
    public String packageName;
    public int packageId;
    public int cacheTypeId;
    public int cacheSubtypeId;
    public long size;
    public String hitRules = "";
    public List<String> paths = new ArrayList<>();
}
