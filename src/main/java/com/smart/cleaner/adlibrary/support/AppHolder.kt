package com.smart.cleaner.adlibrary.support

import android.app.Application

/**
 * The application the ad library works in. Must be set (setApplication) before the first read, or
 * access throws UninitializedPropertyAccessException.
 */
object AppHolder {

    private lateinit var app: Application

    @get:JvmName("requireApplication")
    val application: Application
        get() = app

    @JvmStatic
    fun getApplication(): Application = app

    @JvmStatic
    fun setApplication(application: Application) {
        app = application
    }
}
