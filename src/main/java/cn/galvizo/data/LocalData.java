package cn.galvizo.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

public class LocalData {
	/** 数据库单条记录的容量上限 */
	protected static int RECOR_MAX_SIZE = 131072;
	/** 数据库名称 */
	protected String m_strDBName = "emstock.db";
	/** 表名称 */
	protected String m_strTBName = null;
	/** 上下文对象 */
	protected Context m_rContext = null;

	/** 数据库引用对象 */
	protected SQLiteDatabase m_rDBStore = null;
	/** 数据库是否已打开 */
	private boolean m_bOpened = false;

	/**
	 * 构造函数
	 */
	protected LocalData() {

	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            数据库名称
	 */
	protected LocalData(Context context, String name) {
		this();
		m_rContext = context;
		m_strDBName = name;
		openData();
	}

	/**
	 * 构造函数
	 * 
	 * @param dbName
	 *            数据库名称
	 * @param tbName
	 *            表名称
	 */
	protected LocalData(String dbName, String tbName) {
		this();
		m_strDBName = dbName;
		openData();
		setTBName(tbName);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param dbName
	 *            数据库名称
	 * @param tbName
	 *            表名称
	 */
	protected LocalData(Context context, String dbName, String tbName) {
		this(context, dbName);
		setTBName(tbName);
	}

	public void openData() {

		if (m_strDBName == null || m_strDBName.length() == 0) {
			return;
		}

		if (m_bOpened) {
			return;
		}

		try {
			m_rDBStore = m_rContext.openOrCreateDatabase(m_strDBName,
					Context.MODE_PRIVATE, null);
			m_bOpened = true;
		} catch (Exception e) {
		}
	}

	public static LocalData createLocalData() {

		LocalData rLocalData = new LocalData();

		return rLocalData;
	}

	public static LocalData createLocalData(Context context, String dbName,
			String tbName) {

		LocalData rLocalData = new LocalData(context, dbName, tbName);

		return rLocalData;
	}

	public static LocalData createLocalData(String dbName, String tbName) {

		LocalData rLocalData = new LocalData(dbName, tbName);

		return rLocalData;
	}

	public static LocalData createLocalData(Context context, String dbName) {

		LocalData rLocalData = new LocalData(context, dbName);

		return rLocalData;
	}

	/**
	 * 更新存储记录
	 * 
	 * @param record
	 *            要更新的记录值
	 * @return true成功，否则false
	 */
	public boolean updateData(String record, byte[] value) {

		if (m_rDBStore == null || m_strDBName == null || value == null
				|| record == null) {
			return false;
		}

		return updateData(m_rDBStore, m_strDBName, m_strTBName, record, value);

	}

	/**
	 * 更新存储记录
	 * 
	 * @param rDBStore
	 *            SQLiteDatabase对象
	 * @param strDBName
	 *            数据库名称
	 * @param strTBName
	 *            表名称
	 * @param record
	 *            要更新的记录值
	 * @param value
	 *            要更新的记录数据
	 * @return true成功，否则false
	 */
	public boolean updateData(SQLiteDatabase rDBStore, String strDBName,
			String strTBName, String record, byte[] value) {

		boolean bUpdate = true;

		if (record == null || rDBStore == null || value == null
				|| strDBName == null || strTBName == null) {
			return false;
		}

		ContentValues rContentValues = new ContentValues();
		rContentValues.put("record_name", record);
		rContentValues.put("record_value", value);

		try {
			if (null == ReadData(rDBStore, strDBName, strTBName, record)) {
				rDBStore.insert(strTBName, null, rContentValues);
			} else {
				rDBStore.update(strTBName, rContentValues, "record_name=?",
						new String[] { record });
			}
		} catch (SQLiteFullException fex) {
			throw fex;
		} catch (SQLiteException ex) {
			bUpdate = false;
		}

		return bUpdate;
	}

	public SQLiteDatabase getDBStore() {

		return m_rDBStore;
	}

	public void setDBStore(SQLiteDatabase rDBStore) {

		m_rDBStore = null;
		m_rDBStore = rDBStore;
	}

	public Context getContext() {

		return m_rContext;
	}

	public void setContext(Context context) {

		m_rContext = null;
		m_rContext = context;

		openData();
	}

	public String getDBName() {

		return m_strDBName;
	}

	public void setDBName(String strDBName) {

		m_strDBName = null;
		m_strDBName = strDBName;

		if (m_bOpened) {
			if (m_rDBStore != null) {
				m_rDBStore.close();
			}
			m_rDBStore = null;
			m_bOpened = false;
		}

		openData();

		if (m_strTBName != null) {
			setTBName(m_strTBName);
		}
	}

	public void setTBName(String strTB2Name) {

		m_strTBName = null;
		m_strTBName = strTB2Name;

		if (null != m_rDBStore) {

			StringBuffer rSB = new StringBuffer();

			rSB.append("create table if not exists ");
			rSB.append(strTB2Name);
			rSB.append(" (record_name text not null, record_value blob);");

			m_rDBStore.execSQL(rSB.toString());
		}
	}

	public String getTBName() {

		return m_strTBName;
	}

	/**
	 * 是否存在于当前上下文数据库中
	 * 
	 * @return true存在，否则false
	 */
	protected boolean isInDataBase() {

		return isInDataBase(m_rContext, m_strDBName);
	}

	/**
	 * 是否存在于指定的上下文数据库中
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            数据库名称
	 * @return true存在，否则false
	 */
	public static boolean isInDataBase(Context context, String name) {

		boolean bInStore = false;
		if (name == null || name.length() == 0) {
			return bInStore;
		}

		if (context == null) {
			return bInStore;
		}

		String[] list = context.databaseList();
		if (list == null || list.length == 0) {
			return bInStore;
		}

		if (name == null) {
			return bInStore;
		}

		for (int i = 0; i < list.length; i++) {
			if (name.equals(list[i]) == true) {
				bInStore = true;
				break;
			}
		}

		return bInStore;
	}

	/**
	 * 读取存储记录
	 * 
	 * @param rDBStore
	 *            SQLiteDatabase对象
	 * @param strDBName
	 *            数据库名称
	 * @param strTBName
	 *            表名称
	 * @param record
	 *            要读取的记录值
	 * @return 记录数据，不存在时为null
	 */
	public byte[] ReadData(SQLiteDatabase rDBStore, String strDBName,
			String strTBName, String record) {

		byte[] oValue = null;

		if (record == null || rDBStore == null || strDBName == null
				|| strTBName == null) {
			return oValue;
		}

		if (record.length() == 0 || strTBName.length() == 0
				|| strDBName.length() == 0) {
			return oValue;
		}

		Cursor rCursor = rDBStore.query(strTBName, null, "record_name=?",
				new String[] { record }, null, null, null);

		if (rCursor != null) {
			if (rCursor.moveToFirst()) {
				oValue = rCursor.getBlob(1);
			}

			rCursor.close();
		}

		return oValue;
	}

	/**
	 * 读取存储记录
	 * 
	 * @param record
	 *            要读取的记录值
	 * @return 记录数据，不存在时为null
	 */
	public byte[] ReadData(String record) {

		byte[] oValue = null;

		if (record == null || m_rDBStore == null || m_strTBName == null
				|| m_strDBName == null) {
			return oValue;
		}

		SQLiteDatabase rDBStore = m_rDBStore;
		String strDBName = m_strDBName;
		String strTBName = m_strTBName;

		oValue = ReadData(rDBStore, strDBName, strTBName, record);
		return oValue;
	}

	/**
	 * 删除存储记录
	 * 
	 * @param record
	 *            要删除的记录值
	 */
	public void DeleteData(String record) {

		if (record == null || record.length() == 0) {
			return;
		}

		if (m_rDBStore == null) {
			return;
		}

		SQLiteDatabase rDBStore = m_rDBStore;
		DeleteData(rDBStore, m_strDBName, m_strTBName, record);
	}

	/**
	 * 删除表记录
	 * 
	 * @param name
	 *            要删除表记录名称
	 */
	public void DeleteTBData(String name) {

		if (name == null || name.length() == 0) {
			return;
		}

		if (null == m_rDBStore) {
			return;
		}

		SQLiteDatabase rDBStore = m_rDBStore;
		DeleteTBStore(rDBStore, m_strDBName, name);
	}

	/**
	 * 删除存储记录
	 * 
	 * @param rDBStore
	 *            SQLiteDatabase对象
	 * @param strDBName
	 *            数据库名称
	 * @param strTBName
	 *            表名称
	 * @param record
	 *            要删除的记录值
	 * @return int 删除的记录数，参数无效时为-1
	 */
	public int DeleteData(SQLiteDatabase rDBStore, String strDBName,
			String strTBName, String record) {

		int delNum = -1;
		if (rDBStore == null || strTBName == null || strDBName == null
				|| record == null) {
			return delNum;
		}

		if (strDBName.length() == 0 || strTBName.length() == 0
				|| record.length() == 0) {
			return delNum;
		}

		delNum = rDBStore.delete(strTBName, "record_name=?",
				new String[] { record });
		return delNum;
	}

	/**
	 * 删除表
	 * 
	 * @param rDBStore
	 *            SQLiteDatabase对象
	 * @param strDBName
	 *            数据库名称
	 * @param strTBName
	 *            表名称
	 */
	public void DeleteTBStore(SQLiteDatabase rDBStore, String strDBName,
			String strTBName) {

		if (rDBStore == null || strDBName == null || strTBName == null) {
			return;
		}

		if (strDBName.length() == 0 || strTBName.length() == 0) {
			return;
		}

		StringBuffer rSB = new StringBuffer();
		rSB.append("drop table if exists ");
		rSB.append("main");
		rSB.append(".");
		rSB.append(strTBName);
		rDBStore.execSQL(rSB.toString());
	}

	/**
	 * 删除存储数据库
	 * 
	 * @param context
	 *            上下文对象
	 * @param name
	 *            数据库名称
	 */
	public static void DeleteDBStore(Context context, String name) {

		if (isInDataBase(context, name) == false) {
			return;
		}

		if (context == null || name == null || name.length() == 0) {
			return;
		}

		context.deleteDatabase(name);
	}

	public void CloseData(SQLiteDatabase rDBStore) {

		if (m_strDBName != null) {
			m_strDBName = null;
		}
		if (m_strTBName != null) {
			m_strTBName = null;
		}

		m_bOpened = false;

		if (rDBStore == null) {
			return;
		}

		try {

			if (rDBStore.equals(m_rDBStore)) {
				m_rDBStore.close();
				m_rDBStore = null;
			} else {
				rDBStore.close();
			}
		} catch (Exception ex) {
		}
	}

	public void CloseData() {

		CloseData(m_rDBStore);
	}
}
