package com.smart.cleaner.base.data.whitelist;

/**
 * An entry of the junk apk white list. Stored as process_name (the name), title and checked; the id is the row id.
 */
public class JunkApkWhiteItem extends WhiteItem {

    public JunkApkWhiteItem() {
    }
}
