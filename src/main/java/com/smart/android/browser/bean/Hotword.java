/*
 * Holds one hot-search entry as plain mutable state: a keyword, the URLs tied to it, an integer
 * promoted value, a score and two image URLs. Each getter returns exactly what its setter last
 * stored, and nothing is checked, so unset strings read as null and unset numbers as zero.
 */
package com.smart.android.browser.bean;

public class Hotword {

	private String keyword;
	private String clickUrl;
	private String deleteUrl;
	/**
	 * Kept as an int rather than a boolean, so any integer passed to setPromoted is returned
	 * unchanged.
	 */
	private int promoted;
	private double score;
	private String imageOriginalSiteUrl;
	private String imageUrl;

	public String getClickUrl() {
		return clickUrl;
	}

	public String getDeleteUrl() {
		return deleteUrl;
	}

	public String getImageOriginalSiteUrl() {
		return imageOriginalSiteUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getKeyword() {
		return keyword;
	}

	public int getPromoted() {
		return promoted;
	}

	public double getScore() {
		return score;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setDeleteUrl(String deleteUrl) {
		this.deleteUrl = deleteUrl;
	}

	public void setImageOriginalSiteUrl(String imageOriginalSiteUrl) {
		this.imageOriginalSiteUrl = imageOriginalSiteUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setPromoted(int promoted) {
		this.promoted = promoted;
	}

	public void setScore(double score) {
		this.score = score;
	}

}
