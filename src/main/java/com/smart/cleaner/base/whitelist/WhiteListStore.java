package com.smart.cleaner.base.whitelist;

import com.smart.cleaner.base.db.process.ResidualFileWhiteItem;

import java.util.List;

/**
 * Answers whether names or rows are on the residual file white list, reading WhiteListDao.
 * The list is read once and kept; checkId(id, false) reads it again.
 */
public class WhiteListStore {

    private final WhiteListDao dao = new WhiteListDao();
    private List<ResidualFileWhiteItem> cache;

    private List<ResidualFileWhiteItem> entries(boolean cached) {
        if (cache == null || !cached) {
            cache = dao.getAll();
        }
        return cache;
    }

    /**
     * With match, true when an entry has exactly this name; without, true when the key contains
     * the name of some entry (a path inside a white-listed folder, for instance).
     */
    public boolean checkName(String key, boolean match) {
        if (key == null) {
            return false;
        }
        if (match) {
            return dao.containsProcess(key);
        }
        List<ResidualFileWhiteItem> list = entries(true);
        if (list == null) {
            return false;
        }
        for (ResidualFileWhiteItem e : list) {
            String name = e.getProcessName();
            if (name != null && name.length() > 0 && key.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a white-list row has this id; cached uses the list read before. */
    public boolean checkId(int id, boolean cached) {
        List<ResidualFileWhiteItem> list = entries(cached);
        if (list == null) {
            return false;
        }
        for (ResidualFileWhiteItem e : list) {
            if (e.getId() == id) {
                return true;
            }
        }
        return false;
    }
}
