/*
 * Finds large writable files on every existing storage root reported by ExternalStorageInfo, on a
 * low-priority background thread. scan runs scanDirectory for each root in turn. scanDirectory
 * drives walk with a filter that reports progress, limits directory depth and keeps only files
 * over 10 MiB. Each hit reaches the caller's onFileFound on the worker thread as soon as it is
 * found, and the combined list is posted to the main looper at the end. One shared cancel token
 * stops every loop, and an instance can scan only once.
 */
package com.smart.cleaner.junk.bigfile;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 大文件扫描
 *
 */
public class BigFileScanner {
	/**
	 * Called on the scanning thread for every listed entry, files and directories alike, before
	 * filtering; set it before scan so the worker sees it.
	 */
	private ProgressListener progressListener;

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	private LinkedList<File> getScanRoots(){
		//首先加载sd和扩展目录
		LinkedList<File> result = new LinkedList<File>();
		ExternalStorageInfo info = new ExternalStorageInfo();
		ArrayList<String> list = info.getStoragePaths();
		if(list == null){
			return result;
		}
		for(String path:list){
			File file = new File(path);
			if(file.exists()){
				result.add(file);
			}
		}
		return result;
	}
	
	/**
	 * Single use: a second call throws because started stays true. Roots are resolved on the
	 * calling thread, and the walk itself runs on a new thread.
	 */
	public void scan(final ResultListener listener){
		if(started){
			throw new IllegalStateException("task has started, use new BigFileScanner()");
		}
		started = true;
		final LinkedList<File> roots = getScanRoots();
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Lowers the Linux thread niceness, while setPriority below only sets the
				// Java-level priority; both keep the scan from competing with the UI.
				Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
				final LinkedList<File> results = new LinkedList<File>();
				for(File f:roots){
					// Checked before each root, so cancelling between roots skips the rest.
					if(!cancelToken.running){
						return;
					}
					// The inner listener collects each root's list into results and forwards every
					// hit straight to the caller, still on this worker thread.
					scanDirectory(f, new ResultListener() {
						
						@Override
						public void onScanComplete(List<File> files) {
							results.addAll(files);
						}
						
						@Override
						public void onFileFound(File file) {
							listener.onFileFound(file);
						}
					});
				}
				// A cancelled scan never delivers onScanComplete, not even with partial results.
				if(!cancelToken.running){
					return;
				}
				// Marks the token finished, so a later cancel() has no effect.
				cancelToken.running = false;
				Handler handler = new Handler(Looper.getMainLooper());
				// onScanComplete runs on the main thread, unlike onFileFound.
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						listener.onScanComplete(results);
					}
				});
			}
		});
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
	}
	
	/**
	 * Only flips the shared flag; loops notice it at their next check, and no callback reports the
	 * cancellation.
	 */
	public void cancel(){
		cancelToken.running = false;
	}
	
	/**
	 * Gathers the accepted files under one root and hands them over through onScanComplete, unless
	 * the scan was cancelled during the walk.
	 */
	private void scanDirectory(final File root, final ResultListener listener){
		final LinkedList<File> results = new LinkedList<File>();
		walk(root, new FileVisitor() {
			
			@Override
			public void visit(File f) {
				results.add(f);
				listener.onFileFound(f);
			}
		}, new FileFilter() {
			
			@Override
			public boolean accept(File file) {
				if(progressListener != null){
					notifyProgress(file.getAbsolutePath());
				}
				//过滤掉一些无用的
				//过滤目录
				if(file.isDirectory()){
					// Directories at depth 4 or deeper are not entered, so the walk descends at
					// most three levels below the root.
					if(getDepth(root,file)>=4){
						return false;
					}
					return true;
				}
				// A file must be strictly larger than 10 MiB: 10485760 bytes is rejected, 10485761
				// is kept.
				if(file.length()<10*1024*1024+1){
					return false;
				}
				if(!file.canWrite()){// 只读的
					return false;
				}
				return true;
			}
		}, cancelToken);
		// A cancelled walk may have stopped part way, so its partial list is discarded.
		if(!cancelToken.running){
			return;
		}
		listener.onScanComplete(results);
	}
	
	/**
	 * Counts path segments below root by splitting the remaining suffix. For root /sdcard and
	 * child /sdcard/a/b, the suffix "/a/b" splits into "", "a", "b", giving 3 - 1 = 2. The child
	 * must lie under root.
	 */
	private int getDepth(File root, File child){
		String rootPath = root.getAbsolutePath();
		String childPath = child.getAbsolutePath();
		String distance = childPath.substring(rootPath.length(), childPath.length());
		if(distance.isEmpty()){
			return 0;
		}
		String[] ds = distance.split("/");
		return ds.length-1;
	}

	private static class CancelToken{
		/**
		 * volatile so the worker thread sees a cancel() made on another thread.
		 */
		volatile boolean running = true;
	}
	
	/**
	 * Breadth-first traversal: directories are appended at the end and taken from the front, so
	 * the list acts as a queue. The filter decides which children are listed, directories are
	 * queued and plain files go to the visitor.
	 */
	private static void walk(File dir, FileVisitor visitor, FileFilter filter, CancelToken cancelToken){
		LinkedList<File> stack = new LinkedList<File>();
		// With debugging off a non-directory is still queued; listFiles then returns null and the
		// entry is skipped.
		if (!dir.isDirectory()) {
			IllegalArgumentException ex = new IllegalArgumentException(
					"Only directory acceptes! " + dir.getAbsolutePath());
			if (DebugFlag.isEnabled()) {
				throw ex;
			}
		}
		stack.add(dir);
		while (!stack.isEmpty() && cancelToken.running) {
			try {
				File topDir = stack.removeFirst();
				File[] childFiles = topDir.listFiles(filter);
				// listFiles returns null for unreadable directories or on I/O error; with
				// debugging off the directory is silently skipped.
				if (childFiles == null) {
					IllegalArgumentException ex = new IllegalArgumentException(
							"Null childFiles! " + topDir.getAbsolutePath());
					if (DebugFlag.isEnabled()) {
						throw ex;
					} else {
						continue;
					}
				}
				if(childFiles.length == 0){
					continue;
				}
				for (File f : childFiles) {
					// Checked for every child so cancelling stops even a very large directory
					// quickly.
					if(!cancelToken.running) return;
					if (f.isDirectory()) {
						stack.add(f);
					} else if (f.isFile()) {
						visitor.visit(f);
					}
				}
			} catch (Exception e) {
				// Any failure while handling one directory is logged and the walk continues with
				// the next queued entry.
				e.printStackTrace();

			}
		}
	}
	
	public interface ResultListener{
		void onFileFound(File file);//文件过滤后的，全部是符合标准的文件
		void onScanComplete(List<File> result);//扫描结束返回的文件列表
	}
	private interface FileVisitor {
		/**
		 * 不能执行时间太久的操作，否则会block扫描。时间操作放到listener中进行
		 */
		void visit(File file);
	}

	public interface ProgressListener {
		/**
		 * 当前扫描的文件路径
		 */
		void onPathScanned(String path);
	}

	/**
	 * Guards scan against reuse; it is written only on the thread that calls scan.
	 */
	private boolean started = false;
	private volatile CancelToken cancelToken = new CancelToken();
	
	
	private void notifyProgress(String path){
		if(progressListener != null){
			progressListener.onPathScanned(path);
		}
	}
}
