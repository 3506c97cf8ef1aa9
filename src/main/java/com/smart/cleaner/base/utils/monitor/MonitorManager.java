package com.smart.cleaner.base.utils.monitor;

public class MonitorManager {
}
