package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the residual_record table of the residual file database (ResidualRecord rows).
 */
public class ResidualRecordHandler extends TableSchema<ResidualRecord> {

    public ResidualRecordHandler() {
        super("residual_record", "pkg_name", "TEXT", "time", "INTEGER DEFAULT (0)", "size", "INTEGER DEFAULT (0)");
    }
}
