/*
 * Process-wide registry that maps string keys to Entrys. It uses one eagerly built instance,
 * reached only through static methods. Callers store, merge, read and remove records by key. Reads
 * never return null: a missing key yields a fresh record that is not stored. The backing HashMap
 * has no synchronization.
 */
package com.smart.cleaner.base.utils.DataReport;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EntrysRegistry {
    private static final EntrysRegistry INSTANCE = new EntrysRegistry ();
    private Map<String, Entrys> entrysMap = new HashMap<> ();

    private EntrysRegistry () {
    }

    public static void putEntrys (String key, Entrys entrys) {
        (INSTANCE).entrysMap.put (key, entrys);
    }

    /**
     * Merges into an existing record and changes only the non-empty arguments, so
     * updateEntrys("k", "", "scan") keeps the old pageEntry and sets funEntry to "scan". A missing
     * key instead creates a new record whose backKey is null.
     */
    public static void updateEntrys (String key, String pageEntry, String funEntry) {
        Entrys entrys = INSTANCE.entrysMap.get (key);
        if (entrys == null) {
            putEntrysWithBackKey (key, pageEntry, funEntry, null);
            return;
        }
        if (!TextUtils.isEmpty (pageEntry)) {
            entrys.pageEntry = pageEntry;
        }

        if (!TextUtils.isEmpty (funEntry)) {
            entrys.funEntry = funEntry;
        }
    }


    /**
     * Stores a record whose funEntry is null; the third argument becomes the backKey.
     */
    public static void putEntrysWithFunEntry (String key, String pageEntry, String backKey) {
        (INSTANCE).entrysMap.put (key, new Entrys (pageEntry, backKey));
    }

    public static void putEntrysWithBackKey (String key, String pageEntry, String funEntry, String backKey) {
        (INSTANCE).entrysMap.put (key, new Entrys (pageEntry, funEntry, backKey));
    }

    /**
     * The fallback has an empty pageEntry and backKey and is not added to the map, so changes made
     * to it are not kept.
     */
    public static Entrys getEntrys (String key) {
        Entrys entrys = INSTANCE.entrysMap.get (key);
        if (entrys == null) {
            entrys = new Entrys ("", "");
        }

        return entrys;
    }


    public static void removeEntrys (String key) {
        (INSTANCE).entrysMap.remove (key);
    }

}
