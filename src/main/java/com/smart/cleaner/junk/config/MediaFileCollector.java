/*
 * Answers the scanner's expiry question by combining an ExpirationPolicy's maximum age with its
 * per-name deletion rule.
 */
package com.smart.cleaner.junk.config;

import com.smart.cleaner.junk.engine.bean.MediaFile;

import java.util.List;

public class MediaFileCollector implements ScanListener{
	
	private List<MediaFile> mediaFiles = null;
	private int totalCount = 0;
	private int matchCount = 0;
	private int skipCount = 0;
	private ExpirationPolicy expirationPolicy = null;

	public int getMatchCount() {
		return matchCount;
	}
	
	public int getSkipCount() {
		return skipCount;
	}
	
	public List<MediaFile> getMediaFiles() {
		return mediaFiles;
	}

	public int getTotalCount() {
		return totalCount;
	}
	
	public void setExpirationPolicy(ExpirationPolicy policy) {
		expirationPolicy = policy;
	}
	
	@Override
	public boolean isExpired(String fileName, long mtime) {
		boolean  expired = false;
		do {
			// Without a policy, or when its maximum age is -1, every file counts as expired.
			if (expirationPolicy == null) {
				expired =  true;
				break;
			}
			long maxAge = expirationPolicy.getMaxAge();
			if (maxAge == -1) {
				expired = true;
				break;
			}
			// mtime is compared in seconds, and abs makes a future mtime count by its distance.
			// E.g. with maxAge 604800, a file 3 days old (259200) is not expired; an older file
			// goes to shouldDelete.
			long now = System.currentTimeMillis()/1000;
			long age = Math.abs(now - mtime);
			if (age <= maxAge) {
				expired = false;
				break;
			}
			expired = expirationPolicy.shouldDelete(fileName);
		} while (false);
		return expired;
	}

	@Override
	public void onScanned(String fileName, long mtime, int type, int width, int height) {
	}

	public void setMaxCount(int count) {
	}

}
