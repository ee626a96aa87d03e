/*
 * Reads and writes the stocklist table in the database named emgoodstable_v3. CodeTableUpdater
 * writes through insertStocks and deleteStocks inside its own transaction and reads getDbVersion.
 * Other code looks goods up by id or by id list, or searches by keyword in the format_name or
 * pinyin column. The public query and write methods are either synchronized on the helper or call
 * one that is. A keyword search validates the key, picks an instr-based query on Lollipop and
 * later or a LIKE-based one before that, and reads each row into a Goods.
 */
package cn.galvizo.codetable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import data.Goods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class StockListDbHelper extends BaseDbHelper {
	
	/**
	 * One row to write. goodId is the key that delete and replace match on, formatName and pinyin
	 * are the searchable forms, and weight sets the result order.
	 */
	public static class StockRecord{
		public int goodId = 0;
		public String name = null;
		public String formatName = null;
		public String code = null;
		public String pinyin = null;
		public int exchange = 0;
		public long category = 0;
		public int tradeSession = 0;
		public int version = 0;
		public int weight = 0;
	}

	/**
	 * Filtered searches return only exchange 0 or 1 rows whose category passes the masks in the
	 * where clause, ordered by weight before match position and name length, so getMarketType's
	 * rank comes first. Each one binds the key (or %key% for the like forms) and then the row
	 * limit.
	 */
	public static String FORMAT_INDEX_FILTER_SQL = "select *,instr(stocklist.format_name, ?) as idx from stocklist where ((exchange = 0 and (category&2>0 or (category&64>0 and category&4=0))) or (exchange = 1 and (category&2>0 or category&x'00000400'>0 or category&2048>0 or (category&64>0 and category&4=0) or category&1024>0))) and  idx > 0 order by stocklist.weight asc,idx asc,length(stocklist.name) asc limit 0, ?";
	public static String PINYIN_LIKE_FILTER_SQL = "select * from stocklist where stocklist.pinyin like ? and ((exchange = 0 and (category&2>0 or (category&64>0 and category&4=0))) or (exchange = 1 and (category&2>0 or category&x'00000400'>0 or category&2048>0 or (category&64>0 and category&4=0) or category&1024>0))) order by stocklist.weight asc,length(stocklist.name) asc limit 0, ?";
	public static String FORMAT_LIKE_FILTER_SQL = "select * from stocklist where stocklist.format_name like ? and ((exchange = 0 and (category&2>0 or (category&64>0 and category&4=0))) or (exchange = 1 and (category&2>0 or category&x'00000400'>0 or category&2048>0 or (category&64>0 and category&4=0) or category&1024>0))) order by stocklist.weight asc,length(stocklist.name) asc limit 0,?";
	/** The filtered searches above under the names GoodsSearch uses. */
	public static final String SQL_FORMAT_INDEX = FORMAT_INDEX_FILTER_SQL;
	public static final String SQL_PINYIN_LIKE = PINYIN_LIKE_FILTER_SQL;
	public static final String SQL_FORMAT_LIKE = FORMAT_LIKE_FILTER_SQL;


	public StockListDbHelper(Context context) {
		super(context, "emgoodstable_v3" , null, 1 );

	}

	/**
	 * Unfiltered searches cover all rows except exchange 12, with weight only as the last
	 * tie-breaker. In the instr forms, idx is the key's 1-based position in the column and idx > 0
	 * means the key occurs; FORMAT_INDEX_SQL ranks by idx first. The like forms match the same
	 * rows but cannot sort by position.
	 */
	private static final String PINYIN_INDEX_SQL = "select *,instr(stocklist.pinyin, ?) as idx from stocklist where  idx > 0 and stocklist.exchange <> 12 order by length(stocklist.name) asc,idx asc,stocklist.weight asc limit 0, ?";
	private static final String PINYIN_LIKE_SQL = "select * from stocklist where stocklist.pinyin like ? and stocklist.exchange <> 12 order by length(stocklist.name) asc,stocklist.weight asc limit 0, ?";
	private static final String FORMAT_INDEX_SQL = "select *,instr(stocklist.format_name, ?) as idx from stocklist where  idx > 0 and stocklist.exchange <> 12 order by idx,length(stocklist.name) asc,stocklist.weight asc limit 0, ?";
	private static final String FORMAT_LIKE_SQL = "select * from stocklist where stocklist.format_name like ? and stocklist.exchange <> 12 order by length(stocklist.name) asc,stocklist.weight asc limit 0,?";
	
	private static final String GOOD_ID_SQL = "select * from stocklist where stocklist.goodid=? and stocklist.exchange <> 12";

	@Nullable
	private Goods readGoods(Cursor cursor) {
		String stockName = cursor.getString(1);
		Goods goods = new Goods(cursor.getInt(0), stockName);
		String stockCode = cursor.getString(2);
		int exchange = cursor.getInt(4);
		long category = cursor.getLong(5);
		goods.setValue(1, stockCode);
		goods.setValue(0, stockName);
		goods.setExchange(exchange);
		goods.setCategory(category);
		return goods;
	}

	private static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isSpecialChar(char ch) {
		char[] chars = new char[] { '@', '#', '-', '.', '&', '*', '\'', '(', ')', '（', '）' };
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ch)
				return true;
		}

		return false;
	}

	/**
	 * Accepts only a non-empty key made of ASCII letters and digits, CJK ideographs from U+4E00 to
	 * U+9FA5, and the characters in isSpecialChar; any space, U+3000 included, rejects the key.
	 * "股票1" passes, while "a b" and "50%" fail, which also keeps the LIKE wildcards % and _ out of
	 * the patterns.
	 */
	public static boolean isSearchableKeyword(String keystring) {
		if (TextUtils.isEmpty(keystring)) {
			return false;
		}
		if (keystring.contains(" " ) || keystring.contains("　" ))
			return false;

		for (int i = 0; i < keystring.length(); i++) {
			char ch = keystring.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || (ch >= 0x4e00 && ch <= 0x9fa5) || isSpecialChar(ch))
				continue;
			return false;
		}
		return true;
	}

	/**
	 * Builds the id list and a CASE expression that sorts rows by their position in the list,
	 * skipping zero ids; [5, 0, 9] gives "5,9" and "case goodid when 5 then 0 when 9 then 1 end".
	 * Returns null for a null or empty list, a list of only zeros, or a failed query; otherwise
	 * the caller must close the cursor.
	 */
	private Cursor queryByGoodIds(List<Integer> goodids) {
		if (goodids == null || goodids.size() == 0) {
			return null;
		}

		StringBuffer sb = new StringBuffer();
		// order rows by their position in the given id list
		StringBuffer orderString = new StringBuffer();

		int size = goodids.size();
		orderString.append(" case ").append("goodid");

		for (int i = 0, index = 0; i < size; i++) {
			if (goodids.get(i) == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(goodids.get(i));

			orderString.append(" when ").append(goodids.get(i)).append(" then ").append(index).toString();
			index += 1;
		}
		orderString.append(" end");

		SQLiteDatabase db = getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		String[] columns = { "goodid", "name", "code", "exchange", "category" };
		qb.setTables("stocklist");

		Cursor c = null;
		String idsString = sb.toString();
		if (TextUtils.isEmpty(idsString)) {
			return null;
		}
		String deString = orderString.toString();
		try {
			c = qb.query(db, columns, "goodid" + " in (" + idsString + " ) ", null, null, null, deString);
		} catch (Exception e) {
			return null;
		}
		return c;
	}

	/**
	 * Uses replace into, so a record that clashes with an existing row on a unique key overwrites
	 * that row instead of failing. One compiled statement is rebound for each record and is closed
	 * even on failure. bindString rejects null, so name, code, pinyin and formatName must be set;
	 * the exception reaches the caller, and in CodeTableUpdater it rolls back the whole batch. No
	 * transaction is opened here.
	 */
	public synchronized void insertStocks(SQLiteDatabase db, Vector<StockRecord> records) {
		if (records == null || records.size() == 0) {
			return;
		}
		if (db == null) {
			return;
		}

		String sql = "replace into stocklist(goodid,name,code,pinyin,exchange,category, trade_session, version,weight,format_name) values(?,?,?,?,?,?,?,?,?,?)";
		SQLiteStatement stat = db.compileStatement(sql);

		try {
			for (StockRecord record : records) {
				stat.bindLong(1, record.goodId);
				stat.bindString(2, record.name);
				stat.bindString(3, record.code);
				stat.bindString(4, record.pinyin);
				stat.bindLong(5, record.exchange);
				stat.bindLong(6, record.category);
				stat.bindLong(7, record.tradeSession);
				stat.bindLong(8, record.version);
				stat.bindLong(9, record.weight);
				stat.bindString(10, record.formatName);

				stat.executeInsert();
			}
		} finally {
			stat.close();
		}
	}

	/**
	 * Issues one delete per record, matching on goodid. Ids with no row change nothing, and a null
	 * or empty list or a null database does nothing.
	 */
	public synchronized void deleteStocks(SQLiteDatabase db, Vector<StockRecord> records) {
		if (records == null || records.size() == 0) {
			return;
		}
		if (db == null) {
			return;
		}

		for (int i = 0; i < records.size(); i++) {
			db.delete("stocklist", "goodid" + "='" + records.get(i).goodId + "'", null);
		}
	}


	/**
	 * Returns the version that CodeTableUpdater stores with setVersion after each applied batch;
	 * it gives 0 only when no database is returned.
	 */
	public synchronized int getDbVersion() {
		SQLiteDatabase db = getReadableDatabase();

		if (db != null) {
			return db.getVersion();
		}
		return 0;
	}

	/**
	 * Returns null when no row has this id, the row's exchange is 12, or reading the row fails;
	 * the cursor is closed in each case.
	 */
	public synchronized Goods queryGoodById(int goodid) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;

		if (db != null) {
			cursor = db.rawQuery(GOOD_ID_SQL, new String[] { "" + goodid });
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();

					Goods goods = readGoods(cursor);
					if (goods != null) {
						return goods;
					}
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return null;
	}

	/**
	 * Never returns null: no cursor or no rows gives an empty list, and a read failure midway
	 * gives the rows read so far. Columns follow the five-column projection of queryByGoodIds, so
	 * exchange is at 3 and category at 4, unlike in readGoods.
	 */
	public synchronized ArrayList<Goods> queryGoodsByIdList(List<Integer> goodIdList) {
		Cursor cursor = queryByGoodIds(goodIdList);

		ArrayList<Goods> goodsList = new ArrayList<Goods>();

		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						int goodId = cursor.getInt(0);
						String stockName = cursor.getString(1);
						Goods goods = new Goods(goodId, stockName);

						String stockCode = cursor.getString(2);
						int exchange = cursor.getInt(3);
						long category = cursor.getLong(4);

						goods.setValue(1, stockCode);
						goods.setExchange(exchange);
						goods.setCategory(category);

						goodsList.add(goods);

					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				cursor.close();
			}
		}

		return goodsList;
	}

	public synchronized ArrayList<Goods> queryGoodsByIds(Integer[] goodidArr) {
		if (goodidArr == null || goodidArr.length == 0) {
			return new ArrayList<>();
		}
		return queryGoodsByIdList(Arrays.asList(goodidArr));
	}

	// The screens of the level2 pages call these queries by the following names.

	public Goods getGoodsById(int goodid) {
		return queryGoodById(goodid);
	}

	public Goods getGoods(int goodid) {
		return queryGoodById(goodid);
	}

	public Goods queryGoods(int goodid) {
		return queryGoodById(goodid);
	}

	public Goods queryGoodsById(int goodid) {
		return queryGoodById(goodid);
	}

	public ArrayList<Goods> queryGoods(List<Integer> goodIdList) {
		return queryGoodsByIdList(goodIdList);
	}

	public ArrayList<Goods> queryGoodsList(List<Integer> goodIdList) {
		return queryGoodsByIdList(goodIdList);
	}

	/** Goods whose code or name holds keyString, at most nCount of them. */
	public ArrayList<Goods> queryGoods(String keyString, int nCount) {
		return searchByFormatName(keyString, nCount);
	}

	public synchronized ArrayList<Goods> searchByFormatName(String keyString, int nCount) {
		return searchByFormatNameSql(keyString, nCount, FORMAT_INDEX_SQL, FORMAT_LIKE_SQL);
	}

	/**
	 * Returns null when nCount is above 500 or getReadableDatabase gives null, and an empty list
	 * for a key that isSearchableKeyword rejects. sqlIdx must bind the raw key and sqlLike the key
	 * inside percent signs, each followed by the row limit, and both must select * so that
	 * exchange and category sit at 4 and 5. The key is not normalized here: instr compares it
	 * exactly with the stored normalizeName output, while SQLite LIKE ignores ASCII case.
	 */
	public synchronized ArrayList<Goods> searchByFormatNameSql(String keyString, int nCount, String sqlIdx,
															   String sqlLike) {
		if (nCount > 500) {
			return null;
		}

		ArrayList<Goods> goodsList = new ArrayList<>();
		if (!isSearchableKeyword(keyString)) {
			return goodsList;
		}
		SQLiteDatabase mDrawableDatabase = getReadableDatabase();

		if (mDrawableDatabase != null) {
			Cursor cursor;
			if (isLollipopOrLater()) {
				cursor = mDrawableDatabase.rawQuery(sqlIdx,
						new String[]{keyString, String.valueOf(nCount)});
			} else {
				cursor = mDrawableDatabase.rawQuery(sqlLike,
						new String[]{"%" + keyString + "%", String.valueOf(nCount)});
			}
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						int goodId = cursor.getInt(0);
						String stockName = cursor.getString(1);
						Goods goods = new Goods(goodId, stockName);

						String stockCode = cursor.getString(2);
						int exchange = cursor.getInt(4);
						long category = cursor.getLong(5);

						goods.setValue(1, stockCode);
						goods.setExchange(exchange);
						goods.setCategory(category);

						goodsList.add(goods);

					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			return null;
		}

		return goodsList;
	}

	public synchronized ArrayList<Goods> searchByPinyin(String keyString, int nCount) {
		return searchByPinyinSql(keyString, nCount, PINYIN_INDEX_SQL, PINYIN_LIKE_SQL);
	}

	/**
	 * Works like searchByFormatNameSql but against the pinyin column, which holds the comma-joined
	 * variants followed by the code. A key cannot contain a comma, so any match lies inside one
	 * variant or inside the code.
	 */
	public synchronized ArrayList<Goods> searchByPinyinSql(String keyString, int nCount, String sqlIdx,
														   String sqlLike) {
		if (nCount > 500) {
			return null;
		}

		ArrayList<Goods> goodsList = new ArrayList<>();
		if (!isSearchableKeyword(keyString)) {
			return goodsList;
		}

		SQLiteDatabase mDrawableDatabase = getReadableDatabase();

		if (mDrawableDatabase != null) {
			Cursor cursor;
			if (isLollipopOrLater()) {
				cursor = mDrawableDatabase.rawQuery(sqlIdx,
						new String[]{keyString, String.valueOf(nCount)});
			} else {
				cursor = mDrawableDatabase.rawQuery(sqlLike,
						new String[]{"%" + keyString + "%", String.valueOf(nCount)});
			}
			try {
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						int goodId = cursor.getInt(0);
						String stockName = cursor.getString(1);
						Goods goods = new Goods(goodId, stockName);

						String stockCode = cursor.getString(2);
						int exchange = cursor.getInt(4);
						long category = cursor.getLong(5);

						goods.setValue(1, stockCode);
						goods.setExchange(exchange);
						goods.setCategory(category);
						goodsList.add(goods);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			return null;
		}
		return goodsList;
	}

}
