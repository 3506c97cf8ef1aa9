/*
 * Scans running processes with a forced level-1 configuration, filters them down to the suggested
 * set, and hands that set to CleanRunner. startCleaning starts a BoostTask, whose result goes
 * through BoostExperimentConfig.filterSuggestedProcesses and then cleanProcesses, which sums the
 * processes' memory and passes that sum to the listener.
 */
package com.smart.cleaner.boost.autoboost;

import com.smart.cleaner.boost.task.clean.CleanRunner;

import com.smart.cleaner.batterysaver.CleanResult;

import com.smart.cleaner.boost.task.clean.CleanRequest;

import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ProcessCleanTask {

    /**
     * Optional; when it is unset, the clean still runs but no one receives the amount.
     */
    private CleanCallback listener;

    private ScanState createTaskConfig() {
        return BoostExperimentConfig.createForcedConfig(1);
    }

    public interface CleanCallback {
        void onCleaned(long memoryReleased);
    }

    public void setListener(CleanCallback listener) {
        this.listener = listener;
    }

    public void startCleaning() {
        new BoostTask(BaseApplication.getContext(), createTaskConfig())
            .start(new BoostTask.BoostTaskListener() {
                @Override
                public void onResult(int resultCode, Object data) {
                    List<ProcessModel> processes
                        = BoostExperimentConfig.filterSuggestedProcesses(data, 1);
                    cleanProcesses(processes);
                }
            });
    }

    /**
     * Nothing happens, and the callback is not called, when the filter returned null or an empty
     * list.
     */
    private void cleanProcesses(List<ProcessModel> processes) {
        if (processes == null || processes.size() < 1) {
            return;
        }

        CleanRequest request = new CleanRequest();
        request.level = 1;
        CleanResult result = new CleanResult();
        result.processes = new ArrayList<>();
        // Sum of each process's memory as reported by the scan, not a measured release.
        long totalRelease = 0;
        for (ProcessModel p : processes) {
            totalRelease += p.getMemory();
            result.processes.add(p);
        }
        request.resultMap.put(1, result);
        // The listener is called right after start returns, with the summed estimate.
        new CleanRunner(BaseApplication.getContext(), request)
            .start(new CleanRunner.BoostTaskCallback());
        if (listener != null) {
            listener.onCleaned(totalRelease);
        }
    }
}
