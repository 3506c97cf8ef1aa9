/*
 * A serializable pair of a package name and a sortable size. The fixed serialVersionUID keeps its
 * serialized form stable.
 */
package com.smart.cleaner.junk.view.uninstall;

import java.io.Serializable;

public class UninstallMultiItem implements Serializable{
	
	private static final long serialVersionUID = 4136671969397677191L;
	
	private String mPackName;//包名
	private long mSortAbleSize;

	public String getPackName() {
		return mPackName;
	}

	public long getSortAbleSize() {
		return mSortAbleSize;
	}
}
