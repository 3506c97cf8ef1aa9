/*
 * Wraps a Kotlin lambda as a Runnable for Handler.postDelayed.
 */
package com.smart.cleaner.boost.animation

class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
