package com.smart.cleaner.base.task;

public interface CancelCallback {
}
