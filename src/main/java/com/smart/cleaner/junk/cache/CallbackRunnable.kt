package com.smart.cleaner.junk.cache

/**
 * `Runnable` that fires the captured callback.
 */
internal class CallbackRunnable(
    private val callback: () -> Unit,
) : Runnable {
    /**
     * Runs on whatever thread calls it. Exceptions from callback are not caught here.
     */
    override fun run() {
        callback()
    }
}
