/*
 * Helper for local persistence on Android that uses three stores: a key/value store reached
 * through PreferenceStore, plain files for version text and images, and SharedPreferences.
 * Instance methods go through the singleton, and initStorageUtils must run first to give it a
 * Context, because clearUserData dereferences it and pullDataToHelper does nothing without it.
 * Static methods take their own Context and return a default when it is null. All the preference
 * file-name constants hold the same value, so the static helpers share one preferences file and
 * only their keys keep the data apart.
 */
package cn.galvizo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.galvizo.PreferenceStore;
import cn.galvizo.yminfo.system.SystemInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 本地存储工具类
 */
public class StorageUtils {

	/**
	 * Created eagerly; with the constructor private, getInstance is the only way to reach it.
	 */
	private final static StorageUtils instance = new StorageUtils();
	/**
	 * 用户存储的文件名
	 */
	public final static String _STORAGE_USER_NAME = "EStockPreferences";
	/**
	 * 计算指标的地址
	 */
	public final static String _STORAGE_JSON_VALUE = "EStockPreferences";

	public final static String _STORAGE_SYSTEM_INFO = "EStockPreferences";

	public final static String _STORAGE_IND_VALUE = "EStockPreferences";

	public final static String _STORAGE_GUIDER_TYPE = "EStockPreferences";
	
	
	/**
	 * 图片质量
	 */
	private static int _BITMAP_QUALITY = 100;

	private StorageUtils() {

	}

	public static StorageUtils getInstance() {
		return instance;
	}

	/**
	 * Set by initStorageUtils and used by the instance methods; it stays null until then.
	 */
	private Context m_context;

	public static void initStorageUtils(Context context) {
		instance.m_context = context;
	}


	/**
	 * 持久化存储数据 只做数据入库 不做任何数据校验逻辑
	 * 
	 * @param helper
	 *            需要存储本地数据的helper
	 */
	public void pushLocalData(String FName, StorageHelperI helper) {
	    // FName is not used; the helper's key picks the slot, and its encoded string is stored as
	    // it is.
	    PreferenceStore.getInstance().save(helper.getKey(), helper.encodeData());
	}
	
	/**
	 * 拉取和填充持久化数据 只负责设置本地数据到内存中
	 * 
	 * @param helper
	 *            需要设置数据的helper
	 */
	public void pullDataToHelper(StorageHelperI helper, String FName) {
		// Without a Context, the helper is left untouched instead of being filled from stored
		// data, even though the load itself goes through PreferenceStore.
		if (m_context != null) {
			helper.decodeData(PreferenceStore.getInstance().load(helper.getKey()));
		}
	}

	/**
	 * 获取本地基金版本列表。
	 * 
	 * @param path
	 *            文件路径
	 * @param fileName
	 *            文件名
	 */
	public String pullFundVersionData(String path, String fileName) {
		// Returns an empty string when the file is missing; after a read error, whatever was read
		// before the failure is returned.
		String localData = "";
		File file = new File(path, fileName);
		BufferedReader reader = null;

		try {
			if (!file.exists()) {
				return localData;
			}
			reader = new BufferedReader(new FileReader(file));
			String s = null;
			// Each line replaces the previous one, so only the last line is kept: a file holding
			// "1.0" then "1.1" yields "1.1", and an empty file yields "".
			while ((s = reader.readLine()) != null) {
				localData = s;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return localData;
	}

	/**
	 * 删除指定本地文件
	 * 
	 * @param path
	 *            文件路径
	 * @param fileName
	 *            文件名
	 */
	public void deletFundData(String path, String fileName) {
		File file = new File(path, fileName);

		// A missing file is ignored, and a failed delete is not reported.
		if (file.exists()) {
			file.delete();
		}

	}

	/**
	 * 保存本地基金版本数据，覆盖已有文件
	 * 
	 * @param path
	 *            文件路径
	 * @param content
	 *            写入的内容
	 * @param fileName
	 *            文件名
	 */
	public void pushFundVersionData(String path, String content, String fileName) {
		File file = new File(path, fileName);
		FileOutputStream outStream = null;
		// getBytes uses the platform default charset, so the bytes written depend on the device
		// setting.
		byte[] data = content.getBytes();

		// Deleting and recreating the file means no old content remains, even when the new content
		// is shorter; errors are printed and otherwise swallowed.
		if (file.exists()) {
			file.delete();
		}

		try {
			file.createNewFile();
			outStream = new FileOutputStream(file);
			outStream.write(data, 0, data.length);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null when the file is missing, cannot be opened or cannot be decoded; every
	 * exception is swallowed, and the stream is closed in finally.
	 */
	public Bitmap pullImageData(String filePath) {
		Bitmap ret = null;
		File file = new File(filePath);
		BufferedInputStream inputStream = null;
		try {
			if (file.exists()) {
				inputStream = new BufferedInputStream(new FileInputStream(file));
				ret = BitmapFactory.decodeStream(inputStream);
			}
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
				inputStream = null;
			}
		}
		return ret;
	}

	public void pushImageData(String filePath, Bitmap data) {
		File file = new File(filePath);
		BufferedOutputStream outputStream = null;
		try {
			// The file is recreated before the bitmap check, so a null bitmap leaves an empty
			// file.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			outputStream = new BufferedOutputStream(new FileOutputStream(file)); 
			// PNG is lossless, so the quality value does not change the output.
			if (data != null)
				data.compress(Bitmap.CompressFormat.PNG, _BITMAP_QUALITY, outputStream); 
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally
		{
			if(outputStream!=null)
			{
				try {
					outputStream.close();
				} catch (IOException e) {
				}
				outputStream = null;
			}
		}
	}

	public void clearUserData(String fileName, String key) {
		// Uses the Context from initStorageUtils; called before that, m_context is null and this
		// throws.
		SharedPreferences pref = m_context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (pref != null) {
			SharedPreferences.Editor edit = pref.edit();
			if (edit != null) {
				edit.remove(key);
				edit.commit();
			}
		}
	}
	
	
	public final static String INFO_NAV_LIST = "info_nav";
	
	/**
	 * 存储资讯二级页面导航栏数据
	 * @param context 
	 * @param infoMenuList 包含信息服务页面导航栏列表的Json格式字符串
	 */
	public static void saveInfoMenuList(Context context,String infoMenuList)
	{
		// A null context or empty text leaves the stored value unchanged, so an empty list is
		// never written.
		if(context == null || TextUtils.isEmpty(infoMenuList))
		{
			return;
		}
		SharedPreferences  sp = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(INFO_NAV_LIST, infoMenuList);
		editor.commit();
		
	}
	/**
	 * 恢复资讯二级页面导航栏数据
	 * @param context 
	 * @return 存储的json数据
	 */
	public static String restoreInfoMenuList(Context context)
	{
		String value = null;
		if(context != null)
		{
			SharedPreferences sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
			// Returns null when nothing has been stored under the key.
			if(sharedPref.contains(INFO_NAV_LIST))
			{
				value = sharedPref.getString(INFO_NAV_LIST, null);
			}
		}
		return value;
	}
	
	
	/**
	 * 引导图存储KEY
	 */
	public static final String GUIDER_TYPE_KEY = "storage_guider_type";
	/**
	 * 引导图的三种状态:初始状态、新手引导图、重大更新引导图。
	 */
	public static final int GUIDER_TYPE_DEFAULT = 0;
	public static final int GUIDER_TYPE_NEW = 1;
	public static final int GUIDER_TYPE_OLD = 2;
	
	public static void saveGuiderType(Context context,int type)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences  sp = context.getSharedPreferences(_STORAGE_GUIDER_TYPE, Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is on disk when this returns.
		sp.edit().putInt(GUIDER_TYPE_KEY, type).commit();
		
		
	}
	
	public static int getGuiderType(Context context)
	{
		int value = GUIDER_TYPE_DEFAULT;
		if(context != null)
		{
			SharedPreferences sp = context.getSharedPreferences(_STORAGE_GUIDER_TYPE, Context.MODE_PRIVATE);
			// Falls back to GUIDER_TYPE_DEFAULT, 0, when nothing is stored or the context is null.
			value = sp.getInt(GUIDER_TYPE_KEY, GUIDER_TYPE_DEFAULT);
		}
		return value;
	}
	
	private static final String KEY_GUIDER_IS_SHOWING="guider_showing";
	
	public static void setGuiderShowing(Context context,boolean isShow)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences  sp = context.getSharedPreferences(_STORAGE_GUIDER_TYPE, Context.MODE_PRIVATE);
		sp.edit().putBoolean(KEY_GUIDER_IS_SHOWING, isShow).commit();
		
	}
	public static boolean isGuiderShowing(Context context)
	{
		boolean value = false;
		if(context != null)
		{
			SharedPreferences sp = context.getSharedPreferences(
					_STORAGE_GUIDER_TYPE, Context.MODE_PRIVATE);
			// Reports false when the flag was never set or the context is null.
			value = sp.getBoolean(KEY_GUIDER_IS_SHOWING, false);
		}
		return value;
	}
	
	/**
	 * 是否正在下载升级包等待安装/用户选择升级的key
	 */
	public final static String _UPGRADE_DIALOG_WAITING = "upgrade_dialog_waiting";
	
	/**
	 * 设置正在下载升级包等待安装/用户选择升级
	 *
	 * @param context
	 * @param status
	 */
	public static void setUpgradeDialogWaiting(Context context, boolean status)
	{
		if(context != null)
		{
			SharedPreferences settings = context.getSharedPreferences(_STORAGE_SYSTEM_INFO, Context.MODE_PRIVATE);
			// Stored in the same shared preferences file as the other helpers, because
			// _STORAGE_SYSTEM_INFO holds the same name.
			settings.edit().putBoolean(_UPGRADE_DIALOG_WAITING, status).commit();
		}
	}

	/**
	 * 是否正在下载升级包等待安装/用户选择升级
	 */
	public static boolean isUpgradeDialogWaiting(Context context)
	{
		boolean ret = false;
		if(context != null)
		{
			SharedPreferences settings = context.getSharedPreferences(_STORAGE_SYSTEM_INFO, Context.MODE_PRIVATE);
			ret = settings.getBoolean(_UPGRADE_DIALOG_WAITING, false);
		}
		return ret;
	}
	
	/**
	 * 是否第一次使用广告汽泡 true代表第一次使用，需要显示，false代表不需要显示
	 */
	private final static String _BENGBENG_WAITING = "bengbeng_waiting";
	
	/**
	 * 设置汽泡是否需要显示
	 * @param context
	 * @param status
	 */
	public static void setBengbengWaiting(Context context, boolean status)
	{
		if(context != null)
		{
			SharedPreferences settings = context.getSharedPreferences(_STORAGE_USER_NAME, Context.MODE_PRIVATE);
			settings.edit().putBoolean(_BENGBENG_WAITING, status).commit();
		}
	}

	/**
	 * 是否第一次使用广告汽泡
	 */
	public static boolean isBengbengWaiting(Context context)
	{
		// Defaults to false, so a bubble counts as not needed until setBengbengWaiting(true) has
		// been called.
		boolean ret = false;
		if(context != null)
		{
			SharedPreferences settings = context.getSharedPreferences(_STORAGE_USER_NAME, Context.MODE_PRIVATE);
			ret = settings.getBoolean(_BENGBENG_WAITING, false);
		}
		return ret;
	}
	
	
	/**
	 * 存储资讯二级页面导航栏数据，按照排序
	 * @param context 
	 * @param infoMenuList 包含信息服务页面导航栏列表的Json格式字符串
	 */
	public static void saveInfoMenuSortIndex(Context context,String infoMenuList,int showCount)
	{
		if(context == null || TextUtils.isEmpty(infoMenuList))
		{
			return;
		}
		// Uses the same INFO_NAV_LIST key as saveInfoMenuList, so each overwrites the other's
		// list; the show count goes into the same commit.
		SharedPreferences  sp = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(INFO_NAV_LIST, infoMenuList);
		editor.putInt("info_show_count", showCount);
		editor.commit();
	}
	/**
	 * 恢复资讯二级页面导航栏数据
	 * @param context 
	 * @return 存储的json数据
	 */
	public static String restoreInfoMenuSortIndex(Context context)
	{
		String value = null;
		if(context != null)
		{
			// Reads the same key as restoreInfoMenuList and so returns the same data.
			SharedPreferences sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
			if(sharedPref.contains(INFO_NAV_LIST))
			{
				value = sharedPref.getString(INFO_NAV_LIST, null);
			}
		}
		return value;
	}
	/**
	 * 重置用户已经设置过的资讯顺序和显示隐藏 
	 * @param context 上下文
	 */
	public static void clearInfoMenuSortIndex(Context context)
	{
		SharedPreferences sharedPref = null;
		if(context != null)
		{
			sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
		}
		else
		{
			return;
		}
		if( null == sharedPref)
		{
			return;
		}
		// Both removals go through one editor and one commit; removing a missing key changes
		// nothing, so the contains checks only skip edits that would do nothing.
		SharedPreferences.Editor edit = sharedPref.edit();
		if(sharedPref.contains(INFO_NAV_LIST))//排序数据
		{
			edit.remove(INFO_NAV_LIST);
		}
		if(sharedPref.contains("info_show_count")) //显示个数
		{
			edit.remove("info_show_count");
		}
		edit.commit();
	}
	
	/**
	 * 取得需要显示的资讯显示个数
	 * @param context
	 * @return 显示个数，默认为9
	 */
	public static int restoreInfoMenuCountForShowing(Context context)
	{
		// Defaults to 9 when no count has been saved or the context is null.
		int showCount = 9;
		if(context != null)
		{
			SharedPreferences sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
			if(sharedPref.contains("info_show_count"))
			{
				showCount = sharedPref.getInt("info_show_count", 9);
			}
		}
		return showCount;
	}
	/**
	 * 存储二级页面某一项的数据
	 * @param context 
	 * @param typeId 二级页面的id
	 * @param infoList 对应二级页面的一类list
	 */
	public static void saveInfoList(Context context,int typeId,String infoList)
	{
		String infoTotalIDS = null;
		if(context == null || TextUtils.isEmpty(infoList))
		{
			return;
		}
		SharedPreferences  sp = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("info_type_id_"+typeId, infoList);
		// "info_type_id" indexes every saved typeId as a list in which each id ends with ";", e.g.
		// "3;17;".
		if(sp.contains("info_type_id"))
		{
			infoTotalIDS = sp.getString("info_type_id", null);
		}

		// Adding a leading ";" makes indexOf match whole ids: for typeId 7 it looks for ";7;" in
		// ";3;17;", finds nothing and appends, giving "3;17;7;", while a second save of 7 finds it
		// and leaves the index as it is.
		if(infoTotalIDS == null||  (";"+infoTotalIDS).indexOf(";"+typeId+";") == -1)
		{
			if(sp.contains("info_type_id"))
			{
				editor.remove("info_type_id");
			}
			StringBuilder sb = new StringBuilder(infoTotalIDS == null? "" : infoTotalIDS);
			sb.append(typeId+";");
			String newIds = sb.toString();
			editor.putString("info_type_id", newIds);
		}
		
		editor.commit();
	
	}
	/**
	 * 恢复资讯二级页面某一类的数据
	 * @param context 
	 * @param typeId 二级页面的id
	 * @return 存储的json数据
	 */
	public static String restoreInfoList(Context context,int typeId)
	{
		String value = null;
		if(context != null)
		{
			SharedPreferences sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);
			if(sharedPref.contains("info_type_id_"+typeId))
			{
				value = sharedPref.getString("info_type_id_"+typeId, null);
			}
		}
		return value;
	}
	
	/**
	 * 清除用户当前登陆的vip资讯数据
	 * @param context 
	 */
	public static void clearInfoData(Context context)
	{
		// The refresh flag is set before the context check, so it is raised even when nothing is
		// cleared.
		SystemInfo.m_needRefreshVipInfoData = true;
		
		SharedPreferences sharedPref = null;
		if(context != null)
		{
			sharedPref = context.getSharedPreferences(_STORAGE_JSON_VALUE, Context.MODE_PRIVATE);

		}
		else
		{
			return;
		}
		if( null == sharedPref)
		{
			return;
		}
		ArrayList<String> dataKeyArray = new ArrayList<String>();
		if(sharedPref.contains("info_type_id"))
		{
			String totalData = sharedPref.getString("info_type_id", null);
			String[] idStrs = null;
			if(!TextUtils.isEmpty(totalData))
			{
				// split drops the trailing empty string, so "3;7;" gives ["3","7"] and the keys
				// info_type_id_3 and info_type_id_7.
				idStrs = totalData.split(";");
				
			}
			if(idStrs!=null&&idStrs.length>0)
			{
				for (int i = 0,j=idStrs.length; i < j; i++) {
					dataKeyArray.add("info_type_id_"+idStrs[i]);
				}
			}
			//清除本地的组合id
			dataKeyArray.add("info_type_id");
		}
		// Only the per-type lists named in the index, plus the index itself, are removed, all in
		// one commit; when the index is absent, nothing is removed.
		if(!dataKeyArray.isEmpty())
		{
			SharedPreferences.Editor edit = sharedPref.edit();
			if(edit != null)
			{
				for (int i = 0,size = dataKeyArray.size(); i < size; i++) {
					edit.remove(dataKeyArray.get(i));
				}
				edit.commit();
			}
		}
	}
}
