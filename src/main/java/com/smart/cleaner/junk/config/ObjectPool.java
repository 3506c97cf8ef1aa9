/*
 * Keeps one free-list Pool per class, each held only through a SoftReference, so the collector may
 * drop a whole pool and getPool then builds a fresh empty one. Pooled objects extend Poolable and
 * are chained through its next link; acquire pops from the head or asks the Factory, and release
 * resets an object and pushes it back.
 */
package com.smart.cleaner.junk.config;

import app.deviceinfo.AppConfig;

import java.lang.ref.SoftReference;

public class ObjectPool {

	private static ObjectPool INSTANCE = new ObjectPool();

	private androidx.collection.ArrayMap<Class, SoftReference<Object>> poolMap;

	private ObjectPool() {
		poolMap = new androidx.collection.ArrayMap<Class, SoftReference<Object>>();
	}

	public static ObjectPool getInstance() {
		return INSTANCE;
	}

	/**
	 * An existing live pool is returned as is, ignoring size and factory; null arguments only
	 * throw in test builds.
	 */
	public <E extends Poolable> Pool<E> getPool(Class<E> key, int size, Factory<E> factory) {
		if ((key == null || factory == null) && AppConfig.isTest()) {
			throw new NullPointerException();
		}
		Object obj = null;
		synchronized (poolMap) {
			SoftReference<Object> poolRef = poolMap.get(key);
			if (null != poolRef) {
				obj = poolRef.get();
			}

			if (obj == null) {
				obj = new Pool<E>(size, factory);
				poolMap.put(key, new SoftReference<Object>(obj));
			}
		}
		return (Pool<E>) obj;
	}

	public static class Pool<E extends Poolable> {
		/**
		 * Remaining capacity: Pool(2) accepts two releases, reaching 0, and drops a third; each
		 * acquire from the list adds one back.
		 */
		private int maxSize;
		private Object lock = new Object();
		private E head = null;
		private Factory<E> factory = null;

		public Pool(int max, Factory<E> factory) {
			if (max <= 0 && AppConfig.isTest()) {
				throw new IllegalArgumentException();
			}

			if (factory == null && AppConfig.isTest()) {
				throw new NullPointerException();
			}

			maxSize = max;
			this.factory = factory;
		}

		public E acquire() {
			// A quick unlocked check, repeated under the lock because another thread may take the
			// last object in between.
			if (head == null) {
				return factory.create();
			}
			synchronized (lock) {
				if (this.head == null) {
					return factory.create();
				}

				E result = head;
				head = (E) head.getNext();
				result.setNext(null);
				++maxSize;
				return result;
			}
		}

		public void release(E object) {
			if (object == null ) {
				return;
			}
			object.reset();

			if(maxSize <= 0){
				return;
			}
			synchronized (lock) { 
				if(maxSize <= 0){
					return;
				}
				
				object.setNext(head);
				head = object;
				--maxSize;
			}

		}
	}

	public static interface Factory<E extends Poolable> {
		E create();
	}

	public static abstract class Poolable {
		private Poolable next = null;

		Poolable getNext() {
			return next;
		}

		void setNext(Poolable object) {
			next = object;
		}

		public abstract void reset();
	}
}
