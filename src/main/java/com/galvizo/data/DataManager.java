package com.galvizo.data;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.galvizo.data.quote.CGoods;
import com.galvizo.data.user.CUserOptionalStockInfo;
import com.galvizo.data.user.CUserInfo;
import com.galvizo.pack.param.YMDataParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-memory data of the com.galvizo screens and of YMDataService, one per process: the signed-in
 * user, the optional stocks, the goods met so far and the last answers of the data requests (as the
 * service replies them, keyed by request type and label). The user and optional stocks are kept in
 * the "EStockPreferences" preferences through PreferenceHelper.
 */
public class DataManager {

	private static final String PREFS = "EStockPreferences";

	private static final DataManager instance = new DataManager();

	private final CUserInfo userInfo = new CUserInfo();
	private final CUserOptionalStockInfo optionalStockInfo = new CUserOptionalStockInfo();
	private final SparseArray<CGoods> goods = new SparseArray<CGoods>();
	/** Opened state of the goods; goodsOpen is the state of every goods without an entry. */
	private final SparseBooleanArray goodsOpenStates = new SparseBooleanArray();
	private boolean goodsOpen = false;
	/** Answers of the data requests, and the requests already answered from them. */
	private final Map<String, Bundle> results = new HashMap<String, Bundle>();
	private final Map<String, YMDataParam> requests = new HashMap<String, YMDataParam>();

	private DataManager() {
	}

	public static DataManager getInstance() {
		return instance;
	}

	public CUserInfo getUserInfo() {
		return userInfo;
	}

	/** The user the screens work for: the same object as getUserInfo(). */
	public CUserInfo getCurrentUser() {
		return userInfo;
	}

	public CUserOptionalStockInfo getOptionalStockInfo() {
		return optionalStockInfo;
	}

	/** The goods with this id; never null: a goods not met yet is made and kept. */
	public synchronized CGoods getGoods(int id) {
		CGoods g = goods.get(id);
		if (g == null) {
			g = new CGoods(id, "");
			goods.put(id, g);
		}
		return g;
	}

	/** Sets the opened state of one goods, or of every goods when goodsId is -1. */
	public synchronized void setGoodsOpen(boolean open, int goodsId) {
		if (goodsId == -1) {
			goodsOpen = open;
			goodsOpenStates.clear();
		} else {
			goodsOpenStates.put(goodsId, open);
		}
	}

	/** Writes the user and the optional stocks to the preferences. */
	public void save() {
		PreferenceHelper pref = PreferenceHelper.getInstance();
		pref.save(PREFS, userInfo);
		pref.save(PREFS, optionalStockInfo);
	}

	private static String keyOf(YMDataParam param) {
		return param.getDataType() + "|" + param.getLabel();
	}

	/**
	 * The kept answer of this request as a new Bundle (with the request under "param"), or null
	 * when there is none.
	 */
	public synchronized Bundle fetch(YMDataParam param, Context context) {
		Bundle kept = results.get(keyOf(param));
		if (kept == null) {
			return null;
		}
		Bundle bundle = new Bundle(kept);
		bundle.putParcelable("param", param);
		return bundle;
	}

	/** Keeps the answer of this request (ServiceState stores each decoded reply here). */
	public synchronized void keep(YMDataParam param, Bundle answer) {
		results.put(keyOf(param), new Bundle(answer));
	}

	/** Notes that this request was answered from the kept data. */
	public synchronized void record(YMDataParam param) {
		requests.put(keyOf(param), param);
	}

	/** Forgets the kept answers. */
	public synchronized void clearCache() {
		results.clear();
		requests.clear();
	}

	/** Forgets the kept answers and the goods. */
	public synchronized void clear() {
		clearCache();
		goods.clear();
		goodsOpenStates.clear();
		goodsOpen = false;
	}
}
