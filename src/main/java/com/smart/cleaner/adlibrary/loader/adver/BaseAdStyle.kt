/*
 * Abstract AdStyle base adding no members; subclasses must implement resolveStyle.
 */
package com.smart.cleaner.adlibrary.loader.adver

abstract class BaseAdStyle : AdStyle
