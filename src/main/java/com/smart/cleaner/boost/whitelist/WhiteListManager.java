/*
 * Single shared entry point for white-list marks, wrapping one ProcessWhiteListStore and holding a
 * lock around the store calls made here so they do not interleave across threads. Callers load a
 * type's marks with prepare or reloadCache before asking getStatus or getMark, since those read
 * only the store's cache. Writes go through updateMark, updateMarkFlag, updateEntry and remove,
 * which combine StateFlags mark changes with store upserts or deletes; updateEntry also passes the
 * package to that type's ListHolder in MemoryInfoCache.
 */
package com.smart.cleaner.boost.whitelist;

import com.smart.cleaner.base.db.support.WhiteListEntry;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.ArrayList;
import java.util.List;

public class WhiteListManager {

    /**
     * Guards every store access made by this class.
     */
    private Object lock = new Object();
    private ProcessWhiteListStore store;

    // Lazily initialised singleton holder.
    public interface Holder {
        /**
         * Interface fields are implicitly static final, so the instance is built when Holder is
         * first used.
         */
        WhiteListManager INSTANCE = new WhiteListManager();
    }

    public static final WhiteListManager getInstance() {
        return Holder.INSTANCE;
    }

    public ProcessWhiteListStore getStore() {
        // Creation is not guarded here; the other methods of this class call it while holding
        // lock.
        if (store == null) {
            store = new ProcessWhiteListStore();
        }
        return store;
    }

    public void reloadCache(int type) {
        synchronized (lock) {
            getStore().loadCache(type);
        }
    }

    /**
     * Loads the marks of the type so that getStatus answers from them during a scan.
     */
    public void prepare(int type) {
        reloadCache(type);
    }

    /**
     * The white list mark of the package for the type, 0 when none.
     */
    public int getStatus(int type, String pkgName) {
        return getMark(type, pkgName);
    }

    public int countWhiteList(int type) {
        synchronized (lock) {
            return getStore().countByType(type);
        }
    }


    public List<ProcessModel> getWhiteList(int type) {
        synchronized (lock) {
            ArrayList<ProcessModel> result = new ArrayList<>();
            List<WhiteListEntry> whiteList = getStore().getWhiteList(type);
            if (whiteList == null || whiteList.isEmpty()) {
                return result;
            }

            result.ensureCapacity(whiteList.size());

            for (WhiteListEntry entry : whiteList) {
                ProcessModel model = new ProcessModel();
                model.setPkgName(entry.getPkgName());
                model.setTitle(entry.getTitle());
                model.setMark(entry.getMark());
                result.add(model);
            }

            return result;

        }
    }


    public void updateMark(int type, ProcessModel model) {
        synchronized (lock) {
            // The stored mark is derived from the model's flags through StateFlags.toInactive,
            // replacing whatever mark was stored before.
            int mark = StateFlags.toInactive(model.getFlags());
            getStore().addOrUpdate(type, model.getPkgName(), model.getTitle(), mark);
        }
    }

    public int getMark(int type, String pkgName) {
        synchronized (lock) {
            return getStore().getMark(type, pkgName);
        }
    }

    public int updateMarkFlag(int type, ProcessModel model, boolean waiting) {
        synchronized (lock) {
            ProcessWhiteListStore store = getStore();
            // Starts from the cached mark, which is 0 if the type is not loaded, and changes only
            // the waiting flag on top of it.
            int mark = store.getMark(type, model.getPkgName());
            mark = StateFlags.setWaitingFlag(mark, waiting);
            store.addOrUpdate(type, model.getPkgName(), model.getTitle(), mark);
            // The return value is the model's own flags with the waiting flag applied, not the
            // mark just stored.
            return StateFlags.setWaitingFlag(model.getFlags(), waiting);
        }
    }

    public void addToWhiteList(int type, ProcessModel model) {
        // The model is marked in memory before the stored entry is changed.
        model.whiteListed = true;
        updateEntry(type, model.getPkgName(), model.getTitle());
    }


    public void updateEntry(int type, String pkgName, String title) {
        synchronized (lock) {
            ListHolder listHolder = MemoryInfoCache.getInstance().getMemoryInfo(type);
            if (listHolder != null) {
                // The cached list for this type, if there is one, is given the package first.
                listHolder.apply(pkgName);
            }
            ProcessWhiteListStore store = getStore();
            int mark = store.getMark(type, pkgName);
            // StateFlags.markActive derives the new mark; a result of 0 deletes the row instead of
            // storing a zero mark.
            mark = StateFlags.markActive(mark);

            if (mark == 0) {
                store.removeFromWhiteList(type, pkgName);
            } else {
                store.addOrUpdate(type, pkgName, title, mark);
            }
        }
    }

    public boolean remove(int type, String pkgName) {
        synchronized (lock) {
            // Any count of 0 or more gives true, so a package that had no row still reports true.
            return getStore().removeFromWhiteList(type, pkgName) > -1;
        }
    }


}
