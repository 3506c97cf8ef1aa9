/*
 * Wraps a Kotlin lambda as a Runnable so a Handler can post it.
 */
package com.smart.shortvideo.app

class ActionTask(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }

}
