package com.smart.cleaner.base.utils.analytics.bean;

public class CleanEvent {
}
