package com.smart.cleaner.boost.engine.data;

import android.util.SparseArray;

import com.smart.cleaner.junk.config.PendingFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache holding one ListHolder per category, a dirty flag per category and callbacks
 * waiting per category. Each SparseArray is guarded by its own lock.
 */
public class MemoryInfoCache {
	private final SparseArray<ListHolder> memoryInfos = new SparseArray<ListHolder>();
	private final SparseArray<Boolean> validFlags = new SparseArray<Boolean>();
	private final SparseArray<List<Callback2>> pendingCallbacks = new SparseArray<List<Callback2>>();

	public static MemoryInfoCache getInstance() {
		return Holder.INSTANCE;
	}

	public boolean hasValidInfo(int category) {
		// A set pending flag makes exactly one call report no valid info. The flag is cleared so
		// the next call checks the cache. Unlike getMemoryInfo, this method ignores the dirty
		// flag.
		if (PendingFlag.isPending()) {
			PendingFlag.setPending(false);
			return false;
		}
		boolean isValid = false;
		ListHolder listHolder = null;
		synchronized (memoryInfos) {
			listHolder = memoryInfos.get(category);
		}
		if (listHolder != null && listHolder.isAvailable(category)) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Whether the cached info of the given category is marked out-of-date.
	 */
	public boolean isMarkedDirty(int category) {
		Boolean dirty = false;
		synchronized (validFlags) {
			dirty = validFlags.get(category);
		}
		// A category that was never marked has no entry and counts as clean.
		return dirty != null && dirty == true;
	}

    public ListHolder getMemoryInfo(int category) {
		// A dirty category yields null even while a holder is stored.
		if (isMarkedDirty(category)) {
			return null;
		}
		ListHolder listHolder = null;
		synchronized (memoryInfos) {
			listHolder = memoryInfos.get(category);
		}
		if (listHolder != null && listHolder.isAvailable(category)) {
			return listHolder;
		}
		return null;
	}

	/**
	 * Stores the info of a category, clears its dirty flag and notifies the
	 * pending callbacks of that category.
	 * 
	 * @param category
	 *            category of the info
	 * @param message
	 *            the info, or null to remove it
	 */
    public void setMemoryInfo(int category, ListHolder message) {
		synchronized (memoryInfos) {
			if (null == message) {
				memoryInfos.remove(category);
			} else {
				memoryInfos.put(category, message);
			}
		}
		// Both storing and removing clear the dirty flag.
		setDirty(category, false);

		List<Callback2> callbacks = null;
		synchronized (pendingCallbacks) {
			callbacks = pendingCallbacks.get(category);
			pendingCallbacks.remove(category);
		}
		if (callbacks != null) {
			// Callbacks run on the caller's thread outside the lock. They receive the stored
			// holder, or null on removal. The list is detached from the cache first, so each
			// callback fires once.
			for (Callback2 callback : callbacks) {
				callback.onResult(message);
			}
			callbacks.clear();
		}
	}

	/**
	 * Marks the cached info of the given category as out-of-date or not.
	 */
	public void setDirty(int category, boolean dirty) {
		synchronized (validFlags) {
			validFlags.put(category, dirty);
		}
	}

	/**
	 * The callback waits for the next setMemoryInfo of this category. It is not run against info
	 * already cached.
	 */
	public void addCallback(int category, Callback2 callback) {
		List<Callback2> callbacks = null;
		synchronized (pendingCallbacks) {
			if (pendingCallbacks.indexOfKey(category) != -1) {
				callbacks = pendingCallbacks.get(category);
			} else {
				callbacks = new ArrayList<Callback2>();
				pendingCallbacks.put(category, callbacks);
			}
			if (callbacks != null) {
				callbacks.add(callback);
			}
		}
	}

	/**
	 * The instance is created when Holder is first used.
	 */
	public interface Holder {
		MemoryInfoCache INSTANCE = new MemoryInfoCache();
	}

	public interface Callback2 {
		void onResult(Object result);
	}
}
