package app.delegate;

import com.smart.cleaner.boost.scan.TaskConfig;

/**
 * Settings of one BoostScanEngine run.
 */
public class ProcessSetting extends TaskConfig {
    /** Run even when a recent clean protects the result. */
    public boolean forced = false;
    /** 0 runs only the package enricher (capped at processLimit); higher levels add the others. */
    public int scanLevel = 1;
    /** Adds the extra enricher on full scans. */
    public boolean extraScan = false;
    /** Cap on processes for level 0, 0 for none. */
    public int processLimit = 0;
    /** Stores the result in MemoryInfoCache. */
    public boolean useDataManager = true;
    /** Reads the memory of every found app. */
    public boolean scanMemory = true;
    /** Processes sharing a package take the highest keep level of their group. */
    public boolean dependUid = true;
    /** The clean may stop the found processes. */
    public boolean allowKill = true;
}
