package com.smart.cleaner.base.db.store;

public class ConfigManager {
}
