package com.smart.cleaner.adlibrary.support

import android.app.Application

/**
 * Must be assigned before the first read, or access throws UninitializedPropertyAccessException.
 */
lateinit var application: Application
