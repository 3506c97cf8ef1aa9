package com.smart.cleaner.util;

public class StorageUtils {
}
