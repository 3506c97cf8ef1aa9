package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the residual_item table of the residual file database (ResidualItem rows).
 */
public class ResidualItemHandler extends TableSchema<ResidualItem> {

    public ResidualItemHandler() {
        super("residual_item", "entry_id", "INTEGER", "file", "TEXT", "clean_type", "INTEGER DEFAULT (0)");
    }
}
