/*
 * Loads the system partition's build.prop file into a Properties table and answers lookups with a
 * caller-given default. Each getInstance call reads the file again into a new reader. An
 * IOException from opening or reading the file goes to the caller.
 */
package com.smart.cleaner.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
	private final Properties properties;

	private BuildPropReader() throws IOException {
		properties = new Properties();
		File file = new File(Environment.getRootDirectory(), "build.prop");
		FileInputStream in;

		in = new FileInputStream(file);
		try {
			properties.load(in);
		} finally {
			in.close();
		}

	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public static  BuildPropReader getInstance() throws IOException{
		return new BuildPropReader();

	}

}
