/*
 * Declares an empty public class with no fields or methods.
 */
package com.smart.cleaner.screenlock;

public class ScreenLockStub {
}
