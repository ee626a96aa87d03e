/*
 * Holds app-wide stock data behind a singleton: a concurrent map of Goods keyed by id, the user's
 * optional-stock info, and two tip maps. getGoods creates and caches a Goods on first access so
 * callers get an object back, while findRawGoods only looks one up. releaseGoods frees data for a
 * single id, or for recently viewed stocks beyond the first nine.
 */
package cn.galvizo.memory;

import android.content.Context;
import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.data.StockTips;
import cn.galvizo.data.UserOptionalStockInfo;
import cn.galvizo.db.DSQLiteDatabase;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存数据管理类
 */
public class YMDataMemory {

    /**
     * 自选股等信息
     */
    private UserOptionalStockInfo m_userOptionalStockInfo = new UserOptionalStockInfo();

    /**
     * 自选股的实时行情
     */
    private ConcurrentHashMap<Integer, Goods> m_goodsArray = new ConcurrentHashMap<Integer, Goods>();

	/**
	 * 股票提示语
	 */
	private HashMap<Integer, StockTips> stockTips;
	
	/**
	 * 广告股票提示语
	 */
	private HashMap<Integer, StockTips> stockAdTips;
    
    /**
     * 单例对象
     */
    private static YMDataMemory instance = new YMDataMemory();

    public static YMDataMemory getInstance() {
        return instance;
    }

    public YMDataMemory() {
        super();
        stockTips = new HashMap<Integer, StockTips>();
        stockAdTips = new HashMap<Integer, StockTips>();
    }

    /**
     * Time in milliseconds of the last initAllGoods call that was allowed through.
     */
    private long lastInitGoodTime = 0;

    /**
     * 初始化，将所有的信息实体，存放到hashtable中
     */
    public void initAllGoods(Context context) {
        long now = System.currentTimeMillis();
        // Calls less than one second after the last accepted one return at once, e.g. a call at
        // 1500 ms after one at 1000 ms is ignored.
        if (now - lastInitGoodTime < 1000)
            return;

        lastInitGoodTime = now;

        DSQLiteDatabase database = new DSQLiteDatabase(context);

        database.searchAllGoodsInDB();

        database.close();
    }

    /**
     * Every goods held in memory (a live view of the cache).
     */
    public java.util.Collection<Goods> getAllGoods() {
        return m_goodsArray.values();
    }

    /**
     * 返回某只股票的实例- 可能返回<code>null</code>
     */
    public Goods findRawGoods(int id) {
        return m_goodsArray.get(id);
    }

    /**
     * 判断ID 数组是不是空
     */
    private boolean isEmptyArray(int[] ids) {
        return ids == null || ids.length == 0;
    }

    /**
     * 返回某只股票的实例
     */
    public Goods getGoods(int id) {
        return getGoods(id, "");
    }

    /**
     * 获取股票对象，名称非空时更新其名称
     */
    public Goods getGoods(int id, String nameUrlencode) {
        Goods goods = findRawGoods(id);
        if (goods == null) {
            // The new Goods gets the given name; setGoods does not store id 0, so each call with
            // id 0 builds a fresh object.
            goods = new Goods(id, nameUrlencode);
            setGoods(id, goods);
        } // 这样就可以直接返回goods,为空也会new Goods()
        // An empty name keeps the cached name, and a non-empty one overwrites it.
        if (!TextUtils.isEmpty(nameUrlencode)) {
            goods.name = nameUrlencode;
        }
        return goods;
    }

    public UserOptionalStockInfo getUserOptionalStockInfo() {
        return m_userOptionalStockInfo;
    }

    public void setUserOptionalStockInfo(UserOptionalStockInfo userOptionalStockInfo) {
        this.m_userOptionalStockInfo = userOptionalStockInfo;
    }

    public HashMap<Integer, StockTips> getStockTips() {
		return stockTips;
	}

	public void setStockTips(HashMap<Integer, StockTips> stockTips) {
		this.stockTips = stockTips;
	}

	public HashMap<Integer, StockTips> getStockAdTips() {
		return stockAdTips;
	}

	public void setStockAdTips(HashMap<Integer, StockTips> stockAdTips) {
		this.stockAdTips = stockAdTips;
	}

	public void setGoods(int id, Goods goods) {
        // Id 0 is never cached.
        if (id != 0) {
            m_goodsArray.put(id, goods);
        }
    }

    /**
     * 释放这只股票的内存
     */
    public void releaseGoods(int id) {
        // getGoods creates an entry when it is absent, so this never sees null and may add an
        // object only to release it.
        Goods goods = getGoods(id);
        goods.release();
    }

    /**
     * 释放最近浏览中可删除的部分数据
     */
    public void releaseGoods(Context context) {
        // 保留最近浏览中的前九只，释放其余的
        int count = m_userOptionalStockInfo.recentAry.size();
        // Walks from the end of recentAry down to position ten, e.g. with 12 entries it releases
        // indices 11, 10 and 9 and keeps 0 to 8; with nine or fewer entries nothing happens.
        for (int index = count; index > 9; index--) {
            int goodsId = m_userOptionalStockInfo.recentAry.get(index - 1);
            Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
            goods.release();
        }
    }
}
