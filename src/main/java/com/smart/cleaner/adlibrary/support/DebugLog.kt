package com.smart.cleaner.adlibrary.support

/**
 * Both functions have empty bodies, so their messages are discarded.
 */
fun log(tag: String, msg: String) {
}


fun logDebug(tag: String, msg: String?) {
}
