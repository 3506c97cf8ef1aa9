/*
 * Database update task run on a TaskExecutor thread. It fetches update records from the cloud and
 * starts a download for each record whose version is newer than the local one. Two timestamps in
 * the db_conn_sp_name preferences throttle it: unless the network is up, no download is running
 * and both stamps are old enough, execute just marks the holder FINISH. Only a fetch that
 * succeeds, returns data and starts no download stamps lately_net_time, marks the database updated
 * and empties the temp folder; an exception or an empty response stamps lately_error_time instead.
 */
package com.smart.cleaner.base.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.clouddatabase.bean.UpdateDbBean;
import com.smart.cleaner.base.exception.TaskException;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.OldDbCleaner;
import com.smart.cleaner.base.utils.analytics.bean.UpdateDbRequestEvent;
import com.smart.cleaner.base.utils.dbupdate.DbUpdater;
import com.smart.cleaner.cloud.UpdateDbFetcher;
import com.smart.framework.network.NetworkHelper;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.util.List;

/**
 * Describe: 联网更新
 *
 */
public class DbUpdateStrategy extends NetStrategyBase {
    private static final String TAG = DbUpdateStrategy.class.getSimpleName();
    /**
     * The temp download folder lives under the app's database directory and is resolved once, when
     * the class loads.
     */
    private static final String downloadDir = SpaceApplication.getInstance().getDatabasePath("downloadTemp").getPath();

    /**
     * Holds the lately_net_time and lately_error_time stamps that gate execute.
     */
    private SharedPreferences prefs = SpaceApplication.getInstance()
            .getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE);

    /**
     * 数据库上次请求网络离现在时间
     */
    private boolean isUpdateDue() {
        long currentTimeMillis = System.currentTimeMillis();
        long lastNetTime = prefs.getLong("lately_net_time", 0);
        long lastErrorTime = prefs.getLong("lately_error_time", 0);

        // Due only when more than 7200000 ms (two hours) have passed since the last good check and
        // more than 600000 ms (ten minutes) since the last error. Missing stamps read as 0, so the
        // very first call is due.
        return currentTimeMillis - lastNetTime > 7200000L && currentTimeMillis - lastErrorTime > 600000L;
    }

    public void setSource(String source) {
    }

    @Override
    public void execute(NetStrategyBase holder) {
        boolean due = isUpdateDue();
        boolean download = DbUpdater.isDownloading();
        if (NetworkHelper.getInstance().isNetworkAvailable() && due && !download) {
            if (DebugFlag.isEnabled()) {
                Logger2.logInfo(DbUpdater.TAG, "网络请求库更新。。。");
            }
            UpdateDbBean updateDbBean = null;
            UpdateDbFetcher fetcher = new UpdateDbFetcher();
            // stays set unless the response carried data
            boolean error = true;
            boolean update;
            boolean requestError;
            // A false update means nothing has been scheduled yet. It turns true on any exception,
            // empty response or started download, and only a false value lets the success
            // bookkeeping below run.
            try {
                updateDbBean = fetcher.fetchUpdateRecord();
                update = false;
                requestError = false;
            } catch (Exception e) {
                if (DebugFlag.isEnabled())
                    Logger2.logInfo(DbUpdater.TAG, "网络请求发生异常..." + e.getMessage());

                String errName = e.getClass().getSimpleName();
                // TaskException and named exceptions other than ConnectException produce no
                // report. Only ConnectException, or an exception whose simple name is empty,
                // reaches the reporting branch.
                if (e instanceof TaskException) {
                    ((TaskException) e).getErrorMessage();
                } else if (!(e instanceof ConnectException) && !TextUtils.isEmpty(errName)) {
                    e.getMessage();
                } else {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    e.printStackTrace(pw);
                    // The stack trace is split on newline-tab and at most five pieces are kept.
                    // For example, eight pieces give len 5, rejoined with newline-tab between them
                    // but not after the last.
                    String[] split = sw.toString().split("\n\t");
                    int len = split.length > 5 ? 5 : split.length;
                    String errMsg = "";
                    for (int i = 0; i < len; i++) {
                        errMsg += split[i];
                        if (i != len - 1)
                            errMsg += "\n\t";
                    }
                    UpdateDbRequestEvent requestErrorEvent = UpdateDbRequestEvent.buildErrorEvent(errName, errMsg);
                    if (DebugFlag.isEnabled()) {
                        Logger2.logFormat(TAG, requestErrorEvent.toString());
                    }
                    // The error event is sent only when AppInfo has reporting enabled; with debug
                    // on it is also logged.
                    if (AppInfo.getInstance().isReportEnabled())
                        DataReporter.getInstance().report(requestErrorEvent);
                }
                update = true;
                requestError = true;
            }
            List<UpdateDbBean.DataBean> data;
            // The assignment inside the condition captures data for the null and empty checks.
            if (updateDbBean != null && (data = updateDbBean.data) != null && !data.isEmpty()) {
                for (UpdateDbBean.DataBean dataBean : updateDbBean.data) {
                    // A record counts as newer when its versionId compareTo the stored version for
                    // the same versionType is positive. Each newer record starts its own download,
                    // and update becomes true so this run skips the success bookkeeping.
                    if (dataBean.versionId.compareTo(AppInfo.getInstance().getDbVersion(dataBean.versionType)) > 0) {
                        if (DebugFlag.isEnabled())
                            Logger2.logInfo(DbUpdater.TAG, "准备下载 " + dataBean.versionType + " url: " + dataBean.url);
                        DbUpdater.startDownload(BaseApplication.getContext(), downloadDir, 1, dataBean);
                        update = true;
                    } else {
                        if (DebugFlag.isEnabled())
                            Logger2.logInfo(DbUpdater.TAG, "不需要下载 " + dataBean.versionType + " url: " + dataBean.url);
                    }
                }
                // The response carried data, so error takes requestError, which is false on this
                // path.
                error = requestError;
            } else {
                // A null or empty response counts as not updated, and error stays true, so the
                // error time is stamped.
                update = true;
            }
            if (!update) {
                prefs.edit().putLong("lately_net_time", System.currentTimeMillis()).apply();
                AppInfo.getInstance().markDbUpdated();
                clearDownloadCache();
            }
            if (error) {
                prefs.edit().putLong("lately_error_time", System.currentTimeMillis()).apply();
            }
        }
        // Reached on every path, including when the update was not due, so StrategyExecutor's
        // RUNNING check lets the next request start it again.
        holder.setState(StateValue.FINISH);
    }

    /**
     * Deletes the top-level entries of the temp folder, then removes old databases. A missing
     * folder gives null from listFiles and is skipped, and any exception is swallowed, logged only
     * under DebugFlag.
     */
    private void clearDownloadCache() {
        File dir;
        File[] files;
        try {
            dir = new File(downloadDir);
            files = dir.listFiles();
            if (files != null && files.length > 0)
                for (File file : files) {
                    file.delete();
                }
            OldDbCleaner.deleteOldDatabases();
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger2.logError(e);
        }
    }
}
