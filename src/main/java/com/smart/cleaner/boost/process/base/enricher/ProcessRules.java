/*
 * Static rules that the enricher and filter wrappers call on one scanned ProcessInfo. Each apply
 * method looks at the process's first package, or its process name when no package is listed. It
 * may raise the keep level through raiseLevel, record reasons through addReason, or both, and it
 * returns whether any of its rules matched. The account-package set is cached under the class
 * lock, while the home and input-method lookups run again on every call. System lookups that throw
 * are swallowed, so a failed lookup reads as no match.
 */
package com.smart.cleaner.boost.process.base.enricher;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rules the process filters (ProcessScanTask) and enrichers (BoostScanEngine) apply to one
 * scanned process. A rule raises the keep level (0 clean, 1 keep, 2 leave out of the list) and adds
 * reasons keyed as the engines read them: "AdviceKeep" (1 input method, 2 contacts, 3 clock, 4
 * weather), "Accout" (0 when the app holds an account), "UnuesdSvc", "AbnormalMem", "SocialProc"
 * and "DefNotClean". Both engines' fields are written, so either engine reads its own.
 */
public final class ProcessRules {

    /**
     * Substrings matched against the lowercased package; a match only adds the social reason and
     * never raises the keep level.
     */
    private static final String[] SOCIAL = {"whatsapp", "facebook.orca", "facebook.katana", "tencent.mm",
            "telegram", "jp.naver.line", "skype", "viber", "kakao", "snapchat", "instagram", "tencent.mobileqq"};
    private static final String[] CONTACTS = {"contacts", "dialer", "incallui", "telecom", "mms", "messaging"};
    /**
     * Checked after the input method and the contacts parts, so a package whose name holds both a
     * contacts part and a clock part gets advice 2.
     */
    private static final String[] CLOCK = {"deskclock", "alarmclock", ".clock", "alarm"};
    private static final String[] WEATHER = {"weather"};
    /**
     * Exact package names, unlike the substring lists above; a match is left out of the list at
     * level 2.
     */
    private static final String[] CORE = {"android", "com.android.systemui", "com.android.phone",
            "com.android.settings", "com.google.android.gms", "com.android.vending"};

    /**
     * Cache for getAccountPackages together with the time it was filled; both are read and written
     * only inside that synchronized method.
     */
    private static Set<String> accountPackages;
    private static long accountPackagesTime;

    private ProcessRules() {
    }

    /**
     * Only ever raises: keepLevel and highStatus each take the larger value, so the rules give the
     * same result in any order. Example: keepLevel 1 with level 2 becomes 2, while keepLevel 2
     * with level 1 stays 2.
     */
    public static void raiseLevel(ProcessModel.ProcessInfo p, int level) {
        if (level > p.keepLevel) {
            p.keepLevel = level;
        }
        if (level > p.highStatus) {
            p.highStatus = level;
        }
    }

    /**
     * The same key and value go into both keepInfos and extras. Calling twice with one key adds
     * two entries to each, as applyForeground does for a visible home app.
     */
    public static void addReason(ProcessModel.ProcessInfo p, String key, int value) {
        ProcessModel.KeepInfo keep = new ProcessModel.KeepInfo();
        keep.type = key;
        keep.value = value;
        p.keepInfos.add(keep);
        ProcessModel.ProcessExtra extra = new ProcessModel.ProcessExtra();
        extra.key = key;
        extra.value = value;
        p.extras.add(extra);
    }

    /**
     * Falls back to the process name when the package list is null or empty; the result is still
     * null if processName is null.
     */
    private static String firstPackage(ProcessModel.ProcessInfo p) {
        if (p.packages != null && !p.packages.isEmpty()) {
            return p.packages.get(0);
        }
        return p.processName;
    }

    private static boolean nameHas(String pkg, String[] parts) {
        if (pkg == null) {
            return false;
        }
        // Locale.US keeps lowercasing stable whatever the device language. Because the lists hold
        // lowercase parts, matching ignores case.
        String lower = pkg.toLowerCase(Locale.US);
        for (String part : parts) {
            if (lower.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * System processes: system uids and core packages are left out, persistent apps too; other
     * system apps are kept. Returns whether the process is a system one.
     */
    public static boolean applySystem(Context context, ProcessModel.ProcessInfo p) {
        String pkg = firstPackage(p);
        // Uids from 1 up to, but not including, the first application uid are system ones; uid 0
        // falls through to the package checks.
        if (p.uid > 0 && p.uid < Process.FIRST_APPLICATION_UID) {
            raiseLevel(p, 2);
            return true;
        }
        for (String core : CORE) {
            if (core.equals(pkg)) {
                raiseLevel(p, 2);
                return true;
            }
        }
        // A package the package manager can't find throws into the empty catch, and the process
        // then counts as not system.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(pkg, 0);
            if ((ai.flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
                raiseLevel(p, 2);
                return true;
            }
            // Only system apps that have not been updated are kept; an updated system app falls
            // through and returns false like a user app.
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                raiseLevel(p, 1);
                addReason(p, "DefNotClean", 1);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Processes the user sees (foreground, visible, perceptible) and the home screen are kept.
     */
    public static boolean applyForeground(Context context, ProcessModel.ProcessInfo p) {
        boolean matched = false;
        // Importance 0 is skipped. Lower importance values mean more important, so values up to
        // IMPORTANCE_PERCEPTIBLE cover foreground, visible and perceptible processes.
        if (p.importance > 0 && p.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
            raiseLevel(p, 1);
            addReason(p, "DefNotClean", 1);
            matched = true;
        }
        String pkg = firstPackage(p);
        // The home set is rebuilt on every call, so this runs a package manager query for each
        // process.
        if (pkg != null && getHomePackages(context).contains(pkg)) {
            raiseLevel(p, 1);
            addReason(p, "DefNotClean", 1);
            matched = true;
        }
        return matched;
    }

    /**
     * Apps whose stopping the user would notice get keep advice: the input method, contacts and
     * phone, clocks and weather. Social apps and apps holding an account are marked; a process
     * that only runs services is marked as an unused service.
     */
    public static boolean applyServices(Context context, ProcessModel.ProcessInfo p, boolean deep) {
        String pkg = firstPackage(p);
        boolean matched = false;
        int advice = 0;
        // The else-if chain gives at most one advice code, in the priority input method, contacts,
        // clock, weather. For example, a package holding both "dialer" and "alarm" gets 2.
        if (pkg != null && pkg.equals(getInputMethodPackage(context))) {
            advice = 1;
        } else if (nameHas(pkg, CONTACTS)) {
            advice = 2;
        } else if (nameHas(pkg, CLOCK)) {
            advice = 3;
        } else if (nameHas(pkg, WEATHER)) {
            advice = 4;
        }
        if (advice != 0) {
            raiseLevel(p, 1);
            addReason(p, "AdviceKeep", advice);
            matched = true;
        }
        if (nameHas(pkg, SOCIAL)) {
            addReason(p, "SocialProc", 1);
            matched = true;
        }
        // The account lookup runs only on a deep scan; like the social mark, it adds a reason
        // without raising the level.
        if (deep && pkg != null && getAccountPackages(context).contains(pkg)) {
            addReason(p, "Accout", 0);
            matched = true;
        }
        // Exact equality: a process more important than a plain service process doesn't get the
        // unused-service reason.
        if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
            addReason(p, "UnuesdSvc", 1);
            matched = true;
        }
        return matched;
    }

    /**
     * A process holding more than 70% of the per-app memory class is marked abnormal.
     */
    public static boolean applyMemory(Context context, ProcessModel.ProcessInfo p) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null || p.pid <= 0) {
                return false;
            }
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{p.pid});
            if (infos == null || infos.length == 0 || infos[0] == null) {
                return false;
            }
            // getTotalPss is in kilobytes and getMemoryClass in megabytes, so both sides are
            // compared in bytes. Example: memory class 256 gives 268,435,456 × 0.7 ≈ 187,904,819
            // bytes. A process with 200,000 KB PSS (204,800,000 bytes) is marked abnormal.
            long pssBytes = infos[0].getTotalPss() * 1024L;
            double threshold = am.getMemoryClass() * 1024.0 * 1024.0 * 0.7;
            // A memory class of 0 gives a zero threshold, which this check treats as no match.
            if (threshold > 0 && pssBytes > threshold) {
                addReason(p, "AbnormalMem", 1);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Apps used in the last 10 minutes are kept (needs usage access; without it nothing happens).
     */
    public static boolean applyUsage(Context context, ProcessModel.ProcessInfo p) {
        String pkg = firstPackage(p);
        // Usage stats are read only from API 22 on; on older systems this rule never matches.
        if (pkg == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return false;
        }
        try {
            android.app.usage.UsageStatsManager usm =
                    (android.app.usage.UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null) {
                return false;
            }
            long now = System.currentTimeMillis();
            // Daily buckets that overlap the last ten minutes can report older use, so each
            // entry's last-used time is checked again below.
            List<android.app.usage.UsageStats> stats = usm.queryUsageStats(
                    android.app.usage.UsageStatsManager.INTERVAL_DAILY, now - 10 * 60 * 1000L, now);
            if (stats == null) {
                return false;
            }
            for (android.app.usage.UsageStats s : stats) {
                // Example: an app last used 540,000 ms ago passes the 600,000 ms limit, while one
                // used 11 minutes ago doesn't. Only the level is raised and no reason is added.
                if (pkg.equals(s.getPackageName()) && now - s.getLastTimeUsed() < 10 * 60 * 1000L) {
                    raiseLevel(p, 1);
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Collects every package with a default home activity. If the query throws, the set gathered
     * so far is returned, which may be empty.
     */
    public static Set<String> getHomePackages(Context context) {
        Set<String> result = new HashSet<String>();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null) {
                for (ResolveInfo ri : list) {
                    if (ri.activityInfo != null) {
                        result.add(ri.activityInfo.packageName);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String getInputMethodPackage(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(id)) {
                int slash = id.indexOf('/');
                // The setting holds package/class, so the text before the first slash is the
                // package. An id with no slash, or with a slash at index 0, is returned whole, and
                // an empty or missing setting gives null.
                return slash > 0 ? id.substring(0, slash) : id;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Packages that provide an account type; read again after a minute. */
    public static synchronized Set<String> getAccountPackages(Context context) {
        long now = System.currentTimeMillis();
        // Refills when the cache is empty or older than 60,000 ms. A failed read still stores an
        // empty set, and that set is kept for the next minute.
        if (accountPackages == null || now - accountPackagesTime > 60 * 1000L) {
            Set<String> result = new HashSet<String>();
            try {
                AuthenticatorDescription[] types = AccountManager.get(context).getAuthenticatorTypes();
                if (types != null) {
                    for (AuthenticatorDescription d : types) {
                        result.add(d.packageName);
                    }
                }
            } catch (Exception ignored) {
            }
            accountPackages = result;
            accountPackagesTime = now;
        }
        return accountPackages;
    }
}
