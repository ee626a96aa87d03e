/*
 * Reads a paged list of recommended bars: with status 0 each data element becomes a BarEntity,
 * while paging fields and taskIds are read for any valid response. dataList stays null unless
 * status is 0, and is empty when status is 0 but the array is missing.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowRecommendJsonData extends CJsonObject
{	
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String DATA = "data";
	public static final String TASK_IDS = "taskIds";
	
	private ArrayList<BarEntity> dataList;
	public boolean hasNextPage = false;
	public String lastId = "";
	public String topId = "";
	public ArrayList<Integer> taskIds = null;
	
	public FollowRecommendJsonData(String jsonString) 
	{
		super(jsonString);
		if(isValidate())
		{
			if(status == 0)
			{
				dataList = parseDataArray(mJsonObject.optJSONArray(DATA));
			}
			// optString gives an empty string for a missing key, so these are never null once a
			// valid response is read.
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
		
	}
	
	public ArrayList<BarEntity> getDataList()
	{
		return dataList;
	}
	
	private ArrayList<BarEntity> parseDataArray(JSONArray jsonArray)
	{
		ArrayList<BarEntity> result = new ArrayList<BarEntity>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				// A non-object element gives null here, and a BarEntity is still built and added
				// for it.
				JSONObject data = jsonArray.optJSONObject(i);
				BarEntity info = new BarEntity(data);
				result.add(info);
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
