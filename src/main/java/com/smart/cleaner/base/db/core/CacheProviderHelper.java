/*
 * Maps a database number to both a config (file name and version) and a table list, then combines
 * them into one ConfiguredDbHelper that is cached per number for the life of the process.
 * createConfig takes each binding's StringPager from the table list and stores it on the config,
 * so the helper can later run that pager's CREATE and DROP statements. create, getDatabaseHelper,
 * getProvider and createHelper all return the same cached helper. An unknown number throws
 * IllegalArgumentException from configOf before any helper is stored.
 */
package com.smart.cleaner.base.db.core;

import android.content.Context;

import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusDatabaseHelper;
import com.smart.cleaner.base.db.antivirus_ignore.AntiVirusTableRegistry;
import com.smart.cleaner.base.db.auxiliary_clean.AuxiliaryCleanDbConfig;
import com.smart.cleaner.base.db.auxiliary_clean.ModelRegistry;
import com.smart.cleaner.base.db.residual.ResidualFileTask;
import com.smart.cleaner.base.db.residual.ResidualModuleRegistry;
import com.smart.cleaner.base.db.support.StringPager;
import com.smart.cleaner.base.db.support.TypedBinding;
import com.smart.cleaner.base.e.cleanpath.AdvFolderTableProvider;
import com.smart.cleaner.base.e.cleanpath.CleanPathDbHelper;
import com.smart.cleaner.base.e.junkignore.JunkDbHelper;
import com.smart.cleaner.base.e.junkignore.JunkTableProvider;
import com.smart.cleaner.base.utils.analytics.database.AnalyticsConfig;
import com.smart.cleaner.base.utils.analytics.database.AnalyticsHandlerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the open helper of each of the app's databases from its number:
 * 2 clean paths, 9 residual files, 10 app open frequency, 11 analytics, 12 junk ignore lists,
 * 13 antivirus, 14 auxiliary clean. One helper is kept per number.
 */
public final class CacheProviderHelper {

    public static final int DB_CLEAN_PATH = 2;
    public static final int DB_RESIDUAL = 9;
    public static final int DB_APP_FREQUENCY = 10;
    public static final int DB_ANALYTICS = 11;
    public static final int DB_JUNK = 12;
    public static final int DB_ANTIVIRUS = 13;
    public static final int DB_AUXILIARY_CLEAN = 14;

    /**
     * Guarded by its own lock in create. Entries are never removed, so each number has at most one
     * helper.
     */
    private static final Map<Integer, ConfiguredDbHelper> helpers = new HashMap<>();

    private CacheProviderHelper() {
    }

    /**
     * Must cover the same numbers as configOf, otherwise createConfig fails for any number listed
     * in only one of the two switches.
     */
    private static EventHandlerFactory tablesOf(int id) {
        switch (id) {
            case DB_CLEAN_PATH:
                return new AdvFolderTableProvider();
            case DB_RESIDUAL:
                return new ResidualModuleRegistry();
            case DB_APP_FREQUENCY:
                return new AppFrequencyTables();
            case DB_ANALYTICS:
                return new AnalyticsHandlerProvider();
            case DB_JUNK:
                return new JunkTableProvider();
            case DB_ANTIVIRUS:
                return new AntiVirusTableRegistry();
            case DB_AUXILIARY_CLEAN:
                return new ModelRegistry();
            default:
                throw new IllegalArgumentException("no database numbered " + id);
        }
    }

    private static AbstractConfig configOf(Context context, int id) {
        switch (id) {
            case DB_CLEAN_PATH:
                return new CleanPathDbHelper(context);
            case DB_RESIDUAL:
                return new ResidualFileTask(context);
            case DB_APP_FREQUENCY:
                return new AppFrequencyConfig(context);
            case DB_ANALYTICS:
                return new AnalyticsConfig(context);
            case DB_JUNK:
                return new JunkDbHelper(context);
            case DB_ANTIVIRUS:
                return new AntiVirusDatabaseHelper(context);
            case DB_AUXILIARY_CLEAN:
                return new AuxiliaryCleanDbConfig(context);
            default:
                throw new IllegalArgumentException("no database numbered " + id);
        }
    }

    /** The config of database id with its table pagers filled in. */
    public static AbstractConfig createConfig(Context context, int id) {
        // configOf runs first, so an unknown id throws here and tablesOf is only reached with a
        // known id.
        AbstractConfig config = configOf(context, id);
        // getBindings falls through EventHandlerFactory's default chain to whichever method the
        // factory overrides; a factory that overrides none throws UnsupportedOperationException.
        List<TypedBinding<?>> bindings = tablesOf(id).getBindings();
        List<StringPager> pagers = new ArrayList<>();
        if (bindings != null) {
            for (TypedBinding<?> binding : bindings) {
                // Bindings without a pager are skipped. A config can therefore hold fewer pagers
                // than bindings, and with none the helper creates no tables.
                if (binding != null && binding.source != null) {
                    pagers.add(binding.source);
                }
            }
        }
        config.setPagers(pagers.toArray(new StringPager[0]));
        return config;
    }

    /** The open helper of database id, made on first use. */
    public static ConfiguredDbHelper create(Context context, int id) {
        synchronized (helpers) {
            ConfiguredDbHelper helper = helpers.get(id);
            if (helper == null) {
                // The application context is kept so a cached helper does not hold an Activity;
                // the fallback covers contexts whose getApplicationContext returns null.
                Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                helper = new ConfiguredDbHelper(app, createConfig(app, id));
                helpers.put(id, helper);
            }
            return helper;
        }
    }

    public static ConfiguredDbHelper getDatabaseHelper(Context context, int id) {
        return create(context, id);
    }

    public static ConfiguredDbHelper getProvider(Context context, int id) {
        return create(context, id);
    }

    public static ConfiguredDbHelper createHelper(Context context, int id) {
        return create(context, id);
    }

    /** Config of the app open frequency database (number 10). */
    static final class AppFrequencyConfig extends AbstractConfig {
        AppFrequencyConfig(Context context) {
            super(context);
        }

        /**
         * Overrides the name directly, so getConfigPath is never consulted for this database.
         */
        @Override
        public String getDatabaseName() {
            return "app_open_frequency.db";
        }

        /**
         * An existing file below version 12 runs the pager's DROP and then its CREATE, which
         * empties app_open_frequency.
         */
        @Override
        public int getVersion() {
            return 12;
        }
    }

    /** The app_open_frequency table: how often and when each package was opened. */
    static final class AppFrequencyTables implements EventHandlerFactory {
        @Override
        public List<TypedBinding<?>> getBindings() {
            List<TypedBinding<?>> list = new ArrayList<>();
            // The row class is Object and the second argument is null; createConfig uses only the
            // pager.
            list.add(new TypedBinding<Object>(Object.class, new StringPager<Object>() {
                @Override
                public java.util.Collection<String> getNames() {
                    // The DROP statement that ConfiguredDbHelper runs on upgrade or downgrade.
                    List<String> l = new ArrayList<>();
                    l.add("DROP TABLE IF EXISTS app_open_frequency");
                    return l;
                }

                @Override
                public java.util.Collection<String> getRange(int pageItem, int pageOffset) {
                    // ConfiguredDbHelper reads only getNames and getAllItems, so no range is
                    // needed.
                    return null;
                }

                @Override
                public java.util.Collection<String> getAllItems() {
                    List<String> l = new ArrayList<>();
                    // IF NOT EXISTS lets the statement also run on every writable open without
                    // error. UNIQUE on pkg_name keeps one row per package.
                    l.add("CREATE TABLE IF NOT EXISTS app_open_frequency ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "pkg_name TEXT UNIQUE, "
                            + "open_count INTEGER DEFAULT 0, "
                            + "last_open_time INTEGER DEFAULT 0)");
                    return l;
                }
            }, null));
            return list;
        }
    }
}
