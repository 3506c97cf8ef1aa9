/*
 * Accepts a package only when PackageInfoUtils reports its application as a user app and
 * isCurrentApp does not match it.
 */
package com.smart.cleaner.appmgr.helper;

import android.content.pm.PackageInfo;

import com.smart.cleaner.appmgr.util.PackageInfoUtils;

public class UserAppFilter implements PackageFilter {

	@Override
	public boolean accept(PackageInfo info) {
		return PackageInfoUtils.isUserApp(info.applicationInfo) && !PackageInfoUtils.isCurrentApp(info.applicationInfo);
	}
}
