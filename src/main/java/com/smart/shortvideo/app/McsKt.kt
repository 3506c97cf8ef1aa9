/*
 * Shared helpers: the lazily fetched application context, a lazily created main-looper Handler,
 * runOnMain posting onto it, and a four-thread executor.
 */
package com.smart.shortvideo.app

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.smart.mig.commonframework.base.BaseApplication
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun runOnMain(action: () -> Unit) {
    // Always queued with post, so the action runs later even when called on the main thread.
    context.getHandler().post(ActionTask(action))
}

val context: Context by lazy { BaseApplication.getContext() }

fun Context.getHandler(): Handler{
    return handler
}

private val handler:Handler by lazy{
    Handler(Looper.getMainLooper())
}

val executor: ExecutorService by lazy { Executors.newFixedThreadPool(4) }
