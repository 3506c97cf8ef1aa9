/*
 * Holds the integer codes that identify each quick-bar toggle item, plus one mutable field that
 * carries such a code. The toggle classes return these constants from getId. QuickBarState
 * compares the decimal string of a code against a list of chosen ids, so changing a value stops it
 * matching any list built from the old one.
 */
package com.smart.cleaner.notify.quick.bean;

import java.io.Serializable;

public class NotifyTypeBean implements Serializable {

	/**
	 * The codes do not follow declaration order and have gaps (101 to 129, with 104, 109 to 111,
	 * 113 and 114 unused), so check a new code against the whole list for collisions.
	 */
	public static final int TYPE_ALBUM = 116;
	public static final int TYPE_ALARM = 117;
	public static final int TYPE_CALANDAR = 118;
	public static final int TYPE_APP_MGR = 119;
	public static final int TYPE_FILE_MGR = 120;
	public static final int TYPE_BROWSER = 121;
	public static final int TYPE_BLUETOOTH = 122;
	public static final int TYPE_WEATHER = 123;

	public static final int TYPE_SCREEN_SHORT = 115;
	public static final int TYPE_SAVED_BATTERY = 125;

	public static final int TYPE_APP_SAVED_BATTERY = 126;

	public static final int TYPE_APP_BROWSER = 127;
	public static final int TYPE_GAME_BOOST = 124;
	public static final int TYPE_APP_GAME_BOOST = 128;
	public static final int TYPE_APP_CAMERA = 129;

	public static final int TYPE_BOOST = 101;
	public static final int TYPE_CPU = 102;
	public static final int TYPE_FLASH_LIGHT = 103;

	public static final int TYPE_JUNK = 112;
	public static final int TYPE_CAMERA = 108;


	public static final int TYPE_WIFI = 106;
	public static final int TYPE_MOBILE_DATA = 107;


	public static final int TYPE_MORE = 105;


	/**
	 * The code this instance carries, meant to be one of the TYPE_ constants; toString prints only
	 * this field.
	 */
	public int type;

	@Override
	public String toString() {
		return "NotifyTypeBean{" +
				"type=" + type +
				'}';
	}
}
