/*
 * Looks up securities in the local code-table database through DbManager's SQLite helper. search
 * chooses the query from its input: an empty keyword loads the ids stored by SearchHistory,
 * keywords that AsciiCharsetChecker calls printable ASCII go to pinyin search, and other keywords
 * go to name search, each capped at 50 rows. searchByPinyin makes the same split but passes
 * explicit SQL. loadGoods serves a security from GoodsCache and falls back to an asynchronous
 * database query when the cached entry lacks exchange or category. isEmpty2 and isNotEmpty give
 * one emptiness test for strings, arrays, collections, maps and Android sparse containers.
 */
package cn.galvizo.level2.util;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.codetable.StockListDbHelper;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.sky.libs.utils.AsciiCharsetChecker;

import data.Goods;
import data.GoodsCache;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GoodsSearch {
    /**
     * Result of one search. fromHistory is true only when an empty keyword produced a non-empty
     * history list.
     */
    public static class SearchResult {
        public String keyword;
        public List<Goods> goods;
        public boolean fromHistory;

        public SearchResult(String keyword, List<Goods> goods, boolean fromHistory) {
            this.keyword = keyword;
            this.goods = goods;
            this.fromHistory = fromHistory;
        }
    }

    /**
     * 查询证券信息，名称->->代码->->历史
     */
    public static GoodsSearch.SearchResult search(String keyword) {
        List<Goods> list = null;
        boolean fromHistory = false;
        if (TextUtils.isEmpty(keyword)) {
            list = DbManager.getInstance().getSQLiteDBHelper().queryGoodsByIds(SearchHistory.getHistory());
            // Only a non-empty history counts, so an empty or unmatched history reports
            // fromHistory as false.
            fromHistory = isNotEmpty(list);
        } else {
            // Keywords that AsciiCharsetChecker reports as printable ASCII, such as pinyin letters
            // or code digits, are matched by pinyin. A keyword with any other character is matched
            // against the formatted name.
            if (AsciiCharsetChecker.isAsciiPrintable(keyword)) {
                list = DbManager.getInstance().getSQLiteDBHelper().searchByPinyin(keyword, 50);
            } else {
                list = DbManager.getInstance().getSQLiteDBHelper().searchByFormatName(keyword, 50);
            }
        }
        return new GoodsSearch.SearchResult(keyword, list, fromHistory);
    }

    /**
     * 查询证券信息，名称->->代码
     *
     * @param keyword (如纯拼音，则仅拼音搜索)
     */
    public static GoodsSearch.SearchResult searchByPinyin(String keyword) {
        // Starts as an empty list, so an empty keyword returns an empty result, not the history
        // lookup that search does.
        List<data.Goods> list = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            if (AsciiCharsetChecker.isAsciiPrintable(keyword)) {
                // The SQL keeps rows whose pinyin contains the keyword (instr index above zero),
                // filtered by exchange and category bit tests. Results are ordered by weight, then
                // match position, then shorter name.
                list = DbManager.getInstance().getSQLiteDBHelper().searchByPinyinSql(keyword, 50,
                        "select *,instr(stocklist.pinyin, ?) as idx from stocklist where ((exchange = 0 and (category&2>0 or (category&64>0 and category&4=0))) or (exchange = 1 and (category&2>0 or category&x'00000400'>0 or category&2048>0 or (category&64>0 and category&4=0) or category&1024>0))) and idx > 0 order by stocklist.weight asc,idx asc,length(stocklist.name) asc limit 0, ?",
                        StockListDbHelper.SQL_PINYIN_LIKE);
            } else {
                list = DbManager.getInstance().getSQLiteDBHelper().searchByFormatNameSql(keyword, 50, StockListDbHelper.SQL_FORMAT_INDEX, StockListDbHelper.SQL_FORMAT_LIKE);
            }
        }
        return new GoodsSearch.SearchResult(keyword, list, false);
    }

    /**
     * When the cached entry is usable, the callback runs before this method returns. Otherwise it
     * runs later from the ResponseSubscriber's onNext, so callers must not assume the callback has
     * run yet.
     */
    public static void loadGoods(int code, GoodsCallback callback){
        Goods goods = GoodsCache.getGoodsDetail(code);
        // An exchange of -1 or a category of 0 is treated as a cache entry without database
        // details. The query is then keyed by the cached entry's goods id.
        if(goods.exchange == -1 || goods.category == 0){
            DbManager.getInstance().queryGoods(goods.getGoodsId()).subscribe(new ResponseSubscriber<Goods>() {
                @Override
                public void onNext(Goods goods) {
                    callback.onGoods(goods);
                }
            });
        }else{
            callback.onGoods(goods);
        }
    }


    /**
     * Returns true for null or for any recognised container with no elements. Non-empty values and
     * unrecognised types give false, e.g. "" gives true, new int[0] gives true and Integer 0 gives
     * false.
     */
    public static boolean isEmpty2(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18 and the platform LongSparseArray only from API
        // 16. The SDK test is evaluated first, so older devices never reach those class
        // references.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        // This is the support-library LongSparseArray, which needs no SDK check, unlike the
        // platform class tested next.
        if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) obj).size() == 0) {
            return true;
        }
        return false;
    }
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty2(obj);
    }

    public interface GoodsCallback{
        void onGoods(Goods goods);
    }
}
