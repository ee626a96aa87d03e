/*
 * Keeps three in-memory lists of integer ids: zxgAry, a most-recent-first recent list capped at
 * 50, and askRecentAry capped at 20. All three are saved together as one JSON string under the
 * preference key "zxg". saveZXG builds that string with encodeData and writes it only when it is
 * non-empty. getZXG reads it back, and decodeData replaces the list contents while dropping
 * duplicate ids. Whenever an id is pushed off either recent list, it is passed to YMDataMemory's
 * releaseGoods.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import cn.galvizo.PreferenceStore;
import cn.galvizo.data.json.CStorageData;
import cn.galvizo.memory.YMDataMemory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOptionalStockInfo {
	public static final int _INSERT = 3; // 插入自选股
	public static final int _UPDATE = 0; // 更新自选股
	public static final int _ADD = 1; // 增加自选股
	public static final int _DELETE = 2; // 删除自选股
	
	public static final String DELETE_ZXG_SUCCESS = "删除自选股成功"; 
	public static final String ADD_ZXG_SUCCESS = "添加自选股成功"; 
	public static final String UPDATE_ZXG_SUCCESS = "更新自选股成功";
	
	
	/**
	 * Both flags are read only by syncZXGSuccess, which reports success only when both are true.
	 */
	public boolean m_bSynchronizedZXG = false;
	public boolean updateZXGStates = false;
	/**
	 * 自选股数组
	 */
	public ArrayList<Integer> zxgAry = new ArrayList<Integer>();
	/**
	 * 最近浏览列表
	 */
	public ArrayList<Integer> recentAry = new ArrayList<Integer>();
	/**
	 * Uses the same move-to-front rule as recentAry, but add2AskRecent caps it at 20 entries.
	 */
	public ArrayList<Integer> askRecentAry = new ArrayList<Integer>();

	/**
	 * 维护最近数列表接口，插入一个新的merchId。
	 * 
	 * @param merchId
	 */
	public void add2Recent(int merchId) {
		// index is an int, so remove(index) removes by position, not by value; for example,
		// add2Recent(9) on [7, 3, 9] gives [9, 7, 3].
		int index = recentAry.indexOf(merchId);
		if (index >= 0) {
			recentAry.remove(index);
		}
		recentAry.add(0, merchId);
		// After one insert the size is at most 51, so removing position 50 drops the oldest id and
		// keeps 50 entries; the dropped id is then released.
		if (recentAry.size() > 50) {
			int id = recentAry.remove(50);
			YMDataMemory.getInstance().releaseGoods(id);
		}
	}

	public void add2AskRecent(int merchId) {
		int index = askRecentAry.indexOf(merchId);
		if (index >= 0) {
			askRecentAry.remove(index);
		}
		askRecentAry.add(0, merchId);
		// Same trimming as add2Recent, but position 20 is removed, so the list keeps 20 entries.
		if (askRecentAry.size() > 20) {
			int id = askRecentAry.remove(20);
			YMDataMemory.getInstance().releaseGoods(id);
		}
	}

	public boolean isContains(int id) {
		return zxgAry.contains(id);
	}

	public boolean isEmpty() {
		return zxgAry.isEmpty();
	}

	// /////////////////////////////////自选股存储//////////////////////////////////////////////////////

	public void saveZXG() {
		String data = encodeData();
		// encodeData returns null when JSON building fails; in that case, or when the result is
		// empty, the stored value is left as it was.
		if (!TextUtils.isEmpty(data)) {
			PreferenceStore.getInstance()
					.putString("zxg", data);
		}
	}

	public void getZXG() {
		String data = PreferenceStore.getInstance().getString(
				"zxg");
		// When the key is absent or empty, the in-memory lists are left untouched.
		if (!TextUtils.isEmpty(data)) {
			decodeData(data);
		}
	}

	private String encodeData() {
		JSONObject json = new JSONObject();

		String jsonStr = null;

		try {
			JSONArray array = new JSONArray();
			int size = zxgAry == null ? 0 : zxgAry.size();
			for (int i = 0; i < size; i++) {
				array.put(zxgAry.get(i));
			}
			json.putOpt("array", array);

			JSONArray arrayRecent = new JSONArray();
			int size_recent = recentAry == null ? 0 : recentAry.size();
			// The i <= 49 bound writes at most the first 50 entries, matching the add2Recent cap.
			for (int i = 0; i < size_recent && i <= 49; i++) {
				arrayRecent.put(recentAry.get(i));
			}
			json.putOpt("arrayRecent", arrayRecent);

			JSONArray askRecent = new JSONArray();
			int size_ask_recent = askRecentAry == null ? 0 : askRecentAry
					.size();
			// Writes at most the first 20 entries, matching add2AskRecent.
			for (int i = 0; i < size_ask_recent && i <= 19; i++) {
				askRecent.put(askRecentAry.get(i));
			}
			json.putOpt("askRecent", askRecent);

			// Produces a string such as {"array":[5,2],"arrayRecent":[9],"askRecent":[]}.
			jsonStr = json.toString();
		} catch (JSONException e) {
		}

		return jsonStr;
	}

	private void decodeData(String data) {
		try {
			// The lists are cleared before parsing, so if getInt throws partway through, they keep
			// only the ids read before the exception.
			zxgAry.clear();
			recentAry.clear();
			askRecentAry.clear();
			CStorageData storageData = new CStorageData(data);
			if (storageData.has("array")) {
				JSONArray array = storageData.getJsonArray("array");
				if (array != null) {
					int size = array.length();
					for (int i = 0; i < size; i++) {
						int id = array.getInt(i);
						// Skipping ids already present removes duplicates, keeps the first
						// occurrence and preserves the stored order.
						if (!zxgAry.contains(id)) {
							zxgAry.add(id);
						}
					}
				}
			}
			if (storageData.has("arrayRecent")) {
				JSONArray array = storageData.getJsonArray("arrayRecent");
				if (array != null) {
					int size = array.length();
					for (int i = 0; i < size && i <= 49; i++) {
						int id = array.getInt(i);
						if (!recentAry.contains(id)) {
							recentAry.add(id);
						}
					}
				}
			}
			if (storageData.has("askRecent")) {
				JSONArray array = storageData.getJsonArray("askRecent");
				if (array != null) {
					int size = array.length();
					for (int i = 0; i < size && i <= 49; i++) {
						int id = array.getInt(i);
						if (!askRecentAry.contains(id)) {
							askRecentAry.add(id);
						}
					}
				}
			}

		} catch (JSONException e) {
		}
	}

	/**
	 * Appends each id at the end in the given order, skipping ids that are already present.
	 */
	public void addZxgByASC(ArrayList<Integer> ary) { // asc
		for (Integer id : ary) {
			addZxgByASC(id);
		}
	}

	private void addZxgByASC(Integer id) { // asc
		if (!zxgAry.contains(id)) {
			zxgAry.add(id);
		}
	}

	/**
	 * addZxg puts each id at the front, so the batch lands reversed: [1] plus [2, 3] gives [3, 2,
	 * 1].
	 */
	public void addZxgByDESC(ArrayList<Integer> ary) { // desc
		for (Integer id : ary) {
			addZxg(id);
		}
	}

	public void addZxg(Integer id) { // desc
		if (!zxgAry.contains(id)) {
			zxgAry.add(0, id);
		}
	}

	public void removeZxg(ArrayList<Integer> ary) {
		// Removes every occurrence of each id in ary; ids that are not present are ignored.
		zxgAry.removeAll(ary);
	}
	
	public boolean syncZXGSuccess(){
		return m_bSynchronizedZXG && updateZXGStates;
	}
}
