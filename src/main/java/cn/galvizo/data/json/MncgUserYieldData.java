/*
 * Parses a yield-history response. init() reads the success flag, then turns each element of the
 * data array back into text and passes it to createListItem, storing the results in the array that
 * craeteList sizes. Subclasses can override these two hooks to build other item types.
 */
package cn.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgUserYieldData 
{
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_DATA = "data";
	
	private boolean mIsSuccess;
	
	protected  MncgUserYieldDataItem[] datalist;

	/**
	 * Any exception ends parsing silently, including a ClassCastException when the text's top
	 * value is not an object; an element that fails midway leaves later slots null.
	 */
	private void init(String text) 
	{
		try 
		{
			JSONObject mJsonObject = (JSONObject) new JSONTokener(text).nextValue();
			if (mJsonObject.has(KEY_SUCCESS)) {
				mIsSuccess = mJsonObject.getBoolean(KEY_SUCCESS);
			}
			if (mJsonObject.has(KEY_DATA)) {
				JSONArray listArray = mJsonObject.getJSONArray(KEY_DATA);
				if (listArray != null)
				{
					int nCount = listArray.length();
					if (nCount > 0)
					{
						datalist = craeteList(nCount);
						
						for (int i = 0; i < nCount; i++)
						{
							JSONObject obj = listArray.getJSONObject(i);
							
							datalist[i] = createListItem(obj.toString());
						}
					}
				}			
			}
		}
		catch (Exception e)
		{
		}
	}

	public MncgUserYieldData(String mJsonString)
	{
		init(mJsonString);
	}
	
	public int getCount()
	{
		int nCount = 0;
		if (datalist != null)
		{
			nCount = datalist.length;
		}
		
		return nCount;
	}
	
	/**
	 * Unlike getCount it does not check for a null list, so callers should read getCount first.
	 */
	public MncgUserYieldDataItem getItemAt(int nIndex)
	{
		return datalist[nIndex];
	}
	
	
	public boolean isSuccess()
	{
		return mIsSuccess;
	}
	
	/**
	 * 创建用户收益数据元素
	 * */
	protected MncgUserYieldDataItem createListItem(String text)
	{
		return new MncgUserYieldDataItem(text);
	}
	
	/**
	 * 创建需要的用户收益数据列表
	 * */
	protected MncgUserYieldDataItem[] craeteList(int nReqCount)
	{
		return new MncgUserYieldDataItem[nReqCount];
	}
	
	protected ClassLoader getClassLoader()
	{
		return MncgUserYieldDataItem.class.getClassLoader();
	}


}
