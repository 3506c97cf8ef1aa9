package com.smart.cleaner.util;

public class IntentBundleHelper {
}
