package com.smart.cleaner.event;

public class JunkCleanEvent {
}
