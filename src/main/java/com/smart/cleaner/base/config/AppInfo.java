package com.smart.cleaner.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.base.task.AbstractReportTask;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The app's data files and their versions. Each database has a number; its file name can be
 * replaced by a downloaded update (saveDbFileName), and the version of each updatable database
 * type is kept in the "app_info" preferences.
 */
public class AppInfo {

    private static final String PREFS = "app_info";

    /** Default file names by database number. */
    private static final String[] DB_NAMES = {
            "cleaner_main.db",        // 0
            "clean_path.db",          // 1 clean paths (adv folders)
            "boost_config.db",        // 2 boost config
            "app_used_freq.db",       // 3 app open frequency
            "junk_ignore.db",         // 4 junk ignore lists
            "residual_files.db",      // 5 residual files
            "whitelist.db",           // 6 white lists
            "antivirus.db",           // 7 antivirus
            "analytics_cache.db",     // 8 analytics
            "notify_interception.db", // 9 notification interception
            "auxiliary_clean.db",     // 10 auxiliary clean
            "notify_package_type.db", // 11 notification package types
    };

    /** The numbers of all the app's databases. */
    public static final int[] dbIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    private static volatile AppInfo instance;

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        if (instance == null) {
            synchronized (AppInfo.class) {
                if (instance == null) {
                    instance = new AppInfo();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The file name of database number index: an updated file if one was saved, else the default. */
    public String getDatabaseName(int index) {
        String fallback = index >= 0 && index < DB_NAMES.length ? DB_NAMES[index] : "cleaner_" + index + ".db";
        return prefs().getString("db_file_" + index, fallback);
    }

    public String getValue(int index) {
        return getDatabaseName(index);
    }

    public String getName(int index) {
        return getDatabaseName(index);
    }

    public String getFileName(int index) {
        return getDatabaseName(index);
    }

    public String getDbName() {
        return getDatabaseName(3);
    }

    public String getJunkDatabaseName() {
        return getDatabaseName(4);
    }

    /** The residual-file database. */
    public String getPath() {
        return getDatabaseName(5);
    }

    /** Records the file name of a downloaded database of the given type. */
    public void saveDbFileName(int versionType, String fileName) {
        prefs().edit().putString("db_file_" + versionType, fileName).apply();
    }

    /** The version of the database of the given type; "0" before any update. */
    public String getDbVersion(int versionType) {
        return prefs().getString("db_version_" + versionType, "0");
    }

    public void saveDbVersion(int versionType, String versionId) {
        prefs().edit().putString("db_version_" + versionType, versionId).apply();
    }

    /** Every stored database version, as "type:version" pairs joined by commas. */
    public String getDatabaseVersion() {
        StringBuilder sb = new StringBuilder();
        for (String key : prefs().getAll().keySet()) {
            if (key.startsWith("db_version_")) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(key.substring("db_version_".length())).append(':')
                        .append(prefs().getString(key, ""));
            }
        }
        return sb.toString();
    }

    /** Records the time of the last database update check. */
    public void markDbUpdated() {
        prefs().edit().putLong("db_updated_time", System.currentTimeMillis()).apply();
    }

    /** Whether database update events are reported. */
    public boolean isReportEnabled() {
        return prefs().getBoolean("report_enabled", true);
    }

    /** The analytics server (the configured server address). */
    public String getServerUrl() {
        return AbstractReportTask.getServerBaseUrl();
    }

    /** The file name of database id without its extension; older versions start with it. */
    public String getPrefix(int id) {
        String name = getDatabaseName(id);
        int dot = name.indexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The file in use for database id. */
    public String getCurrentName(int id) {
        return getDatabaseName(id);
    }

    /** The backup kept beside the file in use. */
    public String getBackupName(int id) {
        return getDatabaseName(id) + ".bak";
    }
}
