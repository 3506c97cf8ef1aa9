/*
 * Wraps Android's DownloadManager for the browser: it starts downloads, keeps each one as a
 * DownloadUrlEntity in an in-memory list that is also stored in the database, and reports status
 * changes to a single DownloadListener. A download flows from download() to downloadBegin(), which
 * enqueues the request, then to addRefernce(), which records the entity and announces the start. A
 * ContentObserver on the download provider calls queryDownloadStatus() on every change to refresh
 * progress and status, and downloadSucess() finalizes one download by id. All methods share the
 * singleton's manager, list, observer and listener fields, so the observer must be registered (by
 * downloadBegin or register) before updates arrive, and onDestroy undoes that registration.
 */
package com.smart.android.browser.download;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.smart.android.browser.Browser;
import com.smart.android.browser.BrowserSettings;
import com.smart.android.browser.DatabaseManager;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.DownloadUrlEntity;
import com.smart.android.browser.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BrowserDownloadManager {
    /**
     * Download provider URI that is observed; it is registered with notifyForDescendants true, so
     * changes to individual download rows under it also trigger onChange.
     */
    private final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private DownloadManager mDownloadManager;
    private DownloadChangeObserver mDownloadObserver;
    private DownloadListener mDownloadListener;
    /**
     * Tracked downloads, matched to DownloadManager rows by their reference (the enqueue id cast
     * to int). getAllDownloads replaces this list wholesale with the database contents, and
     * addRefernce appends to it.
     */
    private List<DownloadUrlEntity> mReferenceList;
    /**
     * Status codes stored in each entity and passed to the listener; removeDownload treats any
     * status above DOWNLOAD_BEGIN as having a file on disk to delete.
     */
    public static final int DOWNLOAD_BEGIN = 0;
    public static final int DOWNLOAD_RUNNING = 1;
    public static final int DOWNLOAD_SUCCESS = 2;
    public static final int DOWNLOAD_PAUSE = 3;
    public static final int DOWNLOAD_PENDING = 4;
    public static final int DOWNLOAD_FAILED = 5;
    public static final int DOWNLOAD_REMOVE = 6;


    /**
     * Holder idiom: the singleton is built the first time getInstance touches this class, and
     * class initialization makes that creation happen once per process.
     */
    public static class InstanceHolder {
        static final BrowserDownloadManager instance = new BrowserDownloadManager();
    }

    public static BrowserDownloadManager getInstance() {
        return BrowserDownloadManager.InstanceHolder.instance;
    }

    /**
     * Configures notification and title, checks for a duplicate, picks the destination, enqueues,
     * records the entity and makes sure the observer is registered. The duplicate check compares
     * stored entity urls, which hold file paths, with the configured download path plus fileName;
     * a match shows a toast on the main thread and returns without enqueuing.
     */
    private void downloadBegin(final Context context, DownloadManager.Request request, String fileName, final String mimeType) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(context.getString(R.string.download));
        request.setDescription(context.getString(R.string.app_name) + context.getString(R.string.downloading));
        request.setDestinationInExternalPublicDir(FileUtils.getLocationApkDir(), fileName);
        Uri directoryUri = Uri.fromFile(new File(BrowserSettings.getInstance().getDownloadPath()));
        Uri fileUri = Uri.withAppendedPath(directoryUri, fileName);
        if (mReferenceList == null) {
            mReferenceList = new ArrayList<>();
        }
        // getAllDownloads reloads mReferenceList from the database as a side effect, so the list
        // created just above is replaced by the stored entities here.
        for (DownloadUrlEntity downloadUrlEntity : BrowserDownloadManager.getInstance().getAllDownloads()) {
            if (downloadUrlEntity.getUrl().equals(fileUri.getPath())) {
                Looper looper = context.getMainLooper();
                Handler handler = new Handler(looper);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.file_is_exit, Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
        }
        // The destination is chosen by prefix. With download path "/storage/emulated/0" and the
        // same storage root, the root starts with it and the file goes straight to fileUri. With
        // "/storage/emulated/0/Download", the root does not start with it, so the file goes to the
        // app's external files dir under "/Download/". The entity still records fileUri, and
        // success handling later copies the file there.
        if (Environment.getExternalStorageDirectory().getPath().startsWith(BrowserSettings.getInstance().getDownloadPath())) {

            request.setDestinationUri(fileUri);
        } else {
            request.setDestinationInExternalFilesDir(context, "/Download/", fileName);
        }
        // The stored path is the intended fileUri path, not necessarily where DownloadManager
        // writes the file.
        long mDownId = mDownloadManager.enqueue(request);
        addRefernce(context, mDownId, fileUri.getPath(), mimeType);
        if (mDownloadObserver == null) {
            // With a null handler, onChange runs on the thread that delivers the provider
            // notification, not on the main thread, so listener callbacks from it arrive off the
            // UI thread.
            mDownloadObserver = new DownloadChangeObserver(null);
            context.getContentResolver().registerContentObserver(CONTENT_URI, true, mDownloadObserver);
        }
    }

    /**
     * Creates a DOWNLOAD_BEGIN entity, inserts it into the database and notifies the listener. It
     * then sets the "is_new_download" flag, sends a local broadcast and shows a start toast on the
     * main looper. The reference keeps only the int part of the long id, so an id beyond int range
     * would not match later lookups as the same value.
     */
    private void addRefernce(final Context context, Long reference, String path, String mimeType) {
        if (mReferenceList == null) {
            mReferenceList = new ArrayList<>();
        }
        DownloadUrlEntity downloadUrlEntity = new DownloadUrlEntity();
        downloadUrlEntity.setStatus(DOWNLOAD_BEGIN);
        downloadUrlEntity.setUrl(path);
        downloadUrlEntity.setRefrence(reference.intValue());
        downloadUrlEntity.setMimetype(mimeType);
        mReferenceList.add(downloadUrlEntity);
        DatabaseManager.getInstance().insert(downloadUrlEntity);
        if (mDownloadListener != null)
            mDownloadListener.Download(downloadUrlEntity, DOWNLOAD_BEGIN);
        SharedPreferences.Editor editor = context.getSharedPreferences("browser", Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the flag is on disk before the broadcast below lets
        // receivers read it.
        editor.putBoolean("is_new_download", true).commit();
        // LocalBroadcastManager delivers only to receivers registered in this process.
        Intent i = new Intent("com.mcs_privacy_browser.local_broadcast");
        LocalBroadcastManager.getInstance(Browser.getInstance()).sendBroadcast(i);
        Looper looper = context.getMainLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.download_start, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * FileUtils.getApkPath derives the file name from the url, the suggested name and the MIME
     * type before the shared begin step runs.
     */
    public void download(Context context, DownloadManager.Request request, String url, String name, String mimeType) {

        String fileName = FileUtils.getApkPath(url, name, mimeType);
        downloadBegin(context, request, fileName, mimeType);
    }

    /**
     * Builds a bare request from the URL. DownloadManager.Request rejects schemes other than http
     * and https with IllegalArgumentException, which is caught and printed, so no download starts.
     * A null context returns at once.
     */
    public void download(Context context, String url) {

        if (context == null) return;
        String name = FileUtils.getApkPath(url, null, null);
        Uri srcUri = Uri.parse(url);
        DownloadManager.Request request = null;
        try {
            request = new DownloadManager.Request(srcUri);
            downloadBegin(context, request, name, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any change under the provider URI re-queries every tracked entity rather than only the
     * changed row.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus(mReferenceList);
        }
    }

    /**
     * Iterates over a copy so that additions or removals on mReferenceList during the loop cannot
     * throw ConcurrentModificationException. For each entity it queries the row by reference,
     * updates size and progress, finalizes a first success, maps the status and notifies the
     * listener. Any exception for one entity is swallowed and the loop continues, and the cursor
     * is always closed. Nothing happens while mDownloadManager is still null.
     */
    public void queryDownloadStatus(List<DownloadUrlEntity> mList) {
        if (mList != null && mList.size() > 0) {
            for (DownloadUrlEntity downloadUrlEntity : new ArrayList<>(mList)) {
                if (mDownloadManager != null) {
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadUrlEntity.getRefrence());
                    Cursor c = null;
                    try {
                        c = mDownloadManager.query(query);
                        if (c != null && c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                            int titleIdx = c.getColumnIndex(DownloadManager.COLUMN_TITLE);

                            int fileSizeIdx = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                            int downloadSizeIdx = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                            String title = c.getString(titleIdx);
                            // Sizes are read as int. The total stays -1 until the server reports
                            // it, which the fileSize > 0 check below guards against.
                            int fileSize = c.getInt(fileSizeIdx);
                            int finalSize = c.getInt(downloadSizeIdx);
                            int reason = c.getInt(reasonIdx);
                            String columnNameOfString = "";
                            String path = null;
                            try {
                                // Above Android M the path comes from the local URI column;
                                // otherwise it comes from the legacy local filename column. Any
                                // failure leaves path as "".
                                columnNameOfString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                    if (columnNameOfString != null) {
                                        Uri uri = Uri.parse(columnNameOfString);
                                        path = uri.getPath();
                                    }
                                } else {
                                    path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                }
                            } catch (Exception e) {
                                path = "";
                            }
                            int progress = 0;
                            // Progress is downloaded × 100 / total. The int overload of divide
                            // takes a rounding mode, and 2 is BigDecimal.ROUND_CEILING; the
                            // quotient keeps the dividend's scale of 0, so it rounds up to a whole
                            // percent. For 512 of 1024 bytes it gives 50, and for 1 of 3 bytes
                            // 100/3 rounds up to 34.
                            BigDecimal x = new BigDecimal(finalSize);
                            BigDecimal y = new BigDecimal(100);
                            BigDecimal pro = x.multiply(y);
                            BigDecimal big = new BigDecimal(0);
                            if (fileSize > 0) {
                                big = pro.divide(new BigDecimal(fileSize), 2);
                            }
                            progress = big.intValue();
                            downloadUrlEntity.setProgress(progress);
                            downloadUrlEntity.setSize(fileSize);
                            downloadUrlEntity.setDownsize(finalSize);

                            // Runs once per download: time stays "0" until this block sets it, so
                            // later change notifications skip it. When the stored url is not a
                            // prefix of the storage root, the file is copied there; if the copy
                            // returns -1, the real download path replaces the url in both the
                            // database and the entity.
                            if ((status == DownloadManager.STATUS_SUCCESSFUL) && (downloadUrlEntity.getTime().equals("0"))) {
                                long tim = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("status", DOWNLOAD_SUCCESS);
                                contentValues.put("time", String.valueOf(tim));
                                int copyResult = 0;
                                if (!Environment.getExternalStorageDirectory().getPath().startsWith(downloadUrlEntity.getUrl())) {
                                    copyResult = FileUtils.CopySdcardFile(path, downloadUrlEntity.getUrl());
                                    if (copyResult == -1) {
                                        contentValues.put("url", path);
                                    }
                                }
                                DatabaseManager.getInstance().updateById(DownloadUrlEntity.class, contentValues, downloadUrlEntity.getId());
                                downloadUrlEntity.setTime(String.valueOf(tim));
                                if (copyResult == -1) {
                                    downloadUrlEntity.setUrl(path);
                                }
                            }

                            // Statuses not listed here leave the entity's previous status
                            // unchanged.
                            switch (status) {
                                case DownloadManager.STATUS_PAUSED:
                                    downloadUrlEntity.setStatus(DOWNLOAD_PAUSE);
                                    break;
                                case DownloadManager.STATUS_PENDING:
                                    downloadUrlEntity.setStatus(DOWNLOAD_PENDING);
                                    break;
                                case DownloadManager.STATUS_RUNNING:
                                    downloadUrlEntity.setStatus(DOWNLOAD_RUNNING);
                                    break;
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    downloadUrlEntity.setStatus(DOWNLOAD_SUCCESS);
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    downloadUrlEntity.setStatus(DOWNLOAD_FAILED);
                                    break;
                            }
                            // The listener hears about every tracked entity that still has a row,
                            // on every change, not only the one that changed.
                            if (mDownloadListener != null)
                                mDownloadListener.Download(downloadUrlEntity, downloadUrlEntity.getStatus());

                        }
                    } catch (Exception e) {

                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Finalizes one download by its id, getting the manager from the application context if no
     * download has started yet. A zero modification timestamp falls back to the current time. The
     * database is updated only when the id matches a tracked entity and a local filename exists,
     * and the in-memory entity is updated only while a listener is set.
     */
    public void downloadSucess(long mDownId) {
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (mDownloadManager != null) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownId);
            Cursor cursor = mDownloadManager.query(query);
            if (cursor.moveToFirst()) {
                String filename;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    filename = localUri != null ? Uri.parse(localUri).getPath() : null;
                } else {
                    filename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
                long tim = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
                if (tim == 0) {
                    tim = System.currentTimeMillis();
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("status", DOWNLOAD_SUCCESS);
                contentValues.put("time", String.valueOf(tim));
                int copyResult = 0;
                DownloadUrlEntity downloadUrlEntity = getDownloadUrlEntity(mDownId);
                if (downloadUrlEntity != null) {
                    // Same copy rule as in queryDownloadStatus: a -1 copy result keeps the file
                    // where DownloadManager wrote it and records that path instead.
                    if (!Environment.getExternalStorageDirectory().getPath().startsWith(downloadUrlEntity.getUrl())) {
                        copyResult = FileUtils.CopySdcardFile(filename, downloadUrlEntity.getUrl());
                        if (copyResult == -1) {
                            contentValues.put("url", filename);
                        }
                    }
                }
                if (downloadUrlEntity != null && !TextUtils.isEmpty(filename)) {
                    DatabaseManager.getInstance().updateById(DownloadUrlEntity.class, contentValues, downloadUrlEntity.getId());
                    if (mDownloadListener != null) {
                        downloadUrlEntity.setStatus(DOWNLOAD_SUCCESS);
                        downloadUrlEntity.setTime(String.valueOf(tim));
                        if (copyResult == -1) {
                            downloadUrlEntity.setUrl(filename);
                        }
                        mDownloadListener.Download(downloadUrlEntity, DOWNLOAD_SUCCESS);
                    }
                }
            }
            cursor.close();
        }
    }

    /**
     * Linear search of the in-memory list comparing int forms of the reference, so an id that
     * getAllDownloads or addRefernce has not loaded returns null.
     */
    private DownloadUrlEntity getDownloadUrlEntity(Long mDownId) {
        if (mReferenceList != null && mReferenceList.size() > 0) {
            for (DownloadUrlEntity downloadUrlEntity : mReferenceList) {
                if (downloadUrlEntity.getRefrence() == mDownId.intValue()) {
                    return downloadUrlEntity;
                }
            }
        }
        return null;
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    public void setDownloadListener(DownloadListener bindDownloadListener) {
        this.mDownloadListener = bindDownloadListener;
    }


    /**
     * Lets callers start receiving status updates without starting a download, using the
     * application context so the registration does not depend on an Activity.
     */
    public void register() {
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (mDownloadObserver == null) {
            mDownloadObserver = new DownloadChangeObserver(null);
            Browser.getInstance().getContentResolver().registerContentObserver(CONTENT_URI, true, mDownloadObserver);
        }
    }

    /**
     * Returns the same list object as the field, so a caller changing it also changes what the
     * observer tracks.
     */
    public List<DownloadUrlEntity> getAllDownloads() {
        mReferenceList = DatabaseManager.getInstance().findAll(DownloadUrlEntity.class);
        return mReferenceList;
    }

    /**
     * Unregisters through the given context's resolver, so after this, updates stop until
     * register() or the next download registers again. The listener is cleared only when the
     * context is a DownloadActivity.
     */
    public void onDestroy(Context context) {
        if (context != null && mDownloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(mDownloadObserver);
            mDownloadObserver = null;
        }
        if (context instanceof DownloadActivity) {
            mDownloadListener = null;
        }


    }

    /**
     * Acts only while a listener is set. It removes the entity from the list and the database,
     * removes the row from DownloadManager, notifies the listener and then deletes the stored file
     * if the status is past DOWNLOAD_BEGIN. Any exception stops the remaining steps silently.
     */
    public void removeDownload(DownloadUrlEntity downloadUrlEntity) {
        if (downloadUrlEntity != null && mDownloadListener != null) {
            if (mDownloadManager == null) {
                mDownloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            }
            try {
                mReferenceList.remove(downloadUrlEntity);
                DatabaseManager.getInstance().deleteById(DownloadUrlEntity.class, downloadUrlEntity.getId());
                mDownloadManager.remove(downloadUrlEntity.getRefrence());
                mDownloadListener.Download(downloadUrlEntity, DOWNLOAD_REMOVE);
                if (downloadUrlEntity.getStatus() > 0) {
                    FileUtils.deleteFile(downloadUrlEntity.getUrl());
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads an APK archive that is not installed and returns its label, or "" when the archive
     * cannot be parsed. sourceDir and publicSourceDir must point at the archive so PackageManager
     * can load the label and icon resources from it. Only the label is returned.
     */
    public String apkInfo(String applicaPath, Context mContext) {
        String appName = "";
        String packageName = "";
        String appVersion = "";
        Drawable appSize = null;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(applicaPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = applicaPath;
            appInfo.publicSourceDir = applicaPath;
            appName = pm.getApplicationLabel(appInfo).toString();
            packageName = appInfo.packageName;

            appVersion = packageInfo.versionName;
            appSize = pm.getApplicationIcon(appInfo);
            appInfo.loadIcon(pm);
            return appName;
        } else {
            return "";
        }
    }

    /**
     * Same archive parsing as apkInfo, but it returns the application icon, or null when the file
     * is not a readable APK.
     */
    public Drawable apkIcon(String applicaPath, Context mContext) {
        Drawable icon = null;
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(applicaPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            appInfo.sourceDir = applicaPath;
            appInfo.publicSourceDir = applicaPath;


            icon = pm.getApplicationIcon(appInfo);
            return icon;
        } else {
            return null;
        }
    }


    /**
     * Receives the entity and one of the DOWNLOAD_* codes. Calls come from the thread that started
     * the download, from the observer's notification thread, or from the caller of downloadSucess
     * and removeDownload, so an implementation that updates UI must switch to the main thread.
     */
    public interface DownloadListener {
        public void Download(DownloadUrlEntity downloadUrlEntity, int mStatus);
    }
}
