package app.device.buildprop;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;

/**
 * Device account and launcher look-ups used by the app lock: the Google account that prefills the
 * recovery email, email validation and the home-screen packages the lock never guards.
 */
public final class GoogleAccountHelper {

    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAccountHelper() {
    }

    /** Name of the first Google account on the device, or "" when there is none or it can't be read. */
    public static String getAccountName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            if (accounts != null && accounts.length > 0 && accounts[0] != null) {
                return accounts[0].name == null ? "" : accounts[0].name;
            }
        } catch (Exception e) {
            // no permission to read accounts
        }
        return "";
    }

    /** The first Google account name that is a valid email address, or "". */
    public static String getAccountEmail(Context context) {
        if (context == null) {
            return "";
        }
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE);
            if (accounts != null) {
                for (Account account : accounts) {
                    if (account != null && isValidEmail(account.name)) {
                        return account.name;
                    }
                }
            }
        } catch (Exception e) {
            // no permission to read accounts
        }
        return "";
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Packages of every activity that answers the HOME intent. */
    public static List<String> getLauncherPackages(PackageManager packageManager) {
        List<String> packages = new ArrayList<>();
        if (packageManager == null) {
            return packages;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        }
        return packages;
    }
}
