/*
 * Reads a page of topics from the data array into dataList when status is 0, and reads paging ids,
 * hasNextPage, the update time and taskIds for any valid response. dataList starts empty and is
 * only appended to, so getDataList never returns null.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MSZLListJsonData extends CJsonObject
{	
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String DATA = "data";
	public static final String TASK_IDS = "taskIds";
	
	private ArrayList<TopicEntity> dataList = new ArrayList<TopicEntity>();
	public boolean hasNextPage = false;
	public String lastId;
	public String topId;
	public ArrayList<Integer> taskIds = null;
	
	public MSZLListJsonData(String jsonString) 
	{
		super(jsonString);
		if(isValidate())
		{
			if(status == 0)
			{
				parseDataArray(mJsonObject.optJSONArray(DATA));
			}
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			// The updatetime key is stored in updateTime, a field this class inherits.
			updateTime = mJsonObject.optString("updatetime");
			
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
		
	}
	
	public ArrayList<TopicEntity> getDataList()
	{
		return dataList;
	}
	
	private void parseDataArray(JSONArray jsonArray)
	{
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				// A non-object element gives null and still adds a TopicEntity.
				JSONObject data = jsonArray.optJSONObject(i);
				TopicEntity info = new TopicEntity(data);
				dataList.add(info);
			}
		}
	}
	
	private ArrayList<Integer> parseTaskArray(JSONArray jsonArray)
	{
		ArrayList<Integer> result = new ArrayList<Integer>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				int taskId = jsonArray.optInt(i);
				result.add(taskId);
			}
		}
		return result;
	}

	@Override
	public void clearData()
	{
		
	}

}
