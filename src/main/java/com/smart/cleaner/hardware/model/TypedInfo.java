package com.smart.cleaner.hardware.model;

/**
 * 含有Type字段的的实例
 */

public class TypedInfo extends HardwareInfo{
	public TypedInfo(){}
	public TypedInfo(int type, boolean available) {
		super();
		this.type = type;
		this.available = available;
	}
	/**
	 * The code that MoreInfoHolder.bind matches to choose which row to mark.
	 */
	public int type;
	/**
	 * Whether the device has it; MoreInfoHolder.bind marks no row for an entry without it.
	 */
	public boolean available;
}
