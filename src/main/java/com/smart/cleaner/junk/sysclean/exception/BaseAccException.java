/*
 * Checked exception carrying a public integer errorCode, which defaults to 0; AuthorException and
 * ExecuteException extend it.
 */
package com.smart.cleaner.junk.sysclean.exception;

public class BaseAccException extends Exception {
	public int errorCode; 
}
