/*
 * Runs a background process scan and feeds its suggestions into a clean run. execute starts a
 * BoostTask on the application context and returns null at once. When the task reports, onResult
 * filters the data to suggested ProcessModels with argument 1. reportProcesses then wraps them in
 * a CleanResult inside a CleanRequest, which a CleanRunner executes.
 */
package app.delegate;

import com.smart.cleaner.boost.task.clean.CleanRunner;

import com.smart.cleaner.batterysaver.CleanResult;

import com.smart.cleaner.boost.task.clean.CleanRequest;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.BoostExperimentConfig;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.batterysaver.CleanResult;
import com.smart.cleaner.boost.task.clean.CleanRequest;
import com.smart.cleaner.boost.task.clean.CleanRunner;
import com.smart.cleaner.boost.scan.BoostTask;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import logging.common.debug.core.DebugLogger;

/**
 * 后台扫描进程信息
 */
public class ProcessScanDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        try {
            // ScanState.obtain() supplies the scan state. The task uses the application context,
            // and neither data nor extra of this call is read.
            final BoostTask task = new BoostTask(BaseApplication.getContext(), ScanState.obtain());
            task.start(new BoostTask.BoostTaskListener() {

                @Override
                public void onResult(int taskType, Object data) {
                    List<ProcessModel> infos = BoostExperimentConfig.filterSuggestedProcesses(data, 1);
                    // The same value 1 is used for the filter, the request type and the results
                    // key.
                    reportProcesses(infos, 1);
                }
            });
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }

        return null;
    }

    private void reportProcesses(List<ProcessModel> infos, int second) {
        // Null or empty suggestions start no clean run.
        if (infos == null || infos.size() < 1) {
            return;
        }
        CleanRequest request = new CleanRequest();
        request.type = second;

        CleanResult result = new CleanResult();
        result.processes = new ArrayList<>();

        List<String> pkgnames = new ArrayList<>();
        for (ProcessModel processModel : infos) {
            processModel.getMemorySize();
            result.processes.add(processModel);
            pkgnames.add(processModel.getPackageName());
        }

        // The result is stored under the same key as request.type; for example, type 1 maps to
        // results[1].
        request.results.put(second, result);
        CleanRunner runner = new CleanRunner(BaseApplication.getContext(), request);
        // Each run gets a fresh CleanRunner and callback, and execute has already returned by this
        // point.
        runner.start(new CleanRunner.BoostTaskCallback());
    }
}
