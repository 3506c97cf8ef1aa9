/*
 * Fetches a compressed database update on a background thread, then verifies, unpacks and checks
 * it before recording the new version. startDownload drives the flow: it builds a DbUpdater, then
 * goes to checkAndReplaceDb if the database file already exists, to handleVerify if the downloaded
 * archive exists, or downloads first and then verifies; handleVerify calls handleUnpack, which
 * calls checkAndReplaceDb. Each failure reports an UpdateDbDownloadEvent with its own result code
 * and either counts a retry in ConnPrefs under a URL-and-version key or saves the version through
 * AppInfo. The static downloadingUrls list is shared by all worker threads and keeps one URL from
 * being fetched twice at once.
 */
package com.smart.cleaner.base.utils.dbupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.hu.andun7z.AndUn7z;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.db.clouddatabase.bean.UpdateDbBean;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.base.utils.analytics.bean.UpdateDbDownloadEvent;
import com.smart.cleaner.base.utils.digest.FileSha1;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 数据库下载更新
 */
public class DbUpdater extends DbDownloadBase {

    /**
     * Parent directory of a path from getDatabasePath, i.e. the app's database directory; dbFile
     * is resolved against it and it is passed with the archive path to AndUn7z.a.
     */
    public static final String dbDir = SpaceApplication.getInstance().getDatabasePath("123").getParent();
    public static final String TAG = "b";
    /**
     * URLs that have a worker thread in flight; a synchronized list because worker threads remove
     * entries while startDownload checks and adds under its monitor.
     */
    private static List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());
    private File dbFile;

    /**
     * dbFile is set only when the URL ends in .7z and what is left ends in .db or .filter, e.g. a
     * URL ending in list.db.7z gives a name ending in list.db. Any other URL leaves dbFile null,
     * which startDownload reports as code 9.
     */
    private DbUpdater(Context ctx, String url, File file, int threadCount) throws Exception {
        super(ctx, url, file, threadCount);

        // url.7z
        if (this.url != null && this.url.toLowerCase().endsWith(".7z")) {
            String name = this.url.substring(0, this.url.length() - 3);
            if (name.toLowerCase().endsWith(".db") || name.toLowerCase().endsWith(".filter")) {
                dbFile = new File(dbDir, name);
            }
        }
    }

    /**
     * 是否正在下载数据库升级文件
     */
    public static boolean isDownloading() {
        // True while any URL sits between being added in startDownload and removed by its worker
        // thread.
        return !downloadingUrls.isEmpty();
    }

    /**
     * Counts one more failed attempt for key: a stored count of 3 gives 4, which is saved, and
     * true is returned. Once the count would pass 10 (stored 10, new 11) nothing is stored and the
     * version is saved through AppInfo instead, the same call made after a finished check.
     */
    private static boolean checkRetry(String key, UpdateDbBean.DataBean dataBean) {
        int retryCount = getRetryCount(key);
        if (retryCount <= 10) {
            ConnPrefs.getInstance().putInt(key, retryCount);
            if (DebugFlag.isEnabled())
                Logger2.info(TAG, "下载数据库不成功，现在重连次数为 " + retryCount + " url:" + dataBean.url);
            return true;
        } else {
            AppInfo.getInstance().saveDbVersion(dataBean.versionType, dataBean.versionId);
            return false;
        }
    }

    /**
     * Stored failure count plus one, i.e. the number of the attempt now being made; 1 when nothing
     * is stored yet.
     */
    private static int getRetryCount(String key) {
        return ConnPrefs.getInstance().getInt(key, 0) + 1;
    }

    @Override
    public int download(DownloadListener l) throws Exception {
        long begin = System.currentTimeMillis();
        int result = super.download(l);
        long finish = System.currentTimeMillis();
        return result;
    }

    private static void reportEvent(ReportEvent event) {
        if (AppInfo.getInstance().isReportEnabled()) {
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * The contains/add pair runs under the list's lock so two callers with the same URL cannot
     * both start; the second returns at once. The worker must remove the URL on every exit path,
     * or isDownloading stays true and that URL is refused from then on.
     */
    public static void startDownload(final Context context, final String filePath, final int threadCount, final UpdateDbBean.DataBean dataBean) {
        synchronized (downloadingUrls) {
            if (downloadingUrls.contains(dataBean.url)) {
                if (DebugFlag.isEnabled()) Logger2.info(TAG, "当前有其他线程在下载更新 url:" + dataBean.url);
                return;
            }
            downloadingUrls.add(dataBean.url);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Retry counts are kept per URL and version, so a new versionId for the same URL
                // starts again at attempt 1.
                String key = dataBean.url + " " + dataBean.versionId;
                // Records the attempt number before any failure in this run is counted.
                UpdateDbDownloadEvent event = new UpdateDbDownloadEvent(dataBean.url, dataBean.versionId, getRetryCount(key) + "");
                DbUpdater instance = null;
                try {
                    instance = new DbUpdater(context, dataBean.url, new File(filePath), threadCount);
                } catch (Throwable e) {
                    downloadingUrls.remove(dataBean.url);
                    if (DebugFlag.isEnabled()) {
                        Logger2.logException(e);
                        Logger2.info(TAG, "请求网络异常 url:" + dataBean.url);
                    }
                    checkRetry(key, dataBean);
                    event.setResultCode(1 + "");
                    event.setExDetail(e.getClass().getSimpleName(), e.getMessage());
                    if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                    reportEvent(event);
                    return;
                }
                if (instance.dbFile == null) {
                    // dbFile depends only on the URL, so a URL naming no .db or .filter archive
                    // can never succeed; the version is saved at once instead of counting retries.
                    AppInfo.getInstance().saveDbVersion(dataBean.versionType, dataBean.versionId);
                    downloadingUrls.remove(dataBean.url);
                    if (DebugFlag.isEnabled()) Logger2.info(TAG, "文件命名有问题，请联系开发人员确定问题！ url:" + dataBean.url);
                    event.setResultCode(9 + "");
                    if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                    reportEvent(event);
                    return;
                }

                if (instance.dbFile.exists()) {
                    if (DebugFlag.isEnabled())
                        Logger2.info(TAG, "DB文件已经存在，就不需要下载更新 url:" + dataBean.url);
                    checkAndReplaceDb(key, instance, dataBean, event);

                    downloadingUrls.remove(dataBean.url);

                } else if (instance.downloadFile.exists()) {
                    // 下载文件已经存在，就不需要下载更新
                    if (DebugFlag.isEnabled())
                        Logger2.info(TAG, "下载的文件已经存在！！不需要下载了 url:" + dataBean.url);
                    handleVerify(key, instance, dataBean, event);

                    downloadingUrls.remove(dataBean.url);

                } else {
                    if (DebugFlag.isEnabled())
                        Logger2.info(TAG, "文件命名正确，准备下载 url:" + dataBean.url);
                    try {
                        instance.download(new DownloadListener() {
                            @Override
                            public void onProgress(int fileSize) {
                                if (DebugFlag.isEnabled()) {
                                    Logger2.info(TAG, "type:" + dataBean.versionType + "  already download file Size %d", fileSize);
                                }
                            }
                        });

                        // download returning without an exception is not enough: the archive must
                        // also exist, otherwise code 10 is reported and the version is saved with
                        // no retry.
                        if (instance.downloadFile.exists()) {
                            // 下载完成
                            if (DebugFlag.isEnabled())
                                Logger2.info(TAG, "下载完成 type: " + dataBean.versionType + " url:" + dataBean.url);
                            handleVerify(key, instance, dataBean, event);

                        } else {
                            AppInfo.getInstance().saveDbVersion(dataBean.versionType, dataBean.versionId);
                            if (DebugFlag.isEnabled())
                                Logger2.info(TAG, "其他未知异常，请联系开发人员确认 url:" + dataBean.url);
                            event.setResultCode(10 + "");
                            if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                            reportEvent(event);
                        }

                    } catch (Exception e) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.logException(e);
                            Logger2.info(TAG, "下载过程中的网络异常，可能是断网了等等。。 url:" + dataBean.url);
                        }
                        checkRetry(key, dataBean);
                        event.setResultCode(2 + "");
                        event.setExDetail(e.getClass().getSimpleName(), e.getMessage());
                        if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                        reportEvent(event);

                    } finally {
                        downloadingUrls.remove(dataBean.url);
                    }
                }
            }
        }, TAG).start();
    }

    /**
     * An empty sha1 skips the check. On a mismatch the archive is deleted, so the next
     * startDownload fetches it again instead of taking the existing-archive path. A throwable
     * escaping the hash or handleUnpack counts a retry with code 4.
     */
    private static void handleVerify(String key, DbUpdater instance, UpdateDbBean.DataBean dataBean, UpdateDbDownloadEvent event) {
        try {
            // 校验文件
            if (TextUtils.isEmpty(dataBean.sha1) ||
                    dataBean.sha1.equals(FileSha1.calculateSha1(instance.downloadFile))) {
                if (DebugFlag.isEnabled())
                    Logger2.info(TAG, "校验成功，准备解压数据库 url:" + dataBean.url + " sha1 :" + dataBean.sha1);
                handleUnpack(key, instance, dataBean, event);

            } else {
                // 校验错误，是下载丢包还是服务器给过来的校验码有问题呢？
                instance.downloadFile.delete();
                if (DebugFlag.isEnabled())
                    Logger2.info(TAG, "校验错误，是下载丢包还是服务器给过来的校验码有问题呢？ url:" + dataBean.url + " sha1 :" + dataBean.sha1);
                checkRetry(key, dataBean);
                event.setResultCode(3 + "");
                if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                reportEvent(event);
            }

        } catch (Throwable t) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(t);
                Logger2.info(TAG, "校验异常，可能出现了IO异常或者OOM？ type: " + dataBean.versionType + " url: " + dataBean.url);
            }
            checkRetry(key, dataBean);
            event.setResultCode(4 + "");
            event.setExDetail(t.getClass().getSimpleName(), t.getMessage());
            if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
            reportEvent(event);
        }
    }

    /**
     * Both results of isDbValid end with the version saved: a valid file also has its name saved
     * for the version type, an invalid one is deleted and reported as code 7 without a retry. Only
     * an exception, such as the database failing to open, skips saving the version and counts a
     * retry with code 8.
     */
    private static void checkAndReplaceDb(String key, DbUpdater instance, UpdateDbBean.DataBean dataBean, UpdateDbDownloadEvent event) {
        try {
            if (instance.isDbValid()) {
                // 数据库解压，检查，并替换成功
                if (DebugFlag.isEnabled())
                    Logger2.info(TAG, "检查和替换数据库成功 type: " + dataBean.versionType + " url: " + dataBean.url);
                AppInfo.getInstance().saveDbFileName(dataBean.versionType, instance.dbFile.getName());

            } else {
                // 数据库命名有问题或者数据库格式有问题
                if (DebugFlag.isEnabled()) Logger2.info(TAG, "数据库命名有问题或者数据库格式有问题，请联系开发人员！ type: "
                        + dataBean.versionType + " url: " + dataBean.url);
                // 删除这个错误的数据库
                instance.dbFile.delete();
                event.setResultCode(7 + "");
                if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                reportEvent(event);
            }
            AppInfo.getInstance().saveDbVersion(dataBean.versionType, dataBean.versionId);

        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
                Logger2.info(TAG, "数据库检查异常，应该是数据库打不开！ type: " + dataBean.versionType + " url: " + dataBean.url);
            }
            checkRetry(key, dataBean);
            event.setResultCode(8 + "");
            event.setExDetail(e.getClass().getSimpleName(), e.getMessage());
            if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
            reportEvent(event);
        }
    }

    /**
     * The archive is deleted only after checkAndReplaceDb has run, whatever it found. When
     * unpackArchive returns false the archive is kept, so the next attempt takes the
     * existing-archive path and verifies again without downloading. Exceptions, including the
     * IOException unpackArchive throws in place of any throwable, give code 6.
     */
    private static void handleUnpack(String key, DbUpdater instance, UpdateDbBean.DataBean dataBean, UpdateDbDownloadEvent event) {
        try {
            if (instance.unpackArchive()) {
                // 准备检查和替换数据库
                if (DebugFlag.isEnabled())
                    Logger2.info(TAG, "解压成功，准备检查数据库是否存在和可用 type: " + dataBean.versionType + " url: " + dataBean.url);
                checkAndReplaceDb(key, instance, dataBean, event);
                instance.downloadFile.delete();
            } else {
                if (DebugFlag.isEnabled()) Logger2.info(TAG, "解压失败，可能是空间有问题，下次重新解压 type: " + dataBean.versionType + " url: " + dataBean.url);
                checkRetry(key, dataBean);
                event.setResultCode(5 + "");
                if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
                reportEvent(event);
            }

        } catch (Exception e) {
            // UnsatisfiedLinkError 等等
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
                Logger2.info(TAG, "解压异常，可能是UnsatisfiedLinkError 等等 type: " + dataBean.versionType + " url: " + dataBean.url);
            }
            checkRetry(key, dataBean);
            event.setResultCode(6 + "");
            event.setExDetail(e.getClass().getSimpleName(), e.getMessage());
            if (DebugFlag.isEnabled()) Logger2.warn(TAG, event.toString());
            reportEvent(event);
        }
    }

    /**
     * .filter files pass on existence alone. Other files are opened through DbHelper and count as
     * valid only if their length is unchanged, e.g. 40960 bytes before and after passes and any
     * change fails. A failure to open becomes an IOException, which checkAndReplaceDb reports as
     * code 8 with a retry.
     */
    private boolean isDbValid() throws IOException {
        if (dbFile.exists()) {
            if (dbFile.getName().toLowerCase().endsWith(".filter")) {
                // 只检查了文件名
                return true;

            } else {
                long size = dbFile.length();
                SQLiteDatabase db;
                try {
                    db = new DbHelper(context, dbFile.getName()).getReadableDatabase();
                } catch (Throwable e) {
                    if (DebugFlag.isEnabled()) Logger2.logException(e);
                    throw new IOException("database open error");
                }
                if (db != null) {
                    db.close();
                }
                // 打开数据库后文件大小不变才算有效
                if (size == dbFile.length()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the negation of AndUn7z.a, so false from that call means success here. Any throwable
     * it raises, Errors included, is turned into an IOException so the catch of Exception in
     * handleUnpack receives it.
     */
    private boolean unpackArchive() throws IOException {
        try {
            long begin = System.currentTimeMillis();
            boolean result = !AndUn7z.a(downloadFile.getAbsolutePath(), dbDir);
            long finish = System.currentTimeMillis();
            return result;

        } catch (Throwable t) {
            if (DebugFlag.isEnabled()) Logger2.logException(t);
            throw new IOException("UnsatisfiedLinkError or so");
        }
    }

    /**
     * Holds the retry counters written by checkRetry in a private SharedPreferences file; instance
     * is volatile so the double-checked locking in getInstance publishes a fully built object, and
     * prefs is loaded on first use.
     */
    private static final class ConnPrefs extends PrefsHelper {

        private static volatile ConnPrefs instance;
        private SharedPreferences prefs;

        public static ConnPrefs getInstance() {
            if (instance == null) {
                synchronized (ConnPrefs.class) {
                    if (instance == null) {
                        instance = new ConnPrefs();
                    }
                }
            }
            return instance;
        }

        @Override
        public SharedPreferences getPrefs() {
            if (null == prefs) {
                prefs = BaseApplication.getContext().getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE);
            }
            return prefs;
        }
    }

    /**
     * Opens a database file by name at version 12 with empty onCreate and onUpgrade, so isDbValid
     * can test whether the file opens without the helper creating or migrating any tables.
     */
    private static final class DbHelper extends SQLiteOpenHelper {

        private DbHelper(Context context, String name) {
            super(context, name, null, 12);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Do nothing
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Do nothing
        }
    }
}
