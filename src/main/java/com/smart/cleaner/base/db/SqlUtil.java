package com.smart.cleaner.base.db;

public class SqlUtil {
}
