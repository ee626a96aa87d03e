/*
 * Holds the process's single StockListDbHelper in an enum constant. init must run before
 * getSQLiteDBHelper returns a helper; it creates one only when none exists. forceCloseSQLDBHelper
 * closes the helper and drops it, so the next init builds a new one. queryGoods combines the goods
 * cache with this helper.
 */
package cn.galvizo.codetable;

import android.content.Context;
import android.util.Log;

import data.Goods;
import data.GoodsCache;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public enum  DbManager {
    mInstance;

    private StockListDbHelper mSqliteHelper = null;


    public static DbManager getInstance() {
        return mInstance;
    }

    public synchronized void closeSQLDBHelper() {
    }

    public synchronized void forceCloseSQLDBHelper() {
        if (mSqliteHelper != null) {
            mSqliteHelper.close();
        }

        mSqliteHelper = null;
    }


    public StockListDbHelper getSQLiteDBHelper() {
        return mSqliteHelper;
    }

    /**
     * Nothing runs until the result is subscribed to. The lookup then runs on the computation
     * scheduler, and the goods item is delivered on the main thread, followed by completion.
     */
    public Observable<Goods> queryGoods(int goodId) {
        return Observable.<Goods>create(subscriber -> {
            Goods goods = GoodsCache.getGoodsDetail(goodId);
            // fill in name, code, exchange and category from the local table when the cached entry lacks them
            if (goods.exchange == -1 || goods.category == 0) {
                // Needs init to have run, because it reads the helper field directly.
                Goods dbGoods = mSqliteHelper.queryGoodById(goodId);
                if (dbGoods != null) {
                    Log.d("goodm", "queryGoods: " + dbGoods.getGoodsName());
                    goods.setValue(0, dbGoods.getGoodsName());
                    goods.setValue(1, dbGoods.getGoodsCode());
                    goods.setExchange(dbGoods.exchange);
                    goods.setCategory(dbGoods.category);
                }
            }
            subscriber.onNext(goods);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void init(Context app){
        DbManager instance = getInstance();
        if (instance.mSqliteHelper == null) {
            instance.mSqliteHelper = new StockListDbHelper(app);
        }
    }
}
