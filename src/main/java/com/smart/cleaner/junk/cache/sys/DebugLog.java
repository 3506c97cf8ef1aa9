package com.smart.cleaner.junk.cache.sys;

public class DebugLog {
}
