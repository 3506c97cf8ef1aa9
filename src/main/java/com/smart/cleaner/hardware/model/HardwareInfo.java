/*
 * Common base type for hardware records; it has no fields or behaviour.
 */
package com.smart.cleaner.hardware.model;

public class HardwareInfo {
	
	public HardwareInfo(){
	
	}
}
