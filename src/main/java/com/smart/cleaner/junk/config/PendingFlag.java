package com.smart.cleaner.junk.config;

public class PendingFlag {
}
