package com.smart.cleaner.junk.engine.task;

public interface CancelChecker {
}
