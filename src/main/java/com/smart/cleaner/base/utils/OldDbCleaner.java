/*
 * Deletes stale database and filter files from DbUpdater.dbDir. For each id in AppInfo.dbIds, any
 * .db or .filter file whose name starts with that id's prefix but is neither its current nor its
 * backup name is removed. Files are collected first and deleted afterwards, and a missing or empty
 * folder returns without work.
 */
package com.smart.cleaner.base.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import lib.common.log.util.Logger;
import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.utils.dbupdate.DbUpdater;

/**
 * 老版本数据库删除
 */
public class OldDbCleaner {
	public static final String LOG_TAG = "c";
	
	public static void deleteOldDatabases() throws Exception {
		
		String dstFolderName = DbUpdater.dbDir;

		if (DebugFlag.isEnabled()) {
			Logger.logFormat(LOG_TAG, "deleteOldVersionDBFiles dstFolderName = %s",
					dstFolderName);
		}

		File dstFolder = new File(dstFolderName);
		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".db") || filename.endsWith(".filter");
			}
		};
		File[] dstFiles = dstFolder.listFiles(filter);
		// listFiles returns null when the folder does not exist or cannot be read.
		if (dstFiles == null || dstFiles.length == 0) {
			return;
		}

		int[] dbIds = AppInfo.dbIds;
		ArrayList<File> deleteList = new ArrayList<File>();
		AppInfo info = AppInfo.getInstance();
		for (int id : dbIds) {
			String prefix = info.getPrefix(id);
			String curName = info.getCurrentName(id);
			String backupName = info.getBackupName(id);
			for (File file : dstFiles) {
				if (!file.isFile()) {
					continue;
				}
				String name = file.getName();
				if (name.startsWith(prefix)) {
					if (!name.equals(curName) && !name.equals(backupName))
						deleteList.add(file);
				}
			}
		}

		if (deleteList.size() > 0) {
			for (File file : deleteList) {
				if (DebugFlag.isEnabled())
					Logger.logFormat(LOG_TAG, "need to delete db file = %s", file);

				// A file matching the prefixes of two ids is listed twice; the exists check skips
				// its second delete.
				if (file != null && file.exists()) {
					boolean result = file.delete();

					if (DebugFlag.isEnabled())
						Logger.logFormat(LOG_TAG, "delete file %s, %b", file, result);
				}
			}
		}
	}
}
