/*
 * Serializable record for one anti_virus_cache row: the database id, a lookup key and its cached
 * text.
 */
package com.smart.cleaner.base.db.antivirus_ignore;

import java.io.Serializable;

public class AntiVirusCacheInfo implements Serializable {

    /**
     * Stays 0 from both constructors until queryCacheByKey fills it from the _id column.
     */
    public int id;

    public String key;
    public String cache;

    public AntiVirusCacheInfo() {
    }

    public AntiVirusCacheInfo(String key, String cache) {
        this.key = key;
        this.cache = cache;
    }
}
