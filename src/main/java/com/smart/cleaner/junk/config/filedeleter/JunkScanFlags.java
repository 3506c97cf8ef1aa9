package com.smart.cleaner.junk.config.filedeleter;

public class JunkScanFlags {
}
