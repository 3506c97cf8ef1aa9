/*
 * Contract that maps one integer type code to another through resolveStyle.
 */
package com.smart.cleaner.adlibrary.loader.adver

interface AdStyle {
    fun resolveStyle(type: Int): Int
}
