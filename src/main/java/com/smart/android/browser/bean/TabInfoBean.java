/*
 * Holds a tab's title text plus separate hot and new flags, both false until set; nothing here
 * stops both being true at once.
 */
package com.smart.android.browser.bean;

public class TabInfoBean {
	private String infoTilte;
	private boolean isHotInfo;
	private boolean isNewInfo;

	public String getInfoTilte() {
		return infoTilte;
	}

	public boolean isHotInfo() {
		return isHotInfo;
	}

	public boolean isNewInfo() {
		return isNewInfo;
	}

	public void setHotInfo(boolean isHotInfo) {
		this.isHotInfo = isHotInfo;
	}

	public void setInfoTilte(String infoTilte) {
		this.infoTilte = infoTilte;
	}

	public void setNewInfo(boolean isNewInfo) {
		this.isNewInfo = isNewInfo;
	}
}
