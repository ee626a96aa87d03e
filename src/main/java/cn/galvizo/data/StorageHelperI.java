package cn.galvizo.data;

/**
 * 统一本地存储接口
 * 
 */
public interface StorageHelperI {

	/**
	 * 需要本地存储的数据
	 */
	String encodeData();

	/**
	 * 本地数据解析
	 * 
	 * @param data
	 */
	void decodeData(String data);

	/**
	 * The preference key under which encodeData is saved and from which decodeData's input is
	 * loaded.
	 */
	String getKey();

}
