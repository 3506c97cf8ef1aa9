/*
 * Single-method contract for anything that reports a count as an int.
 */
package com.smart.cleaner.base.utils.analytics;

public interface EventCounter {

    /**
     * @return 计数
     */
    int count();

}
