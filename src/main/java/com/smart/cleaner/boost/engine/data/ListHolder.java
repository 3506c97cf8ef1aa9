/*
 * Guards a list and the subclass hooks behind one lock, so reloads, applies, availability checks
 * and item replacement never interleave.
 */
package com.smart.cleaner.boost.engine.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ListHolder<E> {
	protected List<E> items = null;
	protected Object lock = new Object();

	public List<E> getItems() {
		synchronized (lock) {
			if (null == items) {
				return null;
			} else {
				// Returns a copy, so callers can iterate without holding the lock while another
				// thread calls setItems.
				return new ArrayList<E>(items);
			}
		}
	}

	public void reload() {
		synchronized (lock) {
			onReload();
		}
	}

	public void setItems(List<E> items) {
		synchronized (lock) {
			this.items = items;
		}
	}

	public void apply(Object param) {
		synchronized (lock) {
			onApply(param);
		}
	}

	public boolean isAvailable(int param) {
		synchronized (lock) {
			// The onAvailable hook runs only after items have been set; until then the answer is
			// false.
			if (null != items) {
				return onAvailable(param);
			}
			return false;
		}
	}

	protected abstract void onReload();

	protected abstract void onApply(Object param);

	protected abstract boolean onAvailable(int param);

}
