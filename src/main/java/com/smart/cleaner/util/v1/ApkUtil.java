/*
 * Opens store pages, links and apps, and queues downloads. Every launch goes through start, which
 * turns a missing handler or a permission refusal into false instead of an exception. canHandle
 * and handle share pendingUrl: canHandle stores a store url it accepts, and handle takes it and
 * clears it, so an accepted url opens at most once. enqueueDownload fills the static
 * downloadManager that DownloadObserver queries, so an observer reports nothing until a download
 * has been queued.
 */
package com.smart.cleaner.util.v1;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.dbupdate.DownloadListener;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;

/**
 * Installing, downloading and opening apps: store pages, links, apk installs and downloads
 * through the system DownloadManager.
 */
public final class ApkUtil {

    /**
     * openStore pins store addresses to this package so they open in the store app instead of a
     * browser.
     */
    public static final String MARKET_PACKAGE = "com.android.vending";

    /** The system download manager, set by the first enqueueDownload. */
    public static DownloadManager downloadManager;

    /** The url canHandle accepted, opened by handle. */
    private static volatile String pendingUrl;

    private ApkUtil() {
    }

    /**
     * A context that is not an activity has no task to start into, so the new-task flag is added.
     * The caller gets false instead of a crash when no app handles the intent or starting it is
     * refused.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** A store address: market://, or a play.google.com page. */
    public static boolean isMarketUrl(String url) {
        // A contains test, so both http and https store pages count. Null or empty gives false.
        return !TextUtils.isEmpty(url)
                && (url.startsWith("market://") || url.contains("play.google.com/store"));
    }

    /** True for store addresses, which {@link #handle(Context)} then opens. */
    public static boolean canHandle(String url) {
        if (isMarketUrl(url)) {
            pendingUrl = url;
            return true;
        }
        return false;
    }

    /** Opens the address accepted by the last canHandle; false when there is none. */
    public static boolean handle(Context context) {
        String url = pendingUrl;
        // Cleared before opening, so a second handle without a new canHandle returns false.
        pendingUrl = null;
        return url != null && openStore(context, url);
    }

    /** Opens this app's store page. */
    public static boolean openMarket(Context context) {
        return openAppInMarket(context, context.getPackageName());
    }

    /** Opens the store page of packageName, or of this app when it's empty. */
    public static boolean openMarket(Context context, String packageName) {
        return openAppInMarket(context, TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
    }

    public static boolean openAppInMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return start(context, intent);
    }

    /** Opens a store address in the store app when present, else as a link. */
    public static boolean openStore(Context context, String url) {
        // With no url, falls back to this app's own store page.
        if (TextUtils.isEmpty(url)) {
            return openMarket(context);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (isMarketUrl(url)) {
            // A copy pinned to the store app. If that app is missing, start returns false and the
            // unpinned intent is tried, for example in a browser for a web store page.
            Intent market = new Intent(intent).setPackage(MARKET_PACKAGE);
            if (start(context, market)) {
                return true;
            }
        }
        return start(context, intent);
    }

    public static boolean openLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Starts the app when installed; false when it isn't. */
    public static boolean launchApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && start(context, intent);
    }

    /** Starts the app when installed, else opens its store page. */
    public static boolean installApp(Context context, String packageName) {
        // Short-circuits, so the store page opens only when launching the app fails.
        return launchApp(context, packageName) || openAppInMarket(context, packageName);
    }

    public static boolean startInstall(Context context, String packageName) {
        return installApp(context, packageName);
    }

    /** Hands the apk to the system installer. */
    public static boolean installApk(Context context, Uri apk) {
        if (apk == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        // Lets the installer read the apk through a content uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return start(context, intent);
    }

    /** Queues a download into destDir/fileName; -1 when it can't be queued. */
    public static long enqueueDownload(String url, String destDir, String fileName) {
        try {
            // Uses the application context, so no activity is needed to queue a download.
            Context context = BaseApplication.getContext();
            if (downloadManager == null) {
                // Cached in the static field for later calls and for DownloadObserver.onChange.
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            }
            if (downloadManager == null) {
                return -1L;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.fromFile(new File(destDir, fileName)));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            return downloadManager.enqueue(request);
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Watches one system download (register it on content://downloads/) and tells the listener
     * its state changes.
     */
    public static class DownloadObserver extends ContentObserver {
        private final long downloadId;
        private DownloadListener listener;
        /**
         * -1 means no status seen yet and -2 means the download row is gone. Comparing against it
         * makes one-time callbacks fire once per transition.
         */
        private int lastStatus = -1;

        public DownloadObserver(long downloadId) {
            // The main-looper handler makes onChange, and so every listener call, run on the main
            // thread.
            super(new Handler(Looper.getMainLooper()));
            this.downloadId = downloadId;
        }

        public void setListener(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadListener l = listener;
            // Does nothing without a listener, or before any download has created the download
            // manager.
            if (l == null || downloadManager == null) {
                return;
            }
            Cursor c = null;
            int status;
            try {
                c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                // A missing row, for example a removed download, is reported as cancelled only
                // once.
                if (c == null || !c.moveToFirst()) {
                    if (lastStatus != -2) {
                        lastStatus = -2;
                        l.onCancelled(downloadId);
                    }
                    return;
                }
                status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            } catch (Exception e) {
                // Query errors are dropped and lastStatus is left as it was, so the next change
                // reads the status again.
                return;
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            // Worked out before lastStatus is overwritten; otherwise no callback could tell that
            // the status changed.
            boolean changed = status != lastStatus;
            lastStatus = status;
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                    if (changed) {
                        l.onStart(downloadId);
                    }
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // Progress is reported on every change while the download runs, not only on
                    // the transition.
                    l.onProgress(downloadId);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    if (changed) {
                        l.onPaused(downloadId);
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (changed) {
                        l.onComplete(downloadId);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (changed) {
                        l.onFailed(downloadId);
                    }
                    break;
                // Other statuses fire no callback, but they still update lastStatus.
                default:
                    break;
            }
        }
    }
}
