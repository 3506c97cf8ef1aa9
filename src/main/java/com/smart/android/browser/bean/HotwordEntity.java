/*
 * Extends CommonEntity with a click URL and keyword, and can be built from a string array whose
 * first three items fill the inherited title, URL and image URL.
 */
package com.smart.android.browser.bean;

public class HotwordEntity extends CommonEntity {

	private String clickUrl;
	private String keyword;

	public HotwordEntity() {
	}

	public HotwordEntity(String[] parser) {
		// A null array or one with fewer than three items throws; extra items are ignored, and
		// clickUrl and keyword stay null.
		if (null == parser || parser.length < 3) {
			throw new RuntimeException("Check hot.xml !");
		}

		setTitle(parser[0]);
		setUrl(parser[1]);
		setImageUrl(parser[2]);
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
