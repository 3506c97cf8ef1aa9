package com.smart.cleaner.base.data.whitelist;

/**
 * An entry of the cache white list. Stored as process_name (the name), title and checked; the id is the row id.
 */
public class ProcessWhiteItem extends WhiteItem {

    public ProcessWhiteItem() {
    }
}
