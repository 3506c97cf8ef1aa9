package com.smart.cleaner.junk.engine.junk.local.info;

public class MemoryInfoHelper {
}
