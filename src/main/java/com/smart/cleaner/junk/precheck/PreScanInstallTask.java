package com.smart.cleaner.junk.precheck;

public class PreScanInstallTask {
}
