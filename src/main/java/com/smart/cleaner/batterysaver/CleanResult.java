package com.smart.cleaner.batterysaver;

import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps one clean request stops. Callers fill one of the three lists (they name it differently);
 * getAll() joins them. After the run releasedMemory and cleanedCount hold what was freed.
 */
public class CleanResult {
    public List<ProcessModel> processes;
    public List<ProcessModel> processList;
    public List<ProcessModel> models;

    /** Bytes of memory the stopped apps held. */
    public long releasedMemory;
    /** Number of apps stopped. */
    public int cleanedCount;

    /** Every model given, once each. */
    public List<ProcessModel> getAll() {
        List<ProcessModel> all = new ArrayList<ProcessModel>();
        addAll(all, processes);
        addAll(all, processList);
        addAll(all, models);
        return all;
    }

    private static void addAll(List<ProcessModel> target, List<ProcessModel> source) {
        if (source == null) {
            return;
        }
        for (ProcessModel model : source) {
            if (model != null && !target.contains(model)) {
                target.add(model);
            }
        }
    }
}
