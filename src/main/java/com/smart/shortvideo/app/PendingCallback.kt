/*
 * Runnable whose result callback is assigned after construction, before delivery.
 */
package com.smart.shortvideo.app

abstract class PendingCallback : Runnable {
    lateinit var callback: (data:Any?) -> Unit
}
