/*
 * Maps a short board key to a BKName record that holds an id, a system-board flag, a name and
 * child boards, stored in an Android SparseArray. Because the field is transient, writeObject and
 * readObject store the map by hand as a count followed by key and value pairs, with -1 marking a
 * null map. getBKName creates and stores an empty entry the first time a key is looked up, so a
 * lookup can also grow the map.
 */
package cn.galvizo.data;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 股票名称关联信息,包含板块名称和板块类型
 */
public class GoodsLenovoInfo implements Serializable
{
	// 板块名数据
	protected transient SparseArray<BKName> m_rLenovoInfo;

	public GoodsLenovoInfo()
	{
		m_rLenovoInfo = new SparseArray<BKName>();
	}

	public SparseArray<BKName> getChildInfo()
	{
		return m_rLenovoInfo;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
		// A null map is written as -1, and the loop then runs zero times; readObject sees the
		// negative count and leaves the field null.
		int size = m_rLenovoInfo == null ? -1 : m_rLenovoInfo.size();
		out.writeInt(size);
		for (int i = 0; i < size; i++)
		{
			out.writeInt(m_rLenovoInfo.keyAt(i));
			out.writeObject(m_rLenovoInfo.valueAt(i));
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Deserialization skips transient fields and does not run this class's constructor, so
		// m_rLenovoInfo stays null unless it is rebuilt below.
		in.defaultReadObject();
		int size = in.readInt();
		if (size < 0)
			return;
		m_rLenovoInfo = new SparseArray<BKName>();
		for (int i = 0; i < size; i++)
		{
			int key = in.readInt();
			m_rLenovoInfo.put(key, (BKName) in.readObject());
		}
	}

	/**
	 * 得到板块名称数据，不存在时新建并保存
	 * 
	 * @param nKey
	 *            Map键值
	 */
	public BKName getBKName(short nKey)
	{
		// Example: the first getBKName(5) stores and returns BKName(5, false, ""); a second call
		// returns that same object.
		BKName ret = m_rLenovoInfo.get(nKey);
		if (ret == null)
		{
			ret = new BKName(nKey, false, "");
			setBKName(nKey, ret);
		}
		return ret;
	}

	public void setBKName(short nKey, BKName value)
	{
		m_rLenovoInfo.put(nKey, value);
	}

	/**
	 * 输出成字符串
	 */
	public String getLenovoString()
	{
		if (m_rLenovoInfo == null)
			return "null";
		int size = m_rLenovoInfo.size();
		StringBuffer sb = new StringBuffer("[ array size : " + size + " {");
		for (int i = 0; i < size; i++)
		{
			BKName f = m_rLenovoInfo.valueAt(i);
			sb.append("\n");
			sb.append(f.toString());
		}
		sb.append("} ]");
		return sb.toString();
	}

	/**
	 * 板块名数据
	 */
	public static class BKName implements Serializable
	{
		// 板块名Code
		public short m_nBKId;
		// 是否为系统板块
		public boolean m_bSysBk;
		// 板块名称
		public String m_strBKName;
		// 板块名数据
		protected ArrayList<BKName> m_rChildInfo;

		public BKName()
		{
			m_rChildInfo = new ArrayList<BKName>();
			m_nBKId = 0;
			m_bSysBk = false;
			m_strBKName = "";
		}

		public BKName(short nBKId, boolean bSysBk, String strBKName)
		{
			m_rChildInfo = new ArrayList<BKName>();
			m_nBKId = nBKId;
			m_bSysBk = bSysBk;
			m_strBKName = strBKName;
		}

		public ArrayList<BKName> getChildInfo()
		{
			return m_rChildInfo;
		}

		@Override
		public String toString()
		{
			// Each child's own string is prefixed with another "---", so deeper nesting shows as
			// longer dash runs.
			StringBuffer sb = new StringBuffer();
			sb.append("---");
			sb.append(m_strBKName);
			sb.append(" ");
			sb.append(m_nBKId);
			for (BKName f : m_rChildInfo)
			{
				sb.append("\n");
				sb.append("---");
				sb.append(f.toString());
			}
			return sb.toString();
		}
	}
}
