package com.calvora.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to maxSize freed objects for reuse; callers hold their own lock.
 */
public class Pool<T> {
	public interface PoolObjectFactory<T> {
		T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		this.freeObjects = new ArrayList<T>(maxSize);
	}

	/**
	 * Reuses the most recently freed object, otherwise creates one. A reused object keeps whatever
	 * state it had when freed.
	 */
	public T newObject() {
		if (freeObjects.isEmpty())
			return factory.createObject();
		return freeObjects.remove(freeObjects.size() - 1);
	}

	public void free(T object) {
		// Once maxSize objects are held, a freed object is simply dropped.
		if (freeObjects.size() < maxSize)
			freeObjects.add(object);
	}
}
