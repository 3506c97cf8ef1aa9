/*
 * Empty class with no fields or methods declared.
 */
package com.smart.cleaner.model;

public class ScanConfig {
}
