package com.smart.cleaner.base.db.residual;

import com.smart.cleaner.base.db.support.TableSchema;

/**
 * Schema of the name_info table of the residual file database (NameInfo rows).
 */
public class NameInfoHandler extends TableSchema<NameInfo> {

    public NameInfoHandler() {
        super("name_info", "value", "TEXT", "label", "TEXT");
    }
}
