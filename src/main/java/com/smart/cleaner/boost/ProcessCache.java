package com.smart.cleaner.boost;

import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The result of a process scan: the found apps, the free memory when the scan ended (memoryData, in
 * bytes) and, for the battery saver, the estimated remaining time and the summed power use. Stored
 * in MemoryInfoCache, it stays usable for a few minutes; apply(packageName) drops a cleaned or
 * white-listed app from it.
 */
public class ProcessCache extends ListHolder<ProcessModel> {

    /** How long a finished scan may be reused. */
    private static final long VALID_TIME = 5 * 60 * 1000L;

    /** Free memory in bytes when the scan finished. */
    public long memoryData;

    private long finishTime;
    private long remainingTime = -1;
    private double totalPower;

    public void setProcesses(List<ProcessModel> processes) {
        setItems(processes);
    }

    public List<ProcessModel> getProcesses() {
        return getItems();
    }

    public List<ProcessModel> getProcessList() {
        List<ProcessModel> list = getItems();
        return list != null ? list : new ArrayList<ProcessModel>();
    }

    /** Marks the scan finished and takes the free memory. */
    public void finish() {
        synchronized (lock) {
            finishTime = System.currentTimeMillis();
            memoryData = MemoryUtils.getAvailableMemory();
        }
    }

    /** Takes the figures again after the models changed (e.g. memory filled in). */
    public void refresh() {
        reload();
    }

    /** Remaining battery time in ms, -1 when unknown. */
    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public double getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    /** Sum of the memory of the held apps, in bytes. */
    public long getTotalMemory() {
        long total = 0;
        List<ProcessModel> list = getItems();
        if (list != null) {
            for (ProcessModel model : list) {
                total += model.getMemorySize();
            }
        }
        return total;
    }

    @Override
    protected void onReload() {
        finishTime = System.currentTimeMillis();
        memoryData = MemoryUtils.getAvailableMemory();
    }

    /** param is the package name of an app to drop. */
    @Override
    protected void onApply(Object param) {
        if (!(param instanceof String) || items == null) {
            return;
        }
        for (Iterator<ProcessModel> it = items.iterator(); it.hasNext(); ) {
            ProcessModel model = it.next();
            if (param.equals(model.getPackageName())) {
                it.remove();
            }
        }
    }

    @Override
    protected boolean onAvailable(int param) {
        long age = System.currentTimeMillis() - finishTime;
        return finishTime > 0 && age >= 0 && age < VALID_TIME;
    }
}
