/*
 * Holds one uninstalled or leftover app record, built from a database Cursor row by create.
 * Separate size fields combine into internal, external and sortable totals. Path columns hold
 * ':'-separated strings, which are split into lists. setInstallTime also works out the "new within
 * three days" flag and formats a display string, using a language setting shared by every
 * instance.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.SizeTextFormatter;
import com.smart.cleaner.junk.settings.JunkSettings;
import com.smart.cleaner.util.support.LanguageConfig;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.Date;

public class UninstallAppInfo{

	/**
	 * 建议删除的app文件路径
	 */
	private ArrayList<String> mREMAIN_FILE_PATH_SUG = new ArrayList<String>();

	/**
	 * 建议大小
	 */
	private long mREMAIN_FILE_SIZE_SUG = 0;

	/**
	 * 应用data分区下cache dir的size
	 */
	long mCacheSize = 0;
	/**
	 * 应用data分区的size
	 */
	long mDataSize = 0;

	static private LanguageConfig sLanguage;

	// 应用名称
	private String mAppName;
	// 包名
	private String mStrPackName;
	// 版本号
	private String mVersionName;
	private long mRemainFileSize;
	private boolean mIsAdvanceRemain = true;
	private long mAppSize = 0;
	private long mExternalAndroidDataSize = 0;
	private ApplicationInfo mAppInfo = null;
	private String mInstallTimeStr;
	private boolean mbLocationAuto = false;
	private boolean mbInstallInSD = false;
	private String mDesc = "";
	private long mObbSize = 0;
	private long mInstallTime = 0;
	boolean mIsBootStart = false;
	private long mFirstCheckoutTime = 0;
	private boolean mIsNewAppIn3Days = false;
	private ArrayList<String> mRemainFileList;

	/**
	 * Flag columns are read as integers, where 1 means true and any other value means false.
	 */
	public static UninstallAppInfo create(Cursor c) {
		UninstallAppInfo appInfo = new UninstallAppInfo();
		appInfo.setPackageName(c.getString(c.getColumnIndex("pn")));
		appInfo.setAppName(c.getString(c.getColumnIndex("app_name")));
		appInfo.setVersionName(c.getString(c.getColumnIndex("version_name")));
		appInfo.setDataSize(c.getLong(c.getColumnIndex("app_data_size")));
		appInfo.setCacheSize(c.getLong(c.getColumnIndex("app_data_cache")));
		appInfo.setAppSize(c.getLong(c.getColumnIndex("app_size")));
		appInfo.setExternalAndroidDataSize(c.getLong(c
				.getColumnIndex("external_android_data_size")));
		appInfo.setObbDataSize(c.getLong(c.getColumnIndex("obb_size")));
		appInfo.setRemainFileSize(c.getLong(c
				.getColumnIndex("remain_file_size")));
		appInfo.setInstallTime(c.getLong(c.getColumnIndex("install_date")));
		appInfo.setRemainFileList(c.getString(c
				.getColumnIndex("external_android_data_path")));
		appInfo.setREMAIN_FILE_PATH_SUG(c.getString(c
				.getColumnIndex("rfps")));
		appInfo.setREMAIN_FILE_SIZE_SUG(c.getLong(c
				.getColumnIndex("rfss")));
		appInfo.setLocationAuto(c.getInt(c.getColumnIndex("is_location_auto")) == 1 ? true
				: false);
		appInfo.setAdvanceRemainFlag(c.getInt(c
				.getColumnIndex("is_advanced_remain")) == 1 ? true : false);
		appInfo.setInstallInSD(c.getInt(c.getColumnIndex("is_installation_sd")) == 1 ? true
				: false);
		appInfo.setDesc(c.getString(c.getColumnIndex("description")));
		appInfo.setIsBootStart(c.getInt(c.getColumnIndex("is_auto_start")) == 1 ? true
				: false);
		appInfo.setFirstCheckoutTime(c.getLong(c
				.getColumnIndex("first_checkout_time")));
		return appInfo;
	}

	private Date mInstallDate = new Date();

	public UninstallAppInfo() {
		BaseApplication.getContext();
		mAppInfo = null;
	}


	/**
	 * This drops leading characters until the first graphic one and keeps everything after it. For
	 * example, " \tMy App" becomes "My App", because the inner space comes after the first graphic
	 * character. Null or empty input returns "".
	 */
	public static String removeFirstUnPrintableString(String appName) {
		if (TextUtils.isEmpty(appName)) {
			return "";
		}
		char[] charArray = appName.toCharArray();
		StringBuilder sb = new StringBuilder();
		boolean flag = false;
		for (char c : charArray) {
			if (!flag && TextUtils.isGraphic(c)) {
				sb.append(c);
				flag = true;
			} else if (flag) {
				sb.append(c);
			}
		}
		return sb.toString();
	}


	public String getAppName() {
		return removeFirstUnPrintableString(mAppName);
	}

	public long getAppSize() {
		return mAppSize;
	}

	public long getCacheSize() {
		return mCacheSize;
	}

	/**
	 * This is the data size plus the cache size.
	 */
	public long getDataDataSize() {
		return getDataSize() + getCacheSize();
	}

	public long getDataSize() {
		return mDataSize;
	}

	public String getDesc() {
		return this.mDesc;
	}

	public long getExternalAndroidDataSize() {
		return mExternalAndroidDataSize;
	}

	public long getExternalDataSize() {
		return getExternalAndroidDataSize() + getObbDataSize();
	}

	public long getInstallTime() {
		return mInstallTime;
	}

	/**
	 * This is the APK size plus the data size plus the cache size.
	 */
	public long getInternalSize() {
		return getAppSize() + getDataDataSize();
	}


	public long getObbDataSize() {
		return mObbSize;
	}

	public String getPackageName() {
		return mStrPackName;
	}

	public ArrayList<String> getREMAIN_FILE_PATH_SUG() {
		return mREMAIN_FILE_PATH_SUG;
	}

	public long getREMAIN_FILE_SIZE_SUG() {
		return mREMAIN_FILE_SIZE_SUG;
	}

	public ArrayList<String> getRemainFileList() {
		return this.mRemainFileList;
	}

	public long getRemainFileSize() {
		return mRemainFileSize;
	}

	/**
	 * 残留应用项排序用的大小
	 */
	public long getSortableSize() {
		// Example: remain 10 + (external data 20 + obb 5) + (app 30 + data 40 + cache 5) = 110.
		return getRemainFileSize() + getExternalDataSize() + getInternalSize();
	}

	@TargetApi(8)
	public boolean isInstallInSD() {
		// Uses the stored flag mbInstallInSD, or the flags of mAppInfo when it is set.
		return mbInstallInSD || (mAppInfo != null
				&& (mAppInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0);
	}

	public void setAdvanceRemainFlag(boolean bAdvanceRemain) {
		this.mIsAdvanceRemain = bAdvanceRemain;
	}

	public void setAppName(String name) {
		this.mAppName = name;
	}

	public void setAppSize(long mAppSize) {
		this.mAppSize = mAppSize;
	}

	private void setCacheSize(long size) {
		this.mCacheSize = size;
	}

	private void setDataSize(long size) {
		this.mDataSize = size;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public void setExternalAndroidDataSize(long size) {
		this.mExternalAndroidDataSize = size;
	}

	public void setFirstCheckoutTime(long firstCheckoutTime) {
		this.mFirstCheckoutTime = firstCheckoutTime;
	}


	public void setInstallInSD(boolean bInSD) {
		this.mbInstallInSD = bInSD;
	}

	public void setInstallTime(long time) {
		// The time must be stored first, because setNewAppIn3Days reads it through getInstallTime.
		this.mInstallTime = time;
		setNewAppIn3Days();
		mInstallDate.setTime(mInstallTime);
		// The language is resolved once and kept statically, so later instances reuse it until
		// setProperLaunguage replaces it.
		if (sLanguage == null) {
			setProperLaunguage(JunkSettings.getInstance(
					BaseApplication.getContext()).resolveLocale(
					BaseApplication.getContext()));
		}
		mInstallTimeStr = SizeTextFormatter
				.formatProgress(BaseApplication.getContext(), mInstallTime,
						sLanguage);
	}
	public static void setProperLaunguage(LanguageConfig language){
		UninstallAppInfo.sLanguage = language;
	}

	public void setIsBootStart(boolean mIsBootStart) {
		this.mIsBootStart = mIsBootStart;
	}

	private void setNewAppIn3Days() {
		long timestamp = System.currentTimeMillis();
		long appInstallTime = getInstallTime();
		if (appInstallTime > 0) {
			long intervalTime = timestamp - appInstallTime;
			// The window is 259,200,000 ms, which still fits in int arithmetic. An install time in
			// the future gives a negative interval and counts as new.
			mIsNewAppIn3Days = (intervalTime <= 3 * 24 * 3600 * 1000);
		} else {
			// An install time of zero or less means unknown, so the app is never counted as new.
			mIsNewAppIn3Days = false;
		}
	}

	public void setLocationAuto(boolean bAuto) {
		this.mbLocationAuto = bAuto;
	}

	public void setObbDataSize(long value) {
		this.mObbSize = value;
	}

	public void setPackageName(String name) {
		this.mStrPackName = name;
	}

	/**
	 * Paths are appended to the existing list, so repeated calls add to it. Null or empty input
	 * changes nothing. "a:b" adds "a" and "b".
	 */
	public void setREMAIN_FILE_PATH_SUG(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		String[] splited = path.split(":");
		if (splited == null) {
			return;
		}
		for (String p : splited) {
			mREMAIN_FILE_PATH_SUG.add(p);
		}

	}

	public void setREMAIN_FILE_SIZE_SUG(long REMAIN_FILE_SIZE_SUG) {
		this.mREMAIN_FILE_SIZE_SUG = REMAIN_FILE_SIZE_SUG;
	}

	/**
	 * Unlike the suggested paths, this replaces the list. Empty input leaves it unchanged, and it
	 * stays null if this is never set. String.split drops trailing empty parts, so "a::b:" gives
	 * "a", "" and "b".
	 */
	private void setRemainFileList(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		String[] split = path.split(":");
		ArrayList<String> list = new ArrayList<String>();
		for (String string : split) {
			list.add(string);
		}
		this.mRemainFileList = list;
	}


	public void setRemainFileSize(long remainFileSize) {
		this.mRemainFileSize = remainFileSize;
	}


	public void setVersionName(String name) {
		this.mVersionName = name;
	}

	@Override
	public String toString() {
		String str = "";
		str += "-----------------[" + mAppName + "]";
		str += "\n REMAIN SIZE   = " + getRemainFileSize();
		str += "\n REMAIN PATH   = " + getRemainFileList();
		str += "\n   + SUGGESTED = " + getREMAIN_FILE_SIZE_SUG();
		str += "\n   + SUGGESTED = " + getREMAIN_FILE_PATH_SUG();
		str += "\n SORTABLE SIZE = " + getSortableSize();
		str += "\n";
		return str;
	}



}
