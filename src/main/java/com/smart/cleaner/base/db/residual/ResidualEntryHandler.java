package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the residual_entry table of the residual file database (ResidualEntry rows).
 */
public class ResidualEntryHandler extends TableSchema<ResidualEntry> {

    public ResidualEntryHandler() {
        super("residual_entry", "entity_id", "INTEGER", "path", "TEXT", "name_id", "INTEGER");
    }
}
