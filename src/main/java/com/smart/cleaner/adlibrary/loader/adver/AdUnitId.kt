/*
 * Wraps an ad unit id string, exposed unchanged and read-only as value.
 */
package com.smart.cleaner.adlibrary.loader.adver

class AdUnitId(id: String) {
    val value: String = id
}
