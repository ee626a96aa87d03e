/*
 * Reads a follow response: a FollowEntity built from the data object when status is 0, plus the
 * taskIds list whatever the status. If validation fails both stay null.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowJsonData extends CJsonObject
{	
	public static final String DATA = "data";
	public static final String TASK_IDS = "taskIds";
	
	
	private FollowEntity followEntity;
	public ArrayList<Integer> taskIds = null;
	
	public FollowJsonData(String jsonString) 
	{
		super(jsonString);
		if(isValidate())
		{
			if(status == 0)
			{
				JSONObject data = mJsonObject.optJSONObject(DATA);
				followEntity = new FollowEntity(data);
			}
			
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
		
	}
	
	public FollowEntity getFollowEntity()
	{
		return followEntity;
	}
	
	private ArrayList<Integer> parseTaskArray(JSONArray jsonArray)
	{
		ArrayList<Integer> result = new ArrayList<Integer>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				// optInt yields 0 for an element that is not a number, so the list length always
				// matches the array.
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
