/*
 * Checks whether the home-screen launcher already holds a shortcut with a given title and intent,
 * by querying the launcher's favorites content provider. getFavoritesUri builds that provider's
 * URI. It first looks for a provider guarded by the generic launcher READ_SETTINGS permission,
 * then for one guarded by the current home package's own READ_SETTINGS permission, and otherwise
 * uses a fixed authority chosen by SDK level. Errors are swallowed and logged only in debug
 * builds.
 */
package com.smart.cleaner.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import core.common.debug.log.ErrorLogger;

import java.util.List;

public class LauncherHelper {
    
    /**
     * Both title and the intent's toUri(0) string must match a favorites row exactly, and the
     * method returns true only when at least one row comes back. Any exception, such as a missing
     * provider, a denied permission or a null intent, leaves the result false.
     */
    public static boolean hasShortcut(final Context context, String name, final Intent intent) {
        boolean exist = false;
        
        try {
            final ContentResolver cr = context.getContentResolver();
            final Uri uri = getFavoritesUri(context);
            final Cursor c = cr.query(uri, new String[] { "title", "intent" }, 
                    "title=?  and intent=?", 
                    new String[] {name, intent.toUri(0)}, null);
            
            if (c != null && c.getCount() > 0) {
                exist = true;
            }
            
            if (c != null && !c.isClosed()) {
                c.close();
            }
            
        } catch (Exception e) {
            if (DebugFlag.isDebug()) {
                ErrorLogger.log(e);
            }
        }
        return exist;
    }

    /**
     * Resolves the default activity for ACTION_MAIN with CATEGORY_HOME. It returns "" when nothing
     * resolves, or when the match is the system package "android" rather than a specific launcher
     * app.
     */
    public static String getHomePackageName(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            if (resolveInfo.activityInfo.packageName.equals("android")) {
                return "";
            } else {
                return resolveInfo.activityInfo.packageName;
            }
        }
        return "";
    }
    
    
    private static Uri getFavoritesUri(final Context context) {
        // 先按 READ_SETTINGS 权限查找桌面的 authority，找不到则按系统版本使用默认 authority

        final StringBuilder siContentUriStr = new StringBuilder();
        
        String action = getLauncherAuthority(context);
        if (action == null || "".equals(action.trim())) {
            // If no home package is found, this searches for the bare string
            // ".permission.READ_SETTINGS".
            action = findAuthorityByPermission(context, getHomePackageName(context) + ".permission.READ_SETTINGS"); 
        }
        
        siContentUriStr.append("content://");
        if (TextUtils.isEmpty(action)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                siContentUriStr.append("com.android.launcher.settings");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                siContentUriStr.append("com.android.launcher2.settings");
            } else {
                siContentUriStr.append("com.android.launcher3.settings");
            }
        } else {
            siContentUriStr.append(action);
        }
        // The provider is assumed to expose its shortcuts under the "favorites" path.
        siContentUriStr.append("/favorites?notify=true");
        return Uri.parse(siContentUriStr.toString());
    }

    
    public static String getLauncherAuthority(Context context) {
        return findAuthorityByPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * Walks every installed package's providers in list order and returns the authority of the
     * first provider whose read or write permission equals the given string. It returns "" for an
     * empty permission, for no match, or on any exception.
     */
    public static String findAuthorityByPermission(Context context, String permission) {
        String authority = "";

        if (TextUtils.isEmpty(permission)) {
            return authority;
        }

        try {
            List<PackageInfo> pkgInfoList = context.getPackageManager()
                    .getInstalledPackages(PackageManager.GET_PROVIDERS);
            if (pkgInfoList == null) {
                return authority;
            }
            
            for (PackageInfo pkgInfo : pkgInfoList) {
                ProviderInfo[] proInfo = pkgInfo.providers;
                if (proInfo == null) {
                    continue;
                }
                
                for (ProviderInfo info : proInfo) {
                    if (permission.equals(info.readPermission)
                            || permission.equals(info.writePermission)) {
                        return info.authority;
                    }
                }
            }
        } catch (Exception e) {
            if (DebugFlag.isDebug()) {
                ErrorLogger.log(e);
            }
        }
        return authority;
    }
    
}
