/*
 * A hardware record held as an ordered list of name/value rows.
 */
package com.smart.cleaner.hardware.model;

import java.util.List;

/**
 * 硬件信息实例
 */

public class DetailedInfo extends HardwareInfo{

	public List<DetailItem> items;
	
	static public class DetailItem{
		public String name;
		public String value;
	}
}
