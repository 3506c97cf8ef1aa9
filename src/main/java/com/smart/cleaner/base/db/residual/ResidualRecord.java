/*
 * Empty type, bound to ResidualRecordHandler in the module registry.
 */
package com.smart.cleaner.base.db.residual;

public class ResidualRecord {
}
