/*
 * Turns a day count into a maximum age in seconds and decides deletion by matching the bare file
 * name against a FileMatchConfig through a FileMatcher.
 */
package com.smart.cleaner.junk.config;

import com.smart.cleaner.junk.config.FileMatchConfig;
import com.smart.cleaner.junk.config.FileMatcher;

import java.io.File;

public class ExpirationFilter implements ExpirationPolicy {
	private int days = -1;
	private FileMatcher matcher = null;
	private FileMatchConfig config = null;
	
	public ExpirationFilter() {
		config = new FileMatchConfig();
	}
	
	public void setDays(int n) {
		days = n;
	}
	
	public FileMatchConfig getConfig() {
		return config;
	}
	
	public int getDays() {
		return days;
	}
	
	public boolean setMatcher(FileMatcher matcher) {
		this.matcher = matcher;
		return true;
	}
	
	/**
	 * A null argument returns false; mode is always copied, but a null name set keeps the earlier
	 * one.
	 */
	public boolean setConfig(FileMatchConfig config) {
		boolean done = false;
		
		do {
			if (config == null) {
				break;
			}
			
			this.config.mode = config.mode;
			if (config.nameSet != null) {
				this.config.nameSet = config.nameSet;
			}
			if (config.extraNameSet != null) {
				this.config.extraNameSet = config.extraNameSet;
			}
			done = true;
		} while (false);
		return done;
	}

	@Override
	public boolean shouldDelete(String fileName) {
		boolean del = false;
		do {
			if ((matcher == null) || (config == null)) {
				del = true;
				break;
			}
			
			// A path without a separator is deleted outright; otherwise only the name is matched,
			// e.g. "/sdcard/a/b.log" gives "b.log".
			int pos = fileName.lastIndexOf(File.separator);
			if (pos == - 1) {
				del = true;
				break;
			}
			String file = fileName.substring(pos + 1);
			del = matcher.matches(file, config);
		} while (false);
		return del;
	}

	@Override
	public long getMaxAge() {
		long maxAge = -1;
		
		// Zero or -1 days give -1; 7 days give 7*86400 = 604800 seconds.
		if (days == -1 || days == 0) {
			maxAge = -1;
		} else {
			maxAge = days * 24 * 60 * 60;
		}
		
		return maxAge;
	}

}
