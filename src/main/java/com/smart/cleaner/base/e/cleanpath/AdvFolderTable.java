package com.smart.cleaner.base.e.cleanpath;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the adv_path table that CleanPathCacheProvider reads.
 */
public class AdvFolderTable extends TableSchema<AdvFolder> {

    public AdvFolderTable() {
        super("adv_path", "md5", "TEXT", "description", "TEXT", "descid", "INTEGER DEFAULT (0)", "type", "INTEGER DEFAULT (0)");
    }
}
