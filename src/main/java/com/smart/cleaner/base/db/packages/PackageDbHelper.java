package com.smart.cleaner.base.db.packages;

public class PackageDbHelper {
}
