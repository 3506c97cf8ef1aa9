/*
 * Declares nothing beyond the class itself: no fields, no methods.
 */
package com.smart.cleaner.model;

public class ScanStatus {
}
