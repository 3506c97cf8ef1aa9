/*
 * Empty class with no fields or methods, holding no state.
 */
package com.smart.cleaner.screenlock.model;

public class EmptyModelB {
}
