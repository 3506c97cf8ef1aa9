package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the residual_entity table of the residual file database (ResidualEntity rows).
 */
public class ResidualEntityHandler extends TableSchema<ResidualEntity> {

    public ResidualEntityHandler() {
        super("residual_entity", "pkg_name", "TEXT", "path", "TEXT", "type", "INTEGER DEFAULT (0)");
    }
}
