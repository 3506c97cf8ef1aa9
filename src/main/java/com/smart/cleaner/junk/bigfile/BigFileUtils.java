/*
 * Maps files to display data for the big-file list: a type label and icon chosen from the
 * lowercase extension, a formatted size, and opening with a viewer. Two static tables are filled
 * once when the class loads. extensionToType gives a type string resource, and typeToIcon turns
 * that type into a drawable. It also stores the "ignore big files" flag in default shared
 * preferences. It can also find an installed app's label from a package-name-like segment in a
 * path.
 */
package com.smart.cleaner.junk.bigfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import com.smart.cleaner.junk.JunkDrawableRes;
import com.smart.cleaner.junk.StringResourceIds;
import com.smart.cleaner.junk.config.FileDeleter.FileIntentUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 大文件图标和文件信息的的获取
 *
 */
public class BigFileUtils {
	/**
	 * Keys are lowercase extensions without the dot, and values are string resource ids, which
	 * also serve as keys of typeToIcon.
	 */
	private final static HashMap<String,Integer> extensionToType = new HashMap<String, Integer>();
	private final static HashMap<Integer,Integer> typeToIcon = new HashMap<Integer, Integer>();
	public final static int checkedIcon = JunkDrawableRes.base_checked;
	public final static int uncheckedIcon = JunkDrawableRes.junk_uncheck;
	
	static {
		//音频文件，MP3/OGG/FLAC/RM/WAV/WMA/ASF/APE
		extensionToType.put("mp3", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("ogg", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("flac", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("rm", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("wav", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("wma", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("asf", StringResourceIds.junk_bigfile_audio);
		extensionToType.put("ape", StringResourceIds.junk_bigfile_audio);
		typeToIcon.put(StringResourceIds.junk_bigfile_audio, JunkDrawableRes.junk_audio);
		//视频文件，MP4/3GP/RMVB/MOV/AVI/FLV/ASF/MKV/MPEG/WMV/SWF
		extensionToType.put("mp4", StringResourceIds.junk_bigfile_video);
		extensionToType.put("3gp", StringResourceIds.junk_bigfile_video);
		extensionToType.put("rmvb", StringResourceIds.junk_bigfile_video);
		extensionToType.put("mov", StringResourceIds.junk_bigfile_video);
		extensionToType.put("avi", StringResourceIds.junk_bigfile_video);
		extensionToType.put("flv", StringResourceIds.junk_bigfile_video);
		// "asf" is also put under audio above; this later put replaces it, so asf files are
		// labelled as video.
		extensionToType.put("asf", StringResourceIds.junk_bigfile_video);
		extensionToType.put("mkv", StringResourceIds.junk_bigfile_video);
		extensionToType.put("mpeg", StringResourceIds.junk_bigfile_video);
		extensionToType.put("wmv", StringResourceIds.junk_bigfile_video);
		extensionToType.put("swf", StringResourceIds.junk_bigfile_video);
		typeToIcon.put(StringResourceIds.junk_bigfile_video, JunkDrawableRes.junk_video);
		//应用文件
		extensionToType.put("apk", StringResourceIds.junk_bigfile_apk);
		typeToIcon.put(StringResourceIds.junk_bigfile_apk, JunkDrawableRes.junk_apk);
		//压缩文件，ZIP/RAR/7Z/TAR/ACE/ISO/CBR
		extensionToType.put("zip", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("rar", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("7z", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("tar", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("ace", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("iso", StringResourceIds.junk_bigfile_archive);
		extensionToType.put("cbr", StringResourceIds.junk_bigfile_archive);
		typeToIcon.put(StringResourceIds.junk_bigfile_archive, JunkDrawableRes.junk_archive);
		//图片文件，JPG+JPEG/GIF/PNG/BMP/WMF/WBMP
		extensionToType.put("jpg", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("jpeg", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("gif", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("png", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("bmp", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("wmf", StringResourceIds.junk_bigfile_picture);
		extensionToType.put("wbmp", StringResourceIds.junk_bigfile_picture);
		typeToIcon.put(StringResourceIds.junk_bigfile_picture, JunkDrawableRes.junk_picture);
		//图书文件，TXT/DOC+DOCX/PDF/PPT+PPTX/XLS/HTML/LOG/CHM/
		extensionToType.put("txt", StringResourceIds.junk_bigfile_book);
		extensionToType.put("doc", StringResourceIds.junk_bigfile_book);
		extensionToType.put("docx", StringResourceIds.junk_bigfile_book);
		extensionToType.put("pdf", StringResourceIds.junk_bigfile_book);
		extensionToType.put("ppt", StringResourceIds.junk_bigfile_book);
		extensionToType.put("pptx", StringResourceIds.junk_bigfile_book);
		extensionToType.put("xls", StringResourceIds.junk_bigfile_book);
		extensionToType.put("html", StringResourceIds.junk_bigfile_book);
		extensionToType.put("log", StringResourceIds.junk_bigfile_book);
		extensionToType.put("chm", StringResourceIds.junk_bigfile_book);
		typeToIcon.put(StringResourceIds.junk_bigfile_book, JunkDrawableRes.junk_book);
	}

	/**
	 * 获取文件图标
	 */
	public static int getFileIcon(File file) {
		int apkFileIcon = JunkDrawableRes.junk_apk_file;
		int unknownFileIcon = JunkDrawableRes.junk_tempfile;

        // Directories get this icon before any extension lookup.
        if (file.isDirectory()) {
            return apkFileIcon;
        }

		String extension = getExtension(file);
		Integer typeId = extensionToType.get(extension.toLowerCase());
		if (typeId != null) {
			Integer iconId = typeToIcon.get(typeId);
			// An extension with a known type but no icon entry falls back to the generic icon,
			// just like an unknown extension.
			return iconId != null? iconId.intValue() : unknownFileIcon;
		} else {
			return unknownFileIcon;
		}
	}

	public static String getFileName(File file){
		return file.getName();
	}
	
	public static String getFormattedSize(File file){
		return formatSize(file.length());
	}
	
	/**
	 * Returns the text after the last dot, in its original case: "a.tar.gz" gives "gz", ".nomedia"
	 * gives "nomedia", and "readme" or "file." give "".
	 */
	private static String getExtension(File file){
		String fileName = file.getName();
		if(!fileName.contains(".")){
			return "";
		}
		return file.getName().substring(fileName.lastIndexOf(".")+1,fileName.length());
	}
	
	public static String getTypeLabel(File file){
		if(file.isDirectory()){
			return ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_folder);
		}
		String extension = getExtension(file);
		// Names without an extension, or with only whitespace after the dot, get the "unknown"
		// label.
		if(extension.trim().isEmpty()){
			return ResourceUtil.getStringOrEmpty(StringResourceIds.junk_bigfile_type_unknown);
		}
		Integer type = extensionToType.get(extension.toLowerCase());
		// Unmapped extensions are shown raw with a dot, for example ".gz".
		return type != null? ResourceUtil.getStringOrEmpty(type.intValue()) : ("." + extension);
	}

	/**
	 * Sorts in place, largest first; lists of null, zero or one element are left unchanged. Each
	 * comparison reads the file lengths from disk.
	 */
	public static void sortBySize(List<File> files){
		if(files == null || files.size() < 2){
			return;
		}
		Collections.sort(files, new Comparator<File>() {
			
			@Override
			public int compare(File lhs, File rhs) {
				//从大到小
				return lhs.length()>rhs.length()?-1:(rhs.length()>lhs.length()?1:0);
			}
		});
	}
	
	/**
	 * Uses the application context, so it can be called without an Activity.
	 */
	public static String formatSize(long size){
		Context context = BaseApplication.getContext();
		return Formatter.formatFileSize(context, size);
	}
	
	public static String formatTotalSize(List<File> files){
		long size = 0;
		for(File file:files){
			// Directories are skipped, so only regular file lengths are summed; an empty list
			// gives the formatted value of 0.
			if(file.isDirectory()){
				continue;
			}
			size+=file.length();
		}
		Context context = BaseApplication.getContext();
		return Formatter.formatFileSize(context, size);
	}
	
	public static void openFile(Context ctx, File file){
		if(!ActivityUtil.startActivitySafely(ctx,
				FileIntentUtils.getOpenIntent(file.getAbsolutePath(),
						FileIntentUtils.getMimeType(file.getName())))){
			ActivityUtil.startActivitySafely(ctx,
					FileIntentUtils.getOpenIntent(file.getAbsolutePath(), "*/*"));
		}
	}
	
	public static boolean isIgnored(Context context){
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getBoolean("junk_bigfile_check_ignore", false);
	}
	
	public static void setIgnored(Context context, boolean ignored){
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		// apply() writes asynchronously, but isIgnored reads the new value at once from the same
		// preferences instance.
		preference.edit().putBoolean("junk_bigfile_check_ignore", ignored).apply();
	}

	/**
	 * Returns the label of the first path segment that looks like a package name and is installed,
	 * or null if none qualifies. For "/sdcard/Android/data/com.example.app/cache", "Android" is
	 * skipped because it has no dot, and "com.example.app" is looked up.
	 */
	public static String getAppLabelFromPath(String path, Context context) {
		Pattern pkgnamePath = Pattern.compile("[a-zA-Z0-9_.]+");
		Pattern pkgPart = Pattern.compile("[a-zA-Z].*");
		String[] parts = path.split(File.separator);
		for(int i = 0;i < parts.length;i++){
			String part = parts[i];
			if(part == null){
				continue;
			}
			if(pkgnamePath.matcher(part).matches()){
				//是pkgname, pkgname字符串效验。包名是从0-9a-zA-Z的字符中组成的。分割成多端之后，每端首字符是包名：字母
				String[] pkgs = part.split("\\.");
				// A segment needs at least two dot-separated parts, so plain folder names such as
				// "Download" are skipped.
				if(pkgs.length < 2){
					continue;
				}
				int pass = 0;
				// Counts leading parts that start with a letter and stops at the first failure; an
				// empty part, such as the one in "com..app", also fails.
				for(int n = 0;n < pkgs.length;n++){
					if(pkgPart.matcher(pkgs[n]).matches()){
						pass++; // 是以字母开头
					}else{
						break;
					}
				}
				if(pass != pkgs.length){
					continue;// 没有全部是pass
				}
				//get app name
				PackageManager pm = context.getPackageManager();
				try {
					ApplicationInfo appInfo = pm.getApplicationInfo(part, 0);
					String label = appInfo.loadLabel(pm).toString();
					// Not installed (NameNotFoundException) just moves on to the next segment.
					return label;
				} catch (NameNotFoundException e) {
					//NOP
				}
			}
		}
		return null;
	}
}
