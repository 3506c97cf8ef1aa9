/*
 * Lists the entries of a directory passed in the "route" extra and keeps a row of tabs for the
 * path segments below a fixed parent directory. onCreate splits the route once into parentDir and
 * currentName. After that, opening a list entry or tapping a tab recomputes currentName relative
 * to parentDir, reloads the adapter and rebuilds the tabs. When the route names a file, its parent
 * directory is listed instead.
 */
package com.smart.cleaner.junk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.junk.adapter.FileListAdapter;
import com.smart.cleaner.junk.engine.bean.FileInfo;
import com.smart.cleaner.junk.view.FilePathTab;
import com.smart.cleaner.util.FileUtil;

import java.io.File;
import java.util.Collections;

public class JunkAppCacheFileActivity extends BaseActivity {

	private FileListAdapter mAdapter;
	private FilePathTab mFilePathTab;
	private String routePath;
	private String mCurrentPath;
	/**
	 * Assigned only by splitRoutePath, which runs only in onCreate, so every later path is built
	 * on this same base.
	 */
	private String parentDir;
	/**
	 * Path of the shown directory relative to parentDir, with / between segments; the tabs are
	 * built from it.
	 */
	private String currentName;
	ListView listView;
	private FileItemClickListener fileListener;
	private String mappname;

	private View.OnClickListener subPathClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			try {
				// The tab view's tag is read as a path relative to parentDir. A path that no
				// longer exists leaves the list and tabs unchanged, and any exception is
				// swallowed.
				currentName = (String) view.getTag();
				mCurrentPath = FileUtil.withTrailingSeparator(parentDir) + currentName;
				File directory = new File(mCurrentPath);
				if (directory.exists()) {
					loadDirectory(directory);
					updatePathTabs();
				}
			} catch (Exception e) {
			}
		}
	};

	// Splits the route into its parent directory and its last segment.
	private void splitRoutePath() {
		if (TextUtils.isEmpty(routePath)) {
			return;
		}

		// Example: "/sdcard/Android/data/pkg/cache" gives parentDir "/sdcard/Android/data/pkg" and
		// currentName "cache". A route without a slash sets neither field, so updatePathTabs later
		// does nothing.
		int tailIndex = routePath.lastIndexOf("/");
		if (tailIndex != -1) {
			currentName = routePath.substring(tailIndex + 1, routePath.length());
			parentDir = routePath.substring(0, tailIndex);
		}
	}

	private void initViews() {
		mFilePathTab = (FilePathTab) findViewById(JunkViewIds.file_path_tab);
		listView = (ListView) findViewById(JunkViewIds.file_listview);

	}

	public void updatePathTabs() {
		if (TextUtils.isEmpty(currentName)) {
			return;
		}

		FilePathTab pathTab = mFilePathTab;
		pathTab.removeAllTabs();
		pathTab.setShouldExpand(false);
		pathTab.setOnClickListener(subPathClickListener);
		// A trailing sentinel segment makes every real segment end with a separator
		String mDirName = currentName;
		if (!mDirName.equals(File.separator)) {
			mDirName += "/" + "#end";
		}
		int type = 0;
		int start = 0;
		int end = -1;
		// Example: currentName "cache/img" becomes "cache/img/#end". The loop yields tab "cache"
		// with path "cache", then tab "img" with path "cache/img", and stops because no separator
		// follows "#end". Tab paths are cut from currentName, so they stay relative to parentDir.
		while ((start != -1) && ((end = mDirName.indexOf(File.separator, start)) != -1)) {
			String mTabName = mDirName.substring(start, end);
			if (TextUtils.isEmpty(mTabName)) {
				mTabName = File.separator;
			}
			String mTabPath = currentName.substring(0, end);
			pathTab.addTextTab(type++, mTabName, mTabPath);
			start = end + 1;
		}
		// The last tab, which is the directory now shown, is selected.
		pathTab.setCurrentPosition(pathTab.getTabCount() - 1);
		pathTab.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayoutRes.junk_activity_junk_appcachefile);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setDisplayShowTitleEnabled(true);

		initViews();

		mAdapter = new FileListAdapter(this);
		fileListener = new FileItemClickListener();
		mAdapter.setFileClickListener(fileListener);
		listView.setAdapter(mAdapter);

		Intent intent = getIntent();
		if (intent != null) {
			routePath = intent.getStringExtra("route");
			mappname = intent.getStringExtra("appname");
		}
		initToolbar().setTitle(mappname);
		setSupportActionBar(initToolbar());

		mCurrentPath = routePath;
		File directory = FileUtil.existingFile(mCurrentPath);

		try {
			// A route that names a file is replaced by its parent so that a directory is listed.
			// With no parent, routePath becomes empty and no tabs are drawn.
			if (directory != null && !directory.isDirectory()) {
				directory = directory.getParentFile();
				routePath = directory == null ? "" : directory.getPath();
			}

			// Must follow the adjustment above so that parentDir and currentName describe the
			// directory actually listed.
			splitRoutePath();
			if (directory != null && directory.exists()) {
				loadDirectory(directory);
			}
			updatePathTabs();
		} catch (Exception e) {
		}

		setActionBarTitleRes(StringResourceIds.junk_title_activity_junk);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mAdapter.setFileClickListener(null);

		context = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void loadDirectory(File directory) {
		// Items are cleared first so each load replaces the list. listFiles returns null for an
		// unreadable path or a plain file, which leaves the list empty.
		mAdapter.getItems().clear();
		File[] files = directory.listFiles();
		if (files != null && files.length > 0) {
			for (File f : files) {
				mAdapter.getItems().add(createFileInfo(f));
			}
		}
		Collections.sort(mAdapter.getItems());

		mAdapter.notifyDataSetChanged();
	}

	private FileInfo createFileInfo(File file) {
		FileInfo info = new FileInfo();
		info.name = file.getName();
		info.modifiedTime = file.lastModified();
		info.isDirectory = file.isDirectory();
		info.path = file.getPath();
		// Files record their byte size; directories record their direct child count instead, which
		// is 0 when listing fails.
		if (!info.isDirectory) {
			info.size = file.length();
		} else {
			File[] files = file.listFiles();
			info.childCount = files == null ? 0 : files.length;
		}
		return info;
	}

	class FileItemClickListener implements FileListAdapter.OnFileClickListener {

		@Override
		public void onFileClick(FileInfo file) {
			try {
				mCurrentPath = file.path;
				// Example: parentDir "/a/pkg" and path "/a/pkg/cache/x" give currentName
				// "cache/x"; the +1 drops the separator.
				currentName = mCurrentPath.substring(parentDir.length() + 1);
				File directory = new File(mCurrentPath);
				if (directory.exists()) {
					loadDirectory(directory);
					updatePathTabs();
				}
			} catch (Exception e) {
			}
		}

	}

}
