/*
 * A plain String-to-String HashMap that serves as the base type for the report beans.
 */
package com.smart.cleaner.base.utils.DataReport.bean;

import java.util.HashMap;

public class DataReportBaseBean extends HashMap<String, String> {
}
