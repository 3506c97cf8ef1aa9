package com.smart.cleaner.base.db.process;

/**
 * An entry of the residual file white list. Stored as process_name (the name), title and checked; the id is the row id.
 */
public class ResidualFileWhiteItem extends com.smart.cleaner.base.data.whitelist.WhiteItem {

    public ResidualFileWhiteItem() {
    }
}
