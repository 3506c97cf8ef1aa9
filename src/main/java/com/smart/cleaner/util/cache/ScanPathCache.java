package com.smart.cleaner.util.cache;

public class ScanPathCache {
}
