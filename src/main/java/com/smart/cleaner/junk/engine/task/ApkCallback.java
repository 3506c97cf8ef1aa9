package com.smart.cleaner.junk.engine.task;

public interface ApkCallback {
}
