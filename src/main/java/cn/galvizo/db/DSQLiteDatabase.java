package cn.galvizo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The local stock code table (database "stocklist", table stocklist): one row per goods with its
 * id as text (stockcode, e.g. "1600519"), name, comma-joined pinyin syllables, the quick-search
 * letters (qp, "." separated) and the date of its last change (yyyyMMdd). An empty table is
 * filled by YMUpdateLocalStocksService, which asks for every change since
 * queryStockListLatestDate() (19700101 for an empty table).
 */
public class DSQLiteDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "stocklist";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE = "stocklist";
	private static final String KEY_CODE = "stockcode";
	private static final String KEY_NAME = "stockname";
	private static final String KEY_PINYIN = "pinyin";
	private static final String KEY_QP = "qp";
	private static final String KEY_DATE = "updatedate";

	/** The date an empty table reports, which asks the server for the whole list. */
	public static final int EMPTY_TABLE_DATE = 19700101;

	/** One row of the stock code table. */
	public static class StockInfo {
		public String mStockCode;
		public String mStockName;
		public String mStockPinYin;
		public String mQP;
		public int mUpdateDate;
	}

	public DSQLiteDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists " + TABLE + " (" + KEY_CODE + " text primary key, "
				+ KEY_NAME + " text, " + KEY_PINYIN + " text, " + KEY_QP + " text, " + KEY_DATE
				+ " integer default 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	/** The newest update date in the table, or 19700101 when it is empty. */
	public int queryStockListLatestDate() {
		int date = EMPTY_TABLE_DATE;
		Cursor c = getReadableDatabase().rawQuery("select max(" + KEY_DATE + ") from " + TABLE, null);
		try {
			if (c.moveToFirst() && !c.isNull(0) && c.getInt(0) > 0) {
				date = c.getInt(0);
			}
		} finally {
			c.close();
		}
		return date;
	}

	private static ContentValues toValues(StockInfo info) {
		ContentValues values = new ContentValues();
		values.put(KEY_CODE, info.mStockCode);
		if (info.mStockName != null) {
			values.put(KEY_NAME, info.mStockName);
		}
		if (info.mStockPinYin != null) {
			values.put(KEY_PINYIN, info.mStockPinYin);
		}
		if (info.mQP != null) {
			values.put(KEY_QP, info.mQP);
		}
		values.put(KEY_DATE, info.mUpdateDate);
		return values;
	}

	/** Inserts the rows (a row with the same code is replaced); rows without a code are skipped. */
	public void addStockInfos(SQLiteDatabase db, Vector<StockInfo> infos) {
		for (StockInfo info : infos) {
			if (!TextUtils.isEmpty(info.mStockCode)) {
				db.insertWithOnConflict(TABLE, null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
			}
		}
	}

	public void deleteStockInfos(SQLiteDatabase db, Vector<StockInfo> infos) {
		for (StockInfo info : infos) {
			if (!TextUtils.isEmpty(info.mStockCode)) {
				db.delete(TABLE, KEY_CODE + " = ?", new String[] { info.mStockCode });
			}
		}
	}

	/** Updates the given columns of each row; a code not yet in the table is inserted. */
	public void updateStockInfos(SQLiteDatabase db, Vector<StockInfo> infos) {
		for (StockInfo info : infos) {
			if (TextUtils.isEmpty(info.mStockCode)) {
				continue;
			}
			ContentValues values = toValues(info);
			if (db.update(TABLE, values, KEY_CODE + " = ?", new String[] { info.mStockCode }) == 0) {
				db.insert(TABLE, null, values);
			}
		}
	}

	private static Goods readGoods(Cursor c) {
		int id;
		try {
			id = Integer.parseInt(c.getString(0).trim());
		} catch (NumberFormatException e) {
			return null;
		}
		String name = c.getString(1);
		return YMDataMemory.getInstance().getGoods(id, name == null ? "" : name);
	}

	private ArrayList<Goods> query(String where, String[] args, int limit) {
		ArrayList<Goods> result = new ArrayList<Goods>();
		String sql = "select " + KEY_CODE + ", " + KEY_NAME + " from " + TABLE + " where " + where
				+ " order by length(" + KEY_CODE + ") asc, " + KEY_CODE + " asc"
				+ (limit > 0 ? " limit " + limit : "");
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				Goods goods = readGoods(c);
				if (goods != null) {
					result.add(goods);
				}
			}
		} finally {
			c.close();
		}
		return result;
	}

	/** Goods whose code contains the digits, at most limit of them. */
	public ArrayList<Goods> queryStockInfosByCode(String code, int limit) {
		if (TextUtils.isEmpty(code)) {
			return new ArrayList<Goods>();
		}
		return query(KEY_CODE + " like ?", new String[] { "%" + code + "%" }, limit);
	}

	/**
	 * Goods whose quick-search letters or one of whose comma-joined pinyin forms start with the
	 * text (case ignored), or whose name contains it, at most limit of them.
	 */
	public ArrayList<Goods> queryStockInfosByPinyin(String text, int limit) {
		if (TextUtils.isEmpty(text)) {
			return new ArrayList<Goods>();
		}
		String lower = text.toLowerCase();
		return query("lower(" + KEY_QP + ") like ? or lower(" + KEY_QP + ") like ? or (',' || lower("
				+ KEY_PINYIN + ")) like ? or " + KEY_NAME + " like ?",
				new String[] { lower + "%", "%." + lower + "%", "%," + lower + "%", "%" + text + "%" }, limit);
	}

	/**
	 * Goods whose six-digit code (the id without its market digit) is the given code, or, for
	 * other text, whose name or quick-search letters match it.
	 */
	public ArrayList<Goods> queryStockByAskStock(String key) {
		if (TextUtils.isEmpty(key)) {
			return new ArrayList<Goods>();
		}
		if (TextUtils.isDigitsOnly(key)) {
			return query(KEY_CODE + " = ? or " + KEY_CODE + " like ?", new String[] { key, "_" + key }, 0);
		}
		return queryStockInfosByPinyin(key, 0);
	}

	/** Loads every row into YMDataMemory, so that each goods there has its name. */
	public void searchAllGoodsInDB() {
		Cursor c = getReadableDatabase().rawQuery("select " + KEY_CODE + ", " + KEY_NAME + " from " + TABLE, null);
		try {
			while (c.moveToNext()) {
				readGoods(c);
			}
		} finally {
			c.close();
		}
	}
}
