package com.smart.cleaner.hardware.model;

/**
 * 含有Type字段的的实例
 */

public class TypedInfo extends HardwareInfo{
	public TypedInfo(){}
	public TypedInfo(int type, boolean available) {
		super();
		this.type = type;
	}
	/**
	 * The code that MoreInfoHolder.bind matches to choose which row to mark.
	 */
	public int type;
}
