/*
 * Holds an input word, a content string and an index in package-private fields with getters and
 * setters; unset values read as null and zero.
 */
package com.smart.android.browser.bean;

public class InputWordBean {
	String mInputWord;
	String mContent;
	int mIndex;

	public String getmContent() {
		return mContent;
	}

	public int getmIndex() {
		return mIndex;
	}

	public String getmInputWord() {
		return mInputWord;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public void setmIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public void setmInputWord(String mInputWord) {
		this.mInputWord = mInputWord;
	}
}
