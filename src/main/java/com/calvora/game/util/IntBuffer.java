/*
 * Fixed-capacity, append-only int list that uses Integer.MIN_VALUE as its empty-slot marker. Its
 * size is found by scanning for the first marker, so storing MIN_VALUE itself adds nothing.
 */
package com.calvora.game.util;

public final class IntBuffer {
	private final int[] values;
	private final int capacity;

	public IntBuffer(int capacity) {
		values = new int[capacity];
		this.capacity = capacity;

		for (int i = 0; i < this.capacity; i++) {
			values[i] = Integer.MIN_VALUE;
		}
	}

	public final void clear() {
		for (int i = 0; i < capacity; i++) {
			values[i] = Integer.MIN_VALUE;
		}
	}

	/**
	 * When the buffer is full the value is dropped without any error.
	 */
	public final void add(int value) {
		if (size() < values.length) {
			values[size()] = value;
		}
	}

	/**
	 * Returns the index of the first marker slot, or capacity if there is none. Every call scans
	 * the array.
	 */
	public final int size() {
		int size = 0;
		for (int i = 0; i < capacity; i++) {
			if (values[i] == Integer.MIN_VALUE) {
				size = i;
				break;
			}
			size = capacity;
		}
		return size;
	}

	public final int get(int index) {
		return values[index];
	}

}
