package com.galvizo.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An int-keyed map kept as two arrays sorted by key, with the same access as
 * android.util.SparseArray (get, put, size, keyAt, valueAt, clear), but Serializable, so the
 * quote data classes that hold it can be serialized.
 */
public class DataSparseArray<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int[] mKeys = new int[10];
	private Object[] mValues = new Object[10];
	private int mSize = 0;

	public DataSparseArray() {
	}

	/** The value for key, or null when there is none. */
	public E get(int key) {
		return get(key, null);
	}

	@SuppressWarnings("unchecked")
	public E get(int key, E valueIfKeyNotFound) {
		int i = Arrays.binarySearch(mKeys, 0, mSize, key);
		return i < 0 ? valueIfKeyNotFound : (E) mValues[i];
	}

	/** Adds the pair, replacing the value of an existing key. */
	public void put(int key, E value) {
		int i = Arrays.binarySearch(mKeys, 0, mSize, key);
		if (i >= 0) {
			mValues[i] = value;
			return;
		}
		i = ~i;
		if (mSize == mKeys.length) {
			int n = mSize * 2 + 1;
			mKeys = Arrays.copyOf(mKeys, n);
			mValues = Arrays.copyOf(mValues, n);
		}
		System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
		System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
		mKeys[i] = key;
		mValues[i] = value;
		mSize++;
	}

	public void remove(int key) {
		int i = Arrays.binarySearch(mKeys, 0, mSize, key);
		if (i >= 0) {
			System.arraycopy(mKeys, i + 1, mKeys, i, mSize - i - 1);
			System.arraycopy(mValues, i + 1, mValues, i, mSize - i - 1);
			mSize--;
			mValues[mSize] = null;
		}
	}

	public int size() {
		return mSize;
	}

	/** The index-th key in ascending key order; index runs from 0 to size() - 1. */
	public int keyAt(int index) {
		if (index < 0 || index >= mSize) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return mKeys[index];
	}

	@SuppressWarnings("unchecked")
	public E valueAt(int index) {
		if (index < 0 || index >= mSize) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return (E) mValues[index];
	}

	public int indexOfKey(int key) {
		int i = Arrays.binarySearch(mKeys, 0, mSize, key);
		return i < 0 ? -1 : i;
	}

	public void clear() {
		Arrays.fill(mValues, 0, mSize, null);
		mSize = 0;
	}
}
