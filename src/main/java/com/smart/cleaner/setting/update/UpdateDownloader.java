/*
 * Downloads and installs an update APK, and reports whether a stored update is newer than the
 * installed app. startDownload checks the URL, the context and the network, and shows a
 * DownloadDialogFragment dialog instead of downloading when the device is offline or not on Wi-Fi.
 * Otherwise downloadApk builds a per-version file path and installs an existing file there if its
 * signature matches this app. If not, it enqueues a download through ApkUtil and watches the
 * downloads provider until it completes, fails or is cancelled. hasPendingUpdate reads the same
 * "update" preferences file that UpdatePrefs manages.
 */
package com.smart.cleaner.setting.update;

import com.smart.cleaner.base.utils.dbupdate.DownloadListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.update.bean.UpdateBean;
import com.smart.cleaner.setting.update.bean.UpdateResponseBean;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.cleaner.base.utils.dbupdate.DownloadListener;
import com.smart.framework.network.NetworkHelper;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.phone.cleaner.R;

import java.io.File;
import java.util.Arrays;

import retrofit2.Callback;

import com.smart.applock.utils.Logger2;

public abstract class UpdateDownloader implements UpdateStateListener, Callback<UpdateResponseBean> {

    private static final String TAG = "c";

    /**
     * Returns without doing anything when the URL is null or empty or the context is null. The two
     * dialogs receive the URL, version and size, and any exception they throw is swallowed, so in
     * those paths nothing is downloaded here.
     */
    public static void startDownload(final Context context, final String url,final String version,final String apkSize) {

        if (url == null || url.isEmpty()) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "url is null");
            }
            return;
        }

        if (context == null) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "context is null");
            }
            return;
        }

        // Connectivity is checked before Wi-Fi, so an offline device gets the no-network dialog
        // rather than the Wi-Fi dialog.
        if (!NetworkHelper.getInstance().isConnected()) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "network is null");
            }
            try {
                DownloadDialogFragment.showNoNetworkDialog(context, apkSize, url,version);
            } catch (Exception e) {
            }
            return;
        }

        if (!NetworkHelper.getInstance().isWifi()) {
            if (DebugFlag.isEnabled()) {
                Logger2.info(TAG, "network is not wifi");
            }
            try {
                DownloadDialogFragment.showWifiDialog(context, apkSize, url,version);
            } catch (Exception e) {
            }
            return;
        }

        downloadApk(context, url, version);
    }

    public static void downloadApk(final Context context,String url,final String version) {

        File destDir;
   		// Uses the app's external files "update" directory when external storage is mounted, and
   		// otherwise an "update" directory under internal files.
   		if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            destDir = BaseApplication.getContext().getExternalFilesDir("update");
        } else {
            destDir = new File(BaseApplication.getContext().getFilesDir(), "update");
        }

        // The name is the app name, an underscore, the version resource formatted with version,
        // and ".apk". The same version always maps to the same path, which lets the exists check
        // below find an earlier download.
        StringBuilder sb = new StringBuilder();
        sb.append(ResourceUtil.getStringOrEmpty(R.string.app_name));
        sb.append("_");
        sb.append(ResourceUtil.getString(R.string.main_menu_header_logo_version_Beta,version));

        sb.append(".apk");

        if( DebugFlag.isEnabled()) {
            Logger2.info(TAG, sb.toString());
        }

        String fileName = sb.toString();
        String destFilePath = destDir.getPath();

        String destFile =  destFilePath + '/' +fileName;

        final File file = new File(destFile);

        if( DebugFlag.isEnabled()) {
            Logger2.info(TAG, destFile.toString());
       }

        // A leftover file is installed directly only if it passes the package-and-signature check.
        // Otherwise it is deleted, so the new download gets an empty path under the same name.
        if (file.exists()) {

            if( DebugFlag.isEnabled()) {
                Logger2.info(TAG, "file exists");
               }

            if (hasOwnSignature(context, file)) {
                ApkUtil.installApk(context, Uri.fromFile(file));
                return;
            }
            file.delete();
        }

        // A value of -1 from enqueueDownload means the enqueue failed, so no observer is
        // registered.
        final long downloadId = ApkUtil.enqueueDownload(url, destDir.getPath(), fileName);

        if (downloadId == -1L) {
            return;
        }

        final ApkUtil.DownloadObserver observer = new ApkUtil.DownloadObserver(downloadId);
        // The complete, failed and cancelled callbacks each unregister the observer, ending the
        // watch. Start, progress and pause leave it registered.
        observer.setListener(new DownloadListener() {
            @Override
            public void onStart(long downloadId) {

            }

            @Override
            public void onComplete(long downloadId) {
                // The file at the expected path is verified before installing. The install itself
                // uses the URI that DownloadManager reports for this download id, and a file that
                // fails the check is deleted.
                if (hasOwnSignature(context, file)) {
                    Uri imageUri = ApkUtil.downloadManager.getUriForDownloadedFile(downloadId);
                    ApkUtil.installApk(context, imageUri);
                } else {
                    file.delete();
                }
                context.getContentResolver().unregisterContentObserver(observer);
            }

            @Override
            public void onFailed(long downloadId) {
                context.getContentResolver().unregisterContentObserver(observer);
            }

            @Override
            public void onProgress(long downloadId) {

            }

            @Override
            public void onPaused(long downloadId) {

            }

            @Override
            public void onCancelled(long downloadId) {
                context.getContentResolver().unregisterContentObserver(observer);
            }
        });
        // notifyForDescendants is true, so changes to individual download rows under this URI also
        // reach the observer.
        Uri uri = Uri.parse("content://downloads/");
        context.getContentResolver().registerContentObserver(uri, true, observer);
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's package name, and has a signature array equal element by element, in order, to the
     * installed one. Any exception yields false.
     */
    private static boolean hasOwnSignature(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null || archive.signatures == null
                    || archive.signatures.length == 0 || installed.signatures == null) {
                return false;
            }
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
            return false;
        }
    }

    /**
     * Reads the "showVersion" and "newVersion" JSON strings, and returns false when both are
     * empty. Otherwise it returns true if either parsed bean's innerVersion is greater than the
     * installed versionCode. For example, innerVersion 120 against versionCode 118 gives true.
     */
    public static boolean hasPendingUpdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences("update", Context.MODE_PRIVATE);
        String showVersion = sp.getString("showVersion", "");
        String newVersion = sp.getString("newVersion", "");
        if (showVersion.equals("") && newVersion.equals("")) {
            return false;
        } else {
            Gson mGson = new GsonBuilder().create();
            UpdateBean updateBean = null;
            UpdateBean newVersionBean = null;
            // Both parses share one try block, so if "showVersion" fails to parse, "newVersion" is
            // never parsed and both beans stay null.
            try {
                updateBean = mGson.fromJson(showVersion, UpdateBean.class);
                newVersionBean = mGson.fromJson(newVersion, UpdateBean.class);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }

            PackageInfo packageInfo = null;
            PackageManager packageManager = context.getPackageManager();
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(e);
                }
            }
            if( DebugFlag.isEnabled()) {
                Logger2.info(TAG, "versionCode compare");
            }
            // If the package info cannot be read, the result is false no matter what the beans
            // hold.
            if (packageInfo != null) {
                if (updateBean != null) {
                    int currVersion = ((int) packageInfo.versionCode);
                    if (updateBean.innerVersion > currVersion) {
                        return true;
                    }
                }
                if (newVersionBean != null) {
                    int currVersion = ((int) packageInfo.versionCode);
                    if (newVersionBean.innerVersion > currVersion) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
