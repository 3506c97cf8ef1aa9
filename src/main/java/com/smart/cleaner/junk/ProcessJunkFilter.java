package com.smart.cleaner.junk;

import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.whitelist.WhiteListDao;
import com.smart.cleaner.whitelist.WhiteListFilter;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Filters ProcessModel-based junk items by checking whether their
 * package is in the white list with the process flag.
 */
public class ProcessJunkFilter extends WhiteListFilter<JunkModel> {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile ProcessJunkFilter INSTANCE;

    /**
     * Checks whether the given package name is in the white list with flag 32.
     *
     * @param pkgName The package name to check.
     * @return true if the package is found in the white list with this flag, false otherwise.
     */
    private boolean isProcessFlagged(String pkgName) {
        // The DAO is fetched and queried on every call; nothing is cached here.
        return WhiteListDao.getInstance(BaseApplication.getContext()).contains(pkgName, 32);
    }

    /**
     * Returns a thread-safe singleton instance of ProcessJunkFilter.
     *
     * @return The singleton ProcessJunkFilter instance
     */
    public static ProcessJunkFilter getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (ProcessJunkFilter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProcessJunkFilter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param junkModel The JunkModel to evaluate
     * @return true if the JunkModel has a ProcessModel whose package is white-listed
     */
    @Override
    public boolean accept(JunkModel junkModel) {
        // If the junkModel is null, we stop here
        if (junkModel == null) {
            return false;
        }

        // Get the ProcessModel if present in the JunkModel
        ProcessModel processModel = junkModel.getProcessModel();
        if (processModel == null) {
            return false;
        }

        // true means the item is white-listed; null models and models without a process are never
        // matched.
        return isProcessFlagged(processModel.getPackageName());
    }
}
