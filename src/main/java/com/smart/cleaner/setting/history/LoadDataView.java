package com.smart.cleaner.setting.history;

/**
 * A screen that loads its data first, then shows the content or a fail view with a retry
 * (LoadDataActivity).
 */
public interface LoadDataView {
}
