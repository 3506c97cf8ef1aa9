/*
 * Keeps the last known junk size for each of fourteen numbered types, one SizeEntry per type,
 * created lazily inside one process-wide singleton. Writers call reportJunkSize. It clamps the
 * value, stores it through NotificationSizeBridge under the type's preference key, caches it, and
 * fires a MonitorManager event for types 1, 12, 13 and 14. Readers call getJunkSize, which loads
 * the stored value from the bridge the first time and then serves the cached copy. Type numbers
 * outside 1 to 14 get no entry: reads return -1 and reports do nothing beyond the debug log.
 */
package com.smart.cleaner.junk.engine.junk;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.monitor.MonitorManager;
import device.prefs.ProcessClassifier;
import com.smart.applock.utils.Logger2;
import notify.bridge.NotificationSizeBridge;

public class JunkSizeManager {
    public static final String TAG = "i";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static JunkSizeManager instance = new JunkSizeManager();
    /**
     * Each of these fields caches the SizeEntry for one type number, 1 to 14 in declaration order.
     * Each stays null until getEntry first asks for that type.
     */
    private SizeEntry stdJunkEntry = null;
    private SizeEntry advJunkEntry = null;
    private SizeEntry zeusJunkEntry = null;
    private SizeEntry videoJunkEntry = null;
    private SizeEntry videoNumEntry = null;
    private SizeEntry picRecycleEntry = null;
    private SizeEntry procJunkEntry = null;
    private SizeEntry rubAdvJunkEntry = null;
    private SizeEntry apkJunkEntry = null;
    private SizeEntry downloadJunkEntry = null;
    private SizeEntry bluetoothJunkEntry = null;
    private SizeEntry appCacheEntry = null;
    private SizeEntry sysCacheEntry = null;
    private SizeEntry stdNoMemoryEntry = null;

    /**
     * Private so that the single instance above is the only one.
     */
    private JunkSizeManager() {
    }

    public static JunkSizeManager getInstance() {
        return instance;
    }

    /**
     * Maps a type number to its SizeEntry, creating it on first use. Any number outside 1 to 14
     * falls through the switch and yields null, which both public methods check.
     */
    private SizeEntry getEntry(int type) {
        ProcessClassifier.release();
        switch (type) {
            case 1:
                // Checked once without the lock for the fast path, then again inside
                // synchronized(this), so two threads racing on the first call create only one
                // entry for the type. The same pattern repeats for every case below.
                if (this.stdJunkEntry == null) {
                    synchronized (this) {
                        if (this.stdJunkEntry == null) {
                            this.stdJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.stdJunkEntry;
            case 2:
                if (this.advJunkEntry == null) {
                    synchronized (this) {
                        if (this.advJunkEntry == null) {
                            this.advJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.advJunkEntry;
            case 3:
                if (this.zeusJunkEntry == null) {
                    synchronized (this) {
                        if (this.zeusJunkEntry == null) {
                            this.zeusJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.zeusJunkEntry;
            case 4:
                if (this.videoJunkEntry == null) {
                    synchronized (this) {
                        if (this.videoJunkEntry == null) {
                            this.videoJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.videoJunkEntry;
            case 5:
                if (this.videoNumEntry == null) {
                    synchronized (this) {
                        if (this.videoNumEntry == null) {
                            this.videoNumEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.videoNumEntry;
            case 6:
                if (this.picRecycleEntry == null) {
                    synchronized (this) {
                        if (this.picRecycleEntry == null) {
                            this.picRecycleEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.picRecycleEntry;
            case 7:
                if (this.procJunkEntry == null) {
                    synchronized (this) {
                        if (this.procJunkEntry == null) {
                            this.procJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.procJunkEntry;
            case 8:
                if (this.rubAdvJunkEntry == null) {
                    synchronized (this) {
                        if (this.rubAdvJunkEntry == null) {
                            this.rubAdvJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.rubAdvJunkEntry;
            case 9:
                if (this.apkJunkEntry == null) {
                    synchronized (this) {
                        if (this.apkJunkEntry == null) {
                            this.apkJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.apkJunkEntry;
            case 10:
                if (this.downloadJunkEntry == null) {
                    synchronized (this) {
                        if (this.downloadJunkEntry == null) {
                            this.downloadJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.downloadJunkEntry;
            case 11:
                if (this.bluetoothJunkEntry == null) {
                    synchronized (this) {
                        if (this.bluetoothJunkEntry == null) {
                            this.bluetoothJunkEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.bluetoothJunkEntry;
            case 12:
                if (this.appCacheEntry == null) {
                    synchronized (this) {
                        if (this.appCacheEntry == null) {
                            this.appCacheEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.appCacheEntry;
            case 13:
                if (this.sysCacheEntry == null) {
                    synchronized (this) {
                        if (this.sysCacheEntry == null) {
                            this.sysCacheEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.sysCacheEntry;
            case 14:
                if (this.stdNoMemoryEntry == null) {
                    synchronized (this) {
                        if (this.stdNoMemoryEntry == null) {
                            this.stdNoMemoryEntry = new SizeEntry(type);
                        }
                    }
                }
                return this.stdNoMemoryEntry;
        }
        // Reached for unknown types, for example 0 or 15.
        return null;
    }

    /**
     * Returns the cached or stored size for a type, or -1 for an unknown type. A known type also
     * yields -1 when a negative size was last reported, since storeSize clamps negatives to -1.
     */
    public long getJunkSize(int type) {
        SizeEntry entry = getEntry(type);
        if (entry != null) {
            return entry.getSize();
        }
        return -1L;
    }

    public void reportJunkSize(int type, long size) {
        SizeEntry entry = getEntry(type);
        // The log shows the size in whole megabytes by integer division, so 5767168 bytes appears
        // as 5. The type name is the entry's preference key, or null for an unknown type.
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "notifyJunkSize type = %d,type name = %s, size = %d, IsServiceProcess = %b", new Object[]{Integer.valueOf(type), entry != null ? entry.prefKey : null, Long.valueOf(size / 1048576), Boolean.valueOf(ProcessClassifier.isSpecialProcess())});
        }
        if (entry != null) {
            // size is replaced by the value actually stored, so a negative report reaches the
            // monitor as -1.
            size = entry.updateSize(size);
            // Only these four types raise a MonitorManager event, and types 13 and 14 both use
            // JUNK_SYS_CACHE_SIZE. The other ten types are stored without an event.
            if (1 == type) {
                MonitorManager.getInstance().triggerMonitor(MonitorManager.JUNK_STD_SIZE, null, Long.valueOf(size));
            } else if (12 == type) {
                MonitorManager.getInstance().triggerMonitor(MonitorManager.JUNK_APP_CACHE_SIZE, null, Long.valueOf(size));
            } else if (13 == type) {
                MonitorManager.getInstance().triggerMonitor(MonitorManager.JUNK_SYS_CACHE_SIZE, null, Long.valueOf(size));
            } else if (14 == type) {
                MonitorManager.getInstance().triggerMonitor(MonitorManager.JUNK_SYS_CACHE_SIZE, null, Long.valueOf(size));
            }
        }
    }

    /**
     * Holds one type's size both in memory and persisted under prefKey. Every read and write of
     * cachedSize happens while holding lock.
     */
    private static class SizeEntry {
        /**
         * -2 means not yet read from storage. Values of -1 or above are real, where -1 also stands
         * for any negative report.
         */
        private long cachedSize;
        private Object lock;
        private final String prefKey;
        private final int type;

        /**
         * Picks the persisted key from the type number. Every type that getEntry creates (1 to 14)
         * gets a non-empty key. Only other numbers get null, which turns off persistence in
         * storeSize and getSize.
         */
        public SizeEntry(int type) {
            this.lock = new Object();
            this.cachedSize = -2L;
            this.type = type;
            switch (type) {
                case 1:
                    this.prefKey = "cm_std_junk_size";
                    return;
                case 2:
                    this.prefKey = "cm_adv_junk_size";
                    return;
                case 3:
                    this.prefKey = "cm_zeus_clean_junk_size";
                    return;
                case 4:
                    this.prefKey = "cm_video_clean_junk_size";
                    return;
                case 5:
                    this.prefKey = "cm_video_clean_junk_num";
                    return;
                case 6:
                    this.prefKey = "cm_is_pic_recycle_in_adv";
                    return;
                case 7:
                    this.prefKey = "cm_proc_junk_size";
                    return;
                case 8:
                    this.prefKey = "cm_rub_adv_junk_size";
                    return;
                case 9:
                    this.prefKey = "cm_apk_junk_size";
                    return;
                case 10:
                    this.prefKey = "cm_download_junk_size";
                    return;
                case 11:
                    this.prefKey = "cm_bluetooth_junk_size";
                    return;
                case 12:
                    this.prefKey = "cm_app_cache_size";
                    return;
                case 13:
                    this.prefKey = "cm_sys_cache_size";
                    return;
                case 14:
                    this.prefKey = "cm_std_junk_no_memory_size";
                    return;
                default:
                    this.prefKey = null;
                    return;
            }
        }

        /**
         * Writes the normalised value first to the bridge, then to the in-memory cache, both under
         * the lock. A concurrent getSize therefore sees either the old or the new value.
         */
        private void storeSize(long size) {
            // Any negative input, for example -5, becomes -1. This keeps the cache at or above -1,
            // so getSize will not treat it as unloaded.
            if (size < 0) {
                size = -1;
            }
            synchronized (this.lock) {
                if (!TextUtils.isEmpty(this.prefKey)) {
                    NotificationSizeBridge.putTypeSize(this.prefKey, size);
                }
                this.cachedSize = size;
            }
        }

        /**
         * Returns the cached value, loading it from the bridge on the first call. The value is
         * read under the lock, but logged and returned after the lock is released.
         */
        public long getSize() {
            ProcessClassifier.release();
            long size;
            synchronized (this.lock) {
                // 小于 -1 表示尚未加载
                if (this.cachedSize < -1 && !TextUtils.isEmpty(this.prefKey)) {
                    this.cachedSize = NotificationSizeBridge.getTypeSize(this.prefKey);
                }
                // Without a preference key the sentinel -2 is never replaced and is returned as
                // is. If the bridge returns a value below -1, the next call loads again.
                size = this.cachedSize;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug("JSM", "Q: type(%d) %d", Integer.valueOf(this.type), Long.valueOf(size));
            }
            return size;
        }

        /**
         * Stores the new size and returns what was actually cached, for example 0 for 0 and -1 for
         * -300.
         */
        public long updateSize(long size) {
            ProcessClassifier.release();
            synchronized (this.lock) {
                // storeSize takes the same lock again, which does not block because Java monitors
                // are reentrant. Holding the lock across both lines makes the returned value the
                // one this call stored.
                storeSize(size);
                size = this.cachedSize;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug("JSM", "N: type(%d) %d", Integer.valueOf(this.type), Long.valueOf(size));
            }
            return size;
        }
    }
}
