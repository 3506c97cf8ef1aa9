package com.smart.cleaner.junk;

import com.smart.cleaner.junk.engine.task.ListingResult;

import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.ApkReader;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.util.IoUtils;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import device.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Information about an installed app and the APK file of it that may
 * still remain on storage, found through the directories listed in
 * the bundled install path log.
 */
public class InstallRemainInfo {
    /**
     * Set from the constructor argument and never changed; both the match in findInstalledApk and
     * the toString output use it.
     */
    public String packageName = "";
    public String appName = "";
    public long fileSize = 0;
    public String apkFilePath = "";      // Path of the remaining APK file
    /**
     * Stays null when the lookup fails; loadApkPaths then falls back to the paths of every
     * installed package in the log.
     */
    public String installerPackageName = null; // The package name of the installer

    // A reader to check whether an APK file matches the target package
    private ApkReader apkReader = null;

    // External storage path, prefix for the paths from the log
    private String sdcardPath = null;

    Context context = null;

    /**
     * Reads the installer, app name and storage root once; every later path is built from the
     * sdcardPath captured here.
     */
    public InstallRemainInfo(String pkgName) {
        context = BaseApplication.getContext();
        packageName = pkgName;

        // getInstallerPackageName throws IllegalArgumentException for a package that is not
        // installed; installerPackageName then stays null.
        try {
            // Try to get the installer package name for this package
            installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
        } catch (Exception e) {
            // Ignore and proceed
        }

        // Try to get the app name or default to packageName if not found
        appName = PackageUtils.getAppName(context, packageName);
        // Ensures appName is never empty.
        if (TextUtils.isEmpty(appName)) {
            appName = packageName;
        }

        // Get the external storage path
        sdcardPath = StoragePaths.INSTANCE.getExternalPath();
    }

    /**
     * Looks for an APK file of packageName with the installed version code
     * in the directories listed in the install path log.
     * <p>
     * 1. Load the candidate directories from the log.
     * 2. For each directory, check its APK files for the package and version code.
     * 3. If found, store its path and size info.
     *
     * @return true if such an APK file is found, false otherwise
     */
    public boolean findInstalledApk() {
        // Load all candidate APK paths from the install log
        ArrayList<String> apkPathList = null;
        // Any failure while loading the paths counts as having no candidates, so the method
        // returns false.
        try {
            apkPathList = loadApkPaths(installerPackageName);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }

        if (apkPathList == null || apkPathList.isEmpty()) {
            // No candidate paths found
            return false;
        }

        // Get the target version code
        int targetVersionCode = PackageUtils.getVersionCode(context, packageName);

        // Initialize an APK reader to parse the APK files
        apkReader = new ApkReader(BaseApplication.getContext());
        // The reader is loaded once per call and reused for every file in every directory.
        apkReader.load();

        // Iterate through each path from the install log
        for (String pathStr : apkPathList) {
            File dirOrFile = new File(pathStr);

            // List APK files in this directory
            ListingResult listing = DirScanner.scan(dirOrFile.getPath(), new DirScanFilter() {
                @Override
                public boolean accept(String dirPath, String name, boolean isDirectory) {
                    // Only plain files are listed, and the name is lowercased first, so "App.APK"
                    // matches too.
                    if (isDirectory) return false;
                    return TextUtils.isEmpty(name) ? false : name.toLowerCase().endsWith(".apk");
                }
            });

            // A directory that cannot be listed gives null and is skipped.
            if (listing == null) {
                continue;
            }

            // The finally block closes the listing even when a match returns early.
            try {
                // Check each APK file
                for (String apkNameName : listing) {
                    File apkFile = new File(dirOrFile, apkNameName);
                    // An entry can vanish between listing and parsing.
                    if (!apkFile.exists()) {
                        continue;
                    }

                    // Unreadable files parse to null. A match needs both the package name and the
                    // exact installed version code, so APKs of other versions are ignored.
                    APKModel model = apkReader.parse(apkFile);
                    if (model == null) {
                        continue;
                    }

                    // Check if it matches our target package and version
                    if (model.getPackageName().equals(packageName)
                            && model.getVersionCode() == targetVersionCode) {
                        // Found the APK file
                        apkFilePath = apkFile.getPath();
                        fileSize = model.getFileSize();
                        // The first match wins: directories in list order, then files in listing
                        // order.
                        return true;
                    }
                }
            } finally {
                listing.close();
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names.
        return "InstallRemainInfo{" +
                "mInstallPkgName='" + packageName + '\'' +
                ", mAppName='" + appName + '\'' +
                ", mFileSize=" + fileSize +
                ", mApkFilePath='" + apkFilePath + '\'' +
                ", mInstallerPkgName='" + installerPackageName + '\'' +
                ", mSdcardPath='" + sdcardPath + '\'' +
                '}';
    }

    /**
     * Loads the APK directory paths from the asset install_apk_path.log,
     * whose lines look like: pkgName%&%relativePath
     * <p>
     * Full directory paths are built by prepending sdcardPath.
     *
     * @param installerPackageName The package name of the installer
     * @return The paths listed for the installer, or for all installed packages if the
     * installer has none; null if no installed packages could be read
     */
    private ArrayList<String> loadApkPaths(String installerPackageName) {
        // Get installed packages to only include ones that are installed
        List<PackageInfo> installedList = PackageManagerHelper.getInstance().getInstalledPackages();
        // A null result makes findInstalledApk return false.
        if (installedList == null || installedList.isEmpty()) {
            return null;
        }

        List<String> installedPkgNames = new ArrayList<>();
        for (PackageInfo info : installedList) {
            installedPkgNames.add(info.packageName);
        }

        // A map from package name to list of apk directory paths
        HashMap<String, ArrayList<String>> pathMap = new HashMap<>();
        ArrayList<String> resultPaths = new ArrayList<>();

        InputStream isInstallStream = null;
        BufferedReader reader = null;
        // If the asset cannot be read, the paths read so far are returned
        try {
            isInstallStream = BaseApplication.getContext().getAssets().open("install_apk_path.log");
            reader = new BufferedReader(new InputStreamReader(isInstallStream, "utf-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Skip empty lines
                if (line.length() == 0 || line.matches("\\s")) {
                    continue;
                }

                // Split the line by %&%
                int index = line.indexOf("%&%");
                // The separator is three characters long. For "com.a%&%/Download", index is 5, the
                // package is "com.a" and the path is "/Download". An index of 0 means an empty
                // package name.
                if (index <= 0 || index >= line.length() - 1) {
                    // Invalid line format
                    continue;
                }

                // Extract package name and apk path
                String installPkgName = line.substring(0, index);
                String apkPath = line.substring(index + 3, line.length());

                // Validate
                if (TextUtils.isEmpty(installPkgName) || TextUtils.isEmpty(apkPath)) {
                    // Catches a line that ends right after the separator, which passes the index
                    // check but leaves an empty path.
                    continue;
                }

                // Only consider packages that are installed
                if (!installedPkgNames.contains(installPkgName)) {
                    // Entries keyed by a package that is not installed are dropped.
                    continue;
                }

                // Construct the full path
                String fullPath = sdcardPath + apkPath;
                // No separator is inserted between sdcardPath and the relative path. Duplicate
                // lines are kept, so the same directory can be scanned twice.
                if (!pathMap.containsKey(installPkgName)) {
                    pathMap.put(installPkgName, new ArrayList<String>());
                }
                pathMap.get(installPkgName).add(fullPath);
            }

            // If pathMap contains installerPackageName, only return its paths,
            // otherwise, gather all paths from all keys.
            if (!TextUtils.isEmpty(installerPackageName) && pathMap.containsKey(installerPackageName)) {
                // Only the installer's own entries are used, and only when the installer is an
                // installed package that has lines in the log.
                resultPaths = pathMap.get(installerPackageName);
            } else {
                // Combine all paths from all packages
                for (String key : pathMap.keySet()) {
                    ArrayList<String> p = pathMap.get(key);
                    if (p != null) {
                        resultPaths.addAll(p);
                    }
                }
            }

        } catch (Exception e) {
            // resultPaths is filled only after the whole log is read, so an error while opening or
            // reading returns an empty list.
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream it wraps.
            IoUtils.close(reader);
            IoUtils.close(isInstallStream);
        }

        return resultPaths;
    }
}
