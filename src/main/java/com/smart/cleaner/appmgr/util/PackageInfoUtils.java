/*
 * Builds InstalledPackageInfo records and answers package questions: whether a package is
 * installed, whether it is a user app, its icon, install time, install location and whether it
 * sits on or may go to the SD card. buildInstalledPackageInfo copies fields from PackageInfo and
 * calls isInstalledOnSdcard. That check goes through getInstallLocation, which tries the system's
 * installLocation field first and then the package's manifest. Size fields are filled through the
 * shared ApkSizeUtils listener. On Android O and up they are set before the method returns; below
 * O they are set whenever the system observer calls back, if it does.
 */
package com.smart.cleaner.appmgr.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;

public class PackageInfoUtils {

    /**
     * Requires info.applicationInfo to be non-null, since its label, uid and flags are read
     * directly.
     */
    public static InstalledPackageInfo buildInstalledPackageInfo(final Context context, final PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        final ApplicationInfo appInfo = info.applicationInfo;
        final InstalledPackageInfo installedPackageInfo = new InstalledPackageInfo(
                    info.packageName, appInfo);
        installedPackageInfo.installTime = PackageInfoUtils.getFirstInstallTime(info);
        installedPackageInfo.appName = appInfo.loadLabel(pm).toString();
        installedPackageInfo.versionName = info.versionName;
        installedPackageInfo.uid = appInfo.uid;
        // installInSD is 1 when the system flags the app as installed on external storage and 0
        // otherwise. locationAuto, set next, also covers apps that are only allowed to move there.
        if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
            installedPackageInfo.installInSD = 1;
        } else {
            installedPackageInfo.installInSD = 0;
        }
        final boolean isInstallOnSdCard = isInstalledOnSdcard(context, info.applicationInfo);
        installedPackageInfo.locationAuto = isInstallOnSdCard;
        if (info.packageName != null) {
            // Setting the listener replaces whatever listener an earlier user of the singleton had
            // set.
            final ApkSizeUtils apkSizeUtils = ApkSizeUtils.getInstance();
            apkSizeUtils.setListener(new ApkSizeUtils.SizeListener() {
                @Override
                public void onSizeComputed(long dataSize, long externalCacheSize, long cacheSize) {
                    // By position, the arguments are ApkSizeUtils' cache, data and code sizes. So
                    // externalCacheSize gets the data size, dataSize gets the cache size and
                    // cacheSize gets the code size. totalSize adds the second and third, e.g. 5 MB
                    // + 2 MB = 7 MB, formatted as "7MB".
                    installedPackageInfo.externalCacheSize = externalCacheSize;
                    installedPackageInfo.dataSize = dataSize;
                    installedPackageInfo.cacheSize = cacheSize;
                    installedPackageInfo.totalSize = externalCacheSize + cacheSize;
                    installedPackageInfo.extra = FileSizeUtils.formatSize(installedPackageInfo.totalSize);
                }
            });
            apkSizeUtils.queryAppSize(context, info.packageName);
        }
        return installedPackageInfo;
    }
    
    /**
     * Uses -2 from the system lookup as "unknown" and only then reads the manifest, which can
     * still return -1.
     */
    public static int getInstallLocation(final Context context, final String packageName) {
        int result = PackageInfoUtils.getInstallLocationFromSystem(context, packageName);
        if (result != -2) {
            return result;
        }
        return readManifestInstallLocation(context, packageName);
    }

    /**
     * Reads android:installLocation from the package's manifest:
     * 0 auto, 1 internalOnly, 2 preferExternal, -1 when not declared or unreadable.
     */
    public static int readManifestInstallLocation(final Context context, final String packageName) {
        XmlResourceParser parser = null;
        int installLocation = -1;
        try {
            // createPackageContext throws for a package that is not installed; the catch below
            // then leaves -1.
            AssetManager assets = context.createPackageContext(packageName, 0).getAssets();
            parser = assets.openXmlResourceParser("AndroidManifest.xml");
            installLocation = -1;
            // Advances one parser event at a time and stops at the end of the document or as soon
            // as a location has been set.
            while (true) {
                // At END_DOCUMENT the manifest has no usable installLocation, so -1 is kept.
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                // Any tag whose name ends in "manifest" is checked.
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().endsWith("manifest")) {
                    for (int attr = 0; attr < parser.getAttributeCount(); attr++) {
                        if (parser.getAttributeName(attr).equalsIgnoreCase("installLocation")) {
                            // A numeric value is used as is, e.g. "1" gives 1, and the three named
                            // values map to the PackageInfo constants. Each branch's break ends
                            // only the attribute loop.
                            if (TextUtils.isDigitsOnly(parser.getAttributeValue(attr))) {
                                installLocation = Integer.valueOf(parser.getAttributeValue(attr));
                                break;
                            } else if (parser.getAttributeValue(attr).equals("auto")) {
                                installLocation = PackageInfo.INSTALL_LOCATION_AUTO;
                                break;
                            } else if (parser.getAttributeValue(attr).equals("internalOnly")) {
                                installLocation = PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY;
                                break;
                            } else if (parser.getAttributeValue(attr).equals("preferExternal")) {
                                installLocation = PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
                                break;
                            } else {
                                // An unrecognised value leaves installLocation at -1, so the
                                // parser keeps scanning.
                                break;
                            }
                        }
                    }
                }
                if (installLocation == -1) {
                    parser.next();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The parser is closed on every path, including after an exception.
            if (parser != null) {
                parser.close();
            }
        }
        return installLocation;
    }

    /**
     * Returns the install location the system keeps for the package, or -2 when unavailable.
     */
    public static int getInstallLocationFromSystem(final Context context, final String packageName) {
        // Reads the installLocation field by reflection through ReflectUtils. A null
        // ApplicationInfo or a null field value gives -2. The cast unboxes the returned Integer.
        final ApplicationInfo appInfo = PackageUtils.getApplicationInfo(context, packageName);
        if (appInfo != null) {
            final Object installLocation = ReflectUtils.getFieldValue(appInfo, "installLocation");
            if (installLocation != null) {
                return (int) installLocation;
            }
        }
        return -2;
    }


    /**
     * Returns null when the package is missing or any exception occurs. The size fields of a
     * returned record may still be unset below Android O.
     */
    public static InstalledPackageInfo getInstalledPackageInfo(final Context context, final String pName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pName, 0);
            if (packageInfo != null) {
                return buildInstalledPackageInfo(context, packageInfo);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing package is logged and reported as false.
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        PackageManager manager = null;
        PackageInfo packageInfo = null;
        manager = context.getPackageManager();
        try {
            packageInfo = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("UnlockWindow", "error==NameNotFoundException:" + e.getMessage());
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * A user app has neither the system flag nor the updated-system flag. For example, an updated
     * preinstalled app returns false.
     */
    public static boolean isUserApp(final ApplicationInfo ai) {
        if (ai == null) {
            return false;
        }
        int flags = ai.flags;
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Any Exception or Error yields null, and the message is logged only when DebugFlag is
     * enabled.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationIcon(packageName);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("AppInfoUtils", e.getMessage());
            }
        } catch (Error re) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("AppInfoUtils", re.getMessage());
            }
        }
        return null;
    }

    /**
     * True straight away when the app already carries the external-storage flag. Otherwise the
     * declared or system install location decides: auto or preferExternal give true, and
     * internalOnly or any other known value gives false.
     */
    public static boolean isInstalledOnSdcard(final Context context, final ApplicationInfo applicationInfo) {
        if ((applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0) {
            int location =
                    getInstallLocation(context, applicationInfo.packageName);

            // locationAuto or preferExternal
            if (location == PackageInfo.INSTALL_LOCATION_AUTO || location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL) {
                return true;
            } else if (location == -1) {
                try {
                    // fall back to the system-wide default install location
                    Class activityThreadClass = Class.forName("android.app.ActivityThread");
                    Object packageManager = activityThreadClass.getMethod("getPackageManager").invoke(null);
                    return 2 == (int) packageManager.getClass()
                            .getMethod("getInstallLocation").invoke(packageManager);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Reads the public firstInstallTime field reflectively and returns 0 if the read fails.
     */
    public static long getFirstInstallTime(final PackageInfo packageInfo) {

        try {
            final Class clazz = packageInfo.getClass();
            final Field field = clazz.getField("firstInstallTime");
            field.setAccessible(true);
            return field.getLong(packageInfo);

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * True only when the record is for the running app itself, compared by package name through
     * BaseApplication's context.
     */
    public static boolean isCurrentApp(final ApplicationInfo applicationInfo) {
        if (applicationInfo == null) {
            return false;
        }
        return BaseApplication.getContext().getPackageName().equals(applicationInfo.packageName);
    }
}
