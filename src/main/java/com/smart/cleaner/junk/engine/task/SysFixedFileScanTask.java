package com.smart.cleaner.junk.engine.task;

public class SysFixedFileScanTask {
}
