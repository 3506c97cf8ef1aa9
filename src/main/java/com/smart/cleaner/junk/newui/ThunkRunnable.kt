/*
 * A Runnable wrapper that forwards each run call to the given lambda.
 */
package com.smart.cleaner.junk.newui

class ThunkRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}
