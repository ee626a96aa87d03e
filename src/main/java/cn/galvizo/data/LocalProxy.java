/*
 * Wraps one LocalData store opened for a given database and table, with every public method
 * synchronized on the proxy. Writes go to the current instance, while loadData closes it and opens
 * a new one before reading, so each successful read comes from a freshly opened store.
 */
package cn.galvizo.data;

import android.content.Context;

/**
 * 本地代理
 * 
 */
public class LocalProxy {
	public static final String STORE_PARAM_NAME = "estock";
	public static final String MAIN_RECORDSTORE_NAME = "emstock.db";
	/**
	 * 本地代理
	 */
	private LocalData m_rLocalData = null;
	private Context m_context = null;
	private String m_strDBName = null;
	private String m_strTBName = null;
	
	public LocalProxy(Context context, String dbName, String TbName) {
		m_context = context;
		m_strDBName = dbName;
		m_strTBName = TbName;
		m_rLocalData = LocalData.createLocalData(context, m_strDBName, m_strTBName);
	}

	/**
	 * 获取本地数据携带类
	 * @return 本地数据携带类对象
	 */
	public synchronized LocalData getData() {
		return m_rLocalData;
	}
	
	/**
	 * 保存文件
	 * @param key 存储关键字
	 * @param data 数据
	 * @return 保存成功返回true
	 */
	public synchronized boolean saveData(String key, byte[] data) {
		// The write's outcome is not checked, so this returns true whatever updateData does.
		m_rLocalData.updateData(key, data);
		return true;
	}
	
	/**
	 * 重新打开本地数据并读取指定关键字的数据
	 * @param filename 未使用
	 * @param key 存储关键字
	 * @return 读取到的数据，null为失败
	 */
	public synchronized byte[] loadData(String filename, String key) {
		byte[] readByte = null;
		if (m_rLocalData != null) {
			// The old handle is closed before a new one is created, so two handles are not open at
			// once; if the field is already null, nothing is read and null is returned.
			m_rLocalData.CloseData();
			m_rLocalData = null;
			m_rLocalData = LocalData.createLocalData(m_context, m_strDBName, m_strTBName);
			readByte = m_rLocalData.ReadData(key);
		}
		return readByte;
	}
		
	public synchronized void CloseData() {
		if (m_rLocalData != null) {
			m_rLocalData.CloseData();
		}
	}
}
