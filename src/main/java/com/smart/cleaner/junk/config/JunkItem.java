package com.smart.cleaner.junk.config;

public interface JunkItem {
}
