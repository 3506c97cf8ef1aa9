/*
 * Builds one-entry text records for sdcache, syscache, rub and apk entries and prepends them to a
 * log file under the app's external files directory. Each format method stamps the current time as
 * yyyy-MM-dd HH:mm:ss and joins fields with "-->". Most of them return an empty string when a key
 * argument is null, and appendLog skips empty strings, so a format result can be passed straight
 * through. The log directory is resolved once in the static initializer and stays null when
 * external storage is not mounted, which turns appendLog into a no-op.
 */
package com.smart.cleaner.junk.config;

import android.os.Environment;
import android.text.TextUtils;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.task.ScanTask;
import com.smart.cleaner.util.FileUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class JunkLogWriter {

	private static final String TAG = "p";

	/**
	 * Directory holding the log files; null means logging is off.
	 */
	public static String logPath = null;

	static {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				// Any failure resolving the directory is swallowed and leaves logPath null.
				File log = SpaceApplication.getInstance().getExternalFilesDir(null);
				logPath = log + File.separator + "fileDel";
			} catch (Exception e) {
				if (DebugFlag.isEnabled()) {
					Logger2.logException(e);
				}
			}
		}
	}

	/**
	 * Returns an empty string when scanInfo, cacheJunkBean or scanInfo.paths is null, since
	 * joinPaths needs a non-null list. Layout:
	 * time-->package-->sdcache-->[paths]-->app:packageId:cacheTypeId:cacheSubtypeId:size:cleanType:cleanWay:hitRules.
	 */
	public static String formatSdcacheLog(String packageName, ScanTask.ScanInfo2 scanInfo, CacheJunkBean cacheJunkBean) {
		if (scanInfo == null || cacheJunkBean == null) {
			return "";
		}

		if (null == scanInfo.paths) {
			return "";
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = new StringBuilder();
		sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
		sb.append("-->");
		sb.append(packageName);
		sb.append("-->");
		sb.append("sdcache");
		sb.append("-->");

		sb.append(joinPaths(scanInfo.paths));

		sb.append("-->");
		sb.append("app:");
		sb.append(scanInfo.packageId).append(':');
		sb.append(scanInfo.cacheTypeId).append(':');
		sb.append(scanInfo.cacheSubtypeId).append(':');
		sb.append(scanInfo.size).append(':');
		sb.append(cacheJunkBean.getCleanType()).append(':');
		sb.append(cacheJunkBean.getCleanWay()).append(':');
		sb.append(scanInfo.hitRules);
		return sb.toString();
	}

	/**
	 * Writes the entry into tempFileDel.txt, copies the old fileDel.txt after it, deletes the old
	 * file and renames the temp file into its place, so the newest entry ends up first. Does
	 * nothing while logPath is null or the entry is empty; an I/O error is logged only when
	 * debugging is enabled and is otherwise dropped.
	 */
	public static void appendLog(String logstr) {
		if (logPath == null) {
			return;
		}
		if (TextUtils.isEmpty(logstr)) {
			return;
		}

		File tempFile = new File(logPath, "tempFileDel.txt");
		File originfile = new File(logPath, "fileDel.txt");
		// Creates the fileDel directory on first use.
		if (!tempFile.getParentFile().exists()) {
			tempFile.getParentFile().mkdirs();
		}

		FileOutputStream out = null;
		FileInputStream in = null;
		try {
			// The entry is written as UTF-8 exactly as given; no line break is added here.
			out = new FileOutputStream(tempFile, true);
			out.write(logstr.getBytes("utf-8"));
			// The new entry goes first, followed by the previous log content
			if (originfile.exists()) {
				in = new FileInputStream(originfile);
				FileUtil.copyStream(in, out);
				// Deleting the original frees its name for the rename that follows.
				originfile.delete();
			}
			tempFile.renameTo(originfile);
		} catch (Exception e) {
			if (DebugFlag.isEnabled()) {
				Logger2.log(TAG, "-->:: eee" + e.getMessage());
			}
		} finally {
			// Both streams are closed here on success and on failure; close errors are ignored.
			if (out != null) {
				try {
					out.close();
				} catch (Exception e1) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e1) {
				}
			}
		}
	}

	/**
	 * Same layout as formatSdcacheLog, but the fields come from a CacheRecord and the last field
	 * is the bean's condition in brackets, e.g. "[cond]", instead of hit rules.
	 */
	public static String formatSdcacheRecordLog(String packageName, CacheRecord cacheRecord, CacheJunkBean cacheJunkBean) {
		if (cacheRecord == null || cacheJunkBean == null) {
			return "";
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));

		String path = joinPaths(cacheRecord.paths);

		int packageId = cacheRecord.packageId;
		int cacheTypeId = cacheRecord.cacheTypeId;
		int cacheSubtypeId = cacheRecord.cacheSubtypeId;
		long size = cacheRecord.size;

		byte clean = cacheJunkBean.getCleanType();

		int way = cacheJunkBean.getCleanWay();

		String condition = "[" + cacheJunkBean.getCondition() + "]";

		StringBuilder sb = new StringBuilder();
		sb.append(time).append("-->").append(packageName).append("-->").append("sdcache").append("-->");
		sb.append(path).append("-->");
		sb.append("app:");
		sb.append(packageId).append(':');
		sb.append(cacheTypeId).append(':');
		sb.append(cacheSubtypeId).append(':');
		sb.append(size).append(':');
		sb.append(clean).append(':');
		sb.append(way).append(':');
		sb.append(condition);
		return sb.toString();
	}

	/**
	 * Puts each path on its own line by following it with a newline and an indent; a comma
	 * separates entries and the last one closes the bracket. E.g. ["a","b"] gives "[a," newline,
	 * indent, "b]", newline, indent. An empty list yields just "[".
	 */
	private static String joinPaths(List<String> paths) {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		int size = paths.size();
		for (int i = 0; i < size; i++) {
			sb.append(paths.get(i));
			if (i == size - 1) {
				sb.append("]\n                                ");
			} else {
				sb.append(",\n                                ");
			}
		}
		return sb.toString();
	}

	/**
	 * Lists each entry as name：size=N inside one bracket, e.g. "[a：size=10, b：size=5]"; an empty
	 * queue gives "[]" and a null queue an empty string.
	 */
	public static String formatSysCacheLog(String packageName, Queue<BaseJunkBean> cacheJunks) {
		if (cacheJunks == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = new StringBuilder();
		sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
		sb.append("-->");
		sb.append(packageName);
		sb.append("-->");
		sb.append("syscache");
		sb.append("-->");
		sb.append("[");
		for (BaseJunkBean cacheJunk : cacheJunks) {
			// Every element must be a CacheJunkBean, or the cast throws ClassCastException.
			CacheJunkBean temp = (CacheJunkBean) cacheJunk;
			sb.append(temp.getName()).append("：size=").append(temp.getSize()).append(", ");
		}
		// Drop the trailing ", "
		if (!cacheJunks.isEmpty()) {
			sb.setLength(sb.length() - 2);
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Chooses between two layouts by tag. Entries tagged as empty folders log only the result's
	 * own path: time-->package-->rub-<rubbishId>-<tag>-->path. All other tags log the record's
	 * paths, sizes, clean level and match condition:
	 * ...-->paths-->rub:packageId:cacheTypeId:cacheSubtypeId:size:cleanLevel:[condition].
	 */
	public static String formatRubbishLog(String packageName, CacheRecord cacheRecord, SdcardRubbishResult result) {
		if (cacheRecord == null || result == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = null;
		// The tag is compared by text against the string resource's value, not by id.
		String empty = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_tag_RF_EmptyFolders);
		if (empty.equals(result.getTag())) {
			sb = new StringBuilder();
			sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
			sb.append("-->");
			sb.append(packageName);
			sb.append("-->");
			sb.append("rub-");
			sb.append(result.getRubbishId());
			sb.append("-");
			sb.append(result.getTag());
			sb.append("-->");
			sb.append(result.getPath());
		} else {
			sb = new StringBuilder();
			sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
			sb.append("-->");
			sb.append(packageName);
			sb.append("-->");
			sb.append("rub-");
			sb.append(result.getRubbishId());
			sb.append("-");
			sb.append(result.getTag());
			sb.append("-->");
			// Paths are written through List.toString, all on one line, e.g. "[/a, /b]", unlike
			// the joinPaths form in the sdcache formats.
			sb.append(cacheRecord.paths);
			sb.append("-->");
			sb.append("rub:");
			sb.append(cacheRecord.packageId).append(':');
			sb.append(cacheRecord.cacheTypeId).append(':');
			sb.append(cacheRecord.cacheSubtypeId).append(':');
			sb.append(cacheRecord.size).append(':');
			sb.append(result.getCleanLevel());
			sb.append(":");
			sb.append("[" + result.getMatchCondition() + "]");
		}
		return sb.toString();
	}

	/**
	 * Same two layouts as the CacheRecord overload; here the fields come from the scan info, and
	 * the long form ends with its hitRules instead of a bracketed match condition.
	 */
	public static String formatRubbishLog(String packageName, ScanTask.ScanInfo2 scanInfo, SdcardRubbishResult result) {
		if (scanInfo == null || result == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = null;
		String empty = ResourceUtil.getStringOrEmpty(StringResourceIds.junk_tag_RF_EmptyFolders);
		if (empty.equals(result.getTag())) {
			sb = new StringBuilder();
			sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
			sb.append("-->");
			sb.append(packageName);
			sb.append("-->");
			sb.append("rub-");
			sb.append(result.getRubbishId());
			sb.append("-");
			sb.append(result.getTag());
			sb.append("-->");
			sb.append(result.getPath());
		} else {
			sb = new StringBuilder();
			sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
			sb.append("-->");
			sb.append(packageName);
			sb.append("-->");
			sb.append("rub-");
			sb.append(result.getRubbishId());
			sb.append("-");
			sb.append(result.getTag());
			sb.append("-->");
			sb.append(scanInfo.paths);
			sb.append("-->");
			sb.append("rub:");
			sb.append(scanInfo.packageId).append(':');
			sb.append(scanInfo.cacheTypeId).append(':');
			sb.append(scanInfo.cacheSubtypeId).append(':');
			sb.append(scanInfo.size).append(':');
			sb.append(result.getCleanLevel());
			sb.append(":");
			sb.append(scanInfo.hitRules);
		}
		return sb.toString();
	}

	/**
	 * Logs an APK entry as time-->package-->apk-->paths, with the paths in List.toString form; a
	 * null scanInfo gives an empty string.
	 */
	public static String formatApkLog(String packageName, ScanTask.ScanInfo2 scanInfo) {
		if (scanInfo == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = new StringBuilder();
		sb.append(simpleDateFormat.format(new Date(System.currentTimeMillis())));
		sb.append("-->");
		sb.append(packageName);
		sb.append("-->");
		sb.append("apk");
		sb.append("-->");
		sb.append(scanInfo.paths);
		return sb.toString();
	}

	/**
	 * Produces a session header: a leading line break, then the timestamp framed by runs of
	 * dashes, then the path on its own line.
	 */
	public static String formatHeaderLog(String path) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append("-------------------------").append(simpleDateFormat.format(new Date(System.currentTimeMillis())))
				.append("-------------------------");
		sb.append("\n");
		sb.append(path);
		sb.append("\n");
		return sb.toString();
	}
}
