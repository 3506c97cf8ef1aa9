/*
 * Serializable holder of entry-point strings for a page: the current page and function entries,
 * their previous values and a back key. The fields are public, so they can be written directly as
 * well as through the setters.
 */
package com.smart.cleaner.base.utils.DataReport;

import java.io.Serializable;

public class Entrys implements Serializable {
    public String preEntry;
    public String preFunEntry;
    public String pageEntry;
    public String funEntry;
    public String backKey;

    /**
     * Leaves funEntry, preEntry and preFunEntry null; only the three-argument form below also sets
     * funEntry.
     */
    public Entrys (String pageEntry, String backKey) {
        this.pageEntry = pageEntry;
        this.backKey = backKey;
    }

    public void setBackKey (String backKey) {
        this.backKey = backKey;
    }

    public void setFunEntry (String funEntry) {
        this.funEntry = funEntry;
    }

    public void setPageEntry (String pageEntry) {
        this.pageEntry = pageEntry;
    }

    public Entrys (String pageEntry, String funEntry, String backKey) {
        this.pageEntry = pageEntry;
        this.funEntry = funEntry;
        this.backKey = backKey;
    }
}
