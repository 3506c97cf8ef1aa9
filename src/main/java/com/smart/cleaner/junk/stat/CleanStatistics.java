package com.smart.cleaner.junk.stat;

public class CleanStatistics {
}
