package com.smart.cleaner.junk.service;

public class SystemCacheService {
}
