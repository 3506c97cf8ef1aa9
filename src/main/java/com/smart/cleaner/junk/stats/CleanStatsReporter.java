package com.smart.cleaner.junk.stats;

public class CleanStatsReporter {
}
