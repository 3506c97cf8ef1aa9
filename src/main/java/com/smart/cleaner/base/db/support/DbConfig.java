/*
 * Contract for a database configuration: its name, version, error handler and the StringPager
 * sources it uses.
 */
package com.smart.cleaner.base.db.support;

import android.database.DatabaseErrorHandler;

//数据库config接口
public interface DbConfig {

    public String getDbName();

    public StringPager[] getPagers();

    public int getVersion();

    public DatabaseErrorHandler getErrorHandler();

}
