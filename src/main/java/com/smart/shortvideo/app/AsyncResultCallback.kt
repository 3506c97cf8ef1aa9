/*
 * Passes the ObjectRef's element, read at invoke time, to the pending callback, which must already
 * be assigned.
 */
package com.smart.shortvideo.app

import kotlin.jvm.internal.Ref

internal class AsyncResultCallback(
    private val pending: PendingCallback,
    private val result: Ref.ObjectRef<*>
) : () -> Unit {
    override fun invoke() {
        pending.callback.invoke(result.element)
    }

}
