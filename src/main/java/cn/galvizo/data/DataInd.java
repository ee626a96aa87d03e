/*
 * Maps integer ids to long values; get returns 0 for an absent id, so a missing entry looks the
 * same as a stored 0.
 */
package cn.galvizo.data;

import java.util.HashMap;

/**
 * 数据源。
 */
public class DataInd {
	public HashMap<Integer, Long> data = new HashMap<Integer, Long>();


	public long get(int id) {
		Long tmp = data.get(id);
		return tmp == null ? 0 : tmp;
	}

	public void put(int id, long val) {
		data.put(id, val);
	}

	public int size() {
		return data.size();
	}
}
