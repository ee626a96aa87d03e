/*
 * Keeps a local SQLite copy of the stock list and of stock-to-sector links for search. The add,
 * update and delete methods take the caller's database handle, change rows by key and then stamp
 * today's device date in list_time. getStockListTime and getBkListTime read that stamp back, and
 * give 0 before any change. searchByCode and searchByName read the stock table and turn rows into
 * CGoods, keeping only codes that are all digits and fit an int.
 */
package cn.galvizo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.galvizo.data.quote.CGoods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local stock list for code/name search: the stocks (code, name, type and comma-joined search keys
 * such as pinyin initials) and the stocks' sector (bk) memberships, each with the date
 * (yyyyMMdd) of its last change, which the timer service sends to ask for newer changes only.
 */
public class GoodsSearchDb extends SQLiteOpenHelper {

    private static final String DB_NAME = "goods_search.db";
    /**
     * Raising this runs onUpgrade, which discards all local rows.
     */
    private static final int DB_VERSION = 1;

    private static final String T_STOCK = "stock";
    private static final String T_BK = "stock_bk";
    private static final String T_META = "list_time";

    private static final String KEY_STOCK_TIME = "stock";
    private static final String KEY_BK_TIME = "bk";

    public static class StockInfo {
        public String code;
        public String name;
        public int type;
        public String searchKeys;
    }

    public static class BkInfo {
        public String stockCode;
        public String bkCode;
        public int type;
    }

    public GoodsSearchDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + T_STOCK + " (code TEXT PRIMARY KEY, name TEXT, type INTEGER, keys TEXT)");
        // The composite key lets a stock belong to many sectors, while a repeated stock/sector
        // pair replaces the earlier row.
        db.execSQL("CREATE TABLE " + T_BK + " (stock_code TEXT, bk_code TEXT, type INTEGER, PRIMARY KEY (stock_code, bk_code))");
        db.execSQL("CREATE TABLE " + T_META + " (name TEXT PRIMARY KEY, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, so both list times read 0 afterwards and the next request for
        // changes starts from nothing.
        db.execSQL("DROP TABLE IF EXISTS " + T_STOCK);
        db.execSQL("DROP TABLE IF EXISTS " + T_BK);
        db.execSQL("DROP TABLE IF EXISTS " + T_META);
        onCreate(db);
    }

    /** Date (yyyyMMdd) of the last stock list change applied here; 0 when none was. */
    public int getStockListTime() {
        return getTime(KEY_STOCK_TIME);
    }

    /** Date (yyyyMMdd) of the last sector list change applied here; 0 when none was. */
    public int getBkListTime() {
        return getTime(KEY_BK_TIME);
    }

    private int getTime(String name) {
        Cursor c = getReadableDatabase().rawQuery("SELECT time FROM " + T_META + " WHERE name = ?", new String[]{name});
        try {
            // No row for the key means no change was ever recorded, which is reported as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private static void touch(SQLiteDatabase db, String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        // The stamp is the device's current date formatted as eight digits and stored as an int,
        // not the date of the change itself; CONFLICT_REPLACE keeps one row per list name.
        v.put("time", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        db.insertWithOnConflict(T_META, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static ContentValues values(StockInfo si) {
        ContentValues v = new ContentValues();
        v.put("code", si.code);
        v.put("name", si.name);
        v.put("type", si.type);
        v.put("keys", si.searchKeys);
        return v;
    }

    /**
     * The caller passes the handle, so it can apply several lists in one transaction of its own.
     */
    public void addStocks(SQLiteDatabase db, List<StockInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (StockInfo si : list) {
            // Replace on the code key makes this an upsert: an existing code is overwritten and a
            // new one is inserted.
            db.insertWithOnConflict(T_STOCK, null, values(si), SQLiteDatabase.CONFLICT_REPLACE);
        }
        touch(db, KEY_STOCK_TIME);
    }

    public void updateStocks(SQLiteDatabase db, List<StockInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (StockInfo si : list) {
            // Only rows already present are changed; a code not in the table is skipped without
            // error, and the time is still stamped below.
            db.update(T_STOCK, values(si), "code = ?", new String[]{si.code});
        }
        touch(db, KEY_STOCK_TIME);
    }

    public void deleteStocks(SQLiteDatabase db, List<StockInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (StockInfo si : list) {
            db.delete(T_STOCK, "code = ?", new String[]{si.code});
        }
        touch(db, KEY_STOCK_TIME);
    }

    public void addBks(SQLiteDatabase db, List<BkInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BkInfo bi : list) {
            ContentValues v = new ContentValues();
            v.put("stock_code", bi.stockCode);
            v.put("bk_code", bi.bkCode);
            v.put("type", bi.type);
            db.insertWithOnConflict(T_BK, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
        touch(db, KEY_BK_TIME);
    }

    public void deleteBks(SQLiteDatabase db, List<BkInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (BkInfo bi : list) {
            db.delete(T_BK, "stock_code = ? AND bk_code = ?", new String[]{bi.stockCode, bi.bkCode});
        }
        touch(db, KEY_BK_TIME);
    }

    /** Stocks whose code starts with code, up to 100. */
    public ArrayList<CGoods> searchByCode(String code) {
        return searchByCode(code, 100);
    }

    /** Stocks whose code starts with code, up to limit. */
    public ArrayList<CGoods> searchByCode(String code, int limit) {
        // The code is a prefix: "600" becomes the pattern 600% and matches every code that starts
        // with those digits.
        return query("code LIKE ?", new String[]{code + "%"}, limit);
    }

    /** Stocks whose name or one of whose search keys contains text, up to 100. */
    public ArrayList<CGoods> searchByName(String text) {
        String like = "%" + text + "%";
        // The name is matched with the text as given and the keys with it upper-cased, so "ab"
        // matches keys containing AB.
        return query("name LIKE ? OR keys LIKE ?", new String[]{like, like.toUpperCase()}, 100);
    }

    private ArrayList<CGoods> query(String where, String[] args, int limit) {
        ArrayList<CGoods> result = new ArrayList<CGoods>();
        // Rows come ordered by code, and the limit applies before the digit filter below, so fewer
        // than limit results may be returned.
        Cursor c = getReadableDatabase().query(T_STOCK, new String[]{"code", "name"}, where, args,
                null, null, "code", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                String code = c.getString(0);
                if (TextUtils.isEmpty(code) || !TextUtils.isDigitsOnly(code)) {
                    continue;
                }
                try {
                    // A code stored as "000001" parses to the id 1.
                    result.add(new CGoods(Integer.parseInt(code), c.getString(1)));
                } catch (NumberFormatException e) {
                    // a code too long for a goods id is not offered
                }
            }
        } finally {
            c.close();
        }
        return result;
    }
}
