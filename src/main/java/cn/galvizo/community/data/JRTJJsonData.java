/*
 * Reads a page of topics: with status 0, the data object's jrtj array becomes TopicEntity items;
 * paging fields and taskIds are read for any valid response. dataList is null when validation
 * fails or status is not 0, and empty when data or jrtj is absent.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JRTJJsonData extends CJsonObject
{	
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String DATA = "data";
	public static final String JRTJ = "jrtj";
	public static final String TASK_IDS = "taskIds";
	
	private ArrayList<TopicEntity> dataList;
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	public ArrayList<Integer> taskIds = null;
	
	public JRTJJsonData(String jsonString) 
	{
		super(jsonString);
		if(isValidate())
		{
			if(status == 0)
			{
				dataList = parseDataObject(mJsonObject.optJSONObject(DATA));
			}
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
		
	}
	
	public ArrayList<TopicEntity> getDataList()
	{
		return dataList;
	}
	
	
	/**
	 * The topics sit one level deeper than in the similar list responses, under data and then
	 * jrtj, rather than directly in a data array.
	 */
	private ArrayList<TopicEntity> parseDataObject(JSONObject dataObject)
	{
		ArrayList<TopicEntity> result = new ArrayList<TopicEntity>();
		if(dataObject != null)
		{
			JSONArray jsonArray = dataObject.optJSONArray(JRTJ);
			if(jsonArray != null)
			{
				for(int i = 0; i < jsonArray.length(); i++)
				{
					// A non-object entry gives null here and still yields a TopicEntity.
					JSONObject data = jsonArray.optJSONObject(i);
					TopicEntity entity = new TopicEntity(data);
					result.add(entity);
				}
			}
			
		}
		return result;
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
