/*
 * Package checks run in two forms: a batch through scanPackages or one package at a time.
 * getInstance builds the engine once, and later calls that pass a signature file add it to the
 * same database. A batch copies its list and posts state 1. On the executor it runs scanPackageNow
 * for each package, posting onItem and onCount for every package and then onBatch, or onError if
 * an exception stops the loop. scanPackageNow reads the app label and fingerprints, and match
 * tries each fingerprint kind in a fixed order. toScanInfo turns the first hit, or no hit, into a
 * ScanInfo.
 */
package com.smart.antivirus.sdkwrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.valbetia.antivirus.engine.bytes.WcsHashUtils;
import com.valbetia.antivirus.engine.entry.ScanInfo;
import com.valbetia.antivirus.engine.signature.VirusSignatureDatabase;

import app.scan.callback.ScanInfoCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The virus engine: fingerprints installed packages (APK MD5, whole code signature, certificate
 * MD5, package name) and looks each fingerprint up in the local signature data
 * (VirusSignatureDatabase). Scans run on one background thread; callbacks arrive on the main
 * thread. A package with no match yields a ScanInfo whose risk level is ScanInfo.RISK_NONE.
 */
public class ScanEngine {

    /**
     * Created on first use under the class lock of getInstance and never replaced, so the first
     * call's context and signature file shape the engine.
     */
    private static ScanEngine sInstance;

    private final Context mContext;
    private final VirusSignatureDatabase mSignatures;
    /**
     * With a single worker, jobs from scanPackages and scanPackage run one at a time in submission
     * order, so two batches never interleave their items.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ScanEngine(Context context, File signatureFile) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        mSignatures = new VirusSignatureDatabase(mContext);
        if (signatureFile != null) {
            mSignatures.importFile(signatureFile);
        }
    }

    /**
     * @param signatureFile optional tab-separated signature file to add to the local data
     */
    public static synchronized ScanEngine getInstance(Context context, File signatureFile) {
        // Synchronized, so concurrent first calls still create a single engine; the context
        // argument of every later call is ignored.
        if (sInstance == null) {
            sInstance = new ScanEngine(context, signatureFile);
        } else if (signatureFile != null) {
            // A file passed after creation is imported into the existing database instead of
            // building a second engine.
            sInstance.mSignatures.importFile(signatureFile);
        }
        return sInstance;
    }

    /** Scans the packages in order; see ScanProgressCallback for the events. */
    public void scanPackages(final List<String> packages, final ScanProgressCallback callback) {
        // Copied on the calling thread, so changes the caller makes to its list after this call
        // don't reach the worker.
        final List<String> work = new ArrayList<>(packages);
        post(new Runnable() {
            @Override
            public void run() {
                // Posted before the job is queued, and the main handler runs posts in order, so
                // onStateChanged(1) comes before any item event.
                callback.onStateChanged(1);
            }
        });
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Filled only on the worker and handed over whole to onBatch after the loop, which
                // the main thread receives after every onItem.
                final ArrayList<ScanInfo> results = new ArrayList<>(work.size());
                try {
                    int total = work.size();
                    for (int i = 0; i < total; i++) {
                        final ScanInfo info = scanPackageNow(work.get(i));
                        results.add(info);
                        final int index = i;
                        // Integer division rounds down and the last item always gives 100; with
                        // three packages the counts are 33, 66 and 100.
                        final int percent = (i + 1) * 100 / total;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onItem(index, info);
                                callback.onCount(percent);
                            }
                        });
                    }
                    // An empty list posts no item events, so 100 is reported here and onBatch then
                    // gets an empty list.
                    if (total == 0) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onCount(100);
                            }
                        });
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBatch(results);
                        }
                    });
                } catch (final RuntimeException e) {
                    // An exception stops the remaining packages. Items already posted stay
                    // delivered, but onBatch is not called.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.toString());
                        }
                    });
                }
            }
        });
    }

    /** Scans one package; the callback gets its result on the main thread. */
    public void scanPackage(final String packageName, final ScanInfoCallback callback) {
        // Queued behind any batch already on the executor, so its result can wait for a whole
        // batch.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ScanInfo info = scanPackageNow(packageName);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanInfo(info);
                    }
                });
            }
        });
    }

    /** Scans one installed package on the calling thread. */
    public ScanInfo scanPackageNow(String packageName) {
        // Kept as the display name when the package can't be found or has no label.
        String appName = packageName;
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(ai);
            if (label != null) {
                appName = label.toString();
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // not installed: only the package name can match
        }
        // A null info passes null for the MD5, code-signature and certificate lookups.
        WcsHashUtils.Info info = WcsHashUtils.getInfo(mContext, packageName);
        VirusSignatureDatabase.Signature match = match(packageName,
                info == null ? null : info.md5,
                info == null ? null : info.wcsHash,
                info == null ? null : info.certMd5);
        return toScanInfo(packageName, appName, match);
    }

    private VirusSignatureDatabase.Signature match(String packageName, String md5, String wcs,
                                                   String cert) {
        // The first kind that matches wins, so an APK MD5 hit is used even when the certificate or
        // package name would also match.
        VirusSignatureDatabase.Signature s = mSignatures.find(VirusSignatureDatabase.KIND_MD5, md5);
        if (s == null) {
            s = mSignatures.find(VirusSignatureDatabase.KIND_WCS, wcs);
        }
        if (s == null) {
            s = mSignatures.find(VirusSignatureDatabase.KIND_CERT, cert);
        }
        if (s == null) {
            s = mSignatures.find(VirusSignatureDatabase.KIND_PACKAGE, packageName);
        }
        return s;
    }

    private static ScanInfo toScanInfo(String packageName, String appName,
                                       VirusSignatureDatabase.Signature s) {
        if (s == null) {
            // The no-match result carries no virus fields, only the package, the app name and
            // RISK_NONE.
            return new ScanInfo(0, packageName, null, null, 0, appName, null, ScanInfo.RISK_NONE, null);
        }
        return new ScanInfo(0, packageName, s.virusName, s.description, s.category, appName,
                s.virusType, s.riskLevel, s.suggest);
    }

    /**
     * Every callback goes through here, so listeners run on the main thread in posting order.
     */
    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
