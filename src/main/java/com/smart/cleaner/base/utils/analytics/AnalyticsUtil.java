package com.smart.cleaner.base.utils.analytics;

public class AnalyticsUtil {
}
