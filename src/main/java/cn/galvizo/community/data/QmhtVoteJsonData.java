/*
 * Reads only the taskIds array from a valid response, strictly: a non-integer element stops
 * parsing and is logged, keeping the ids read before it.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class QmhtVoteJsonData extends CJsonObject {

	public static final String TASK_IDS = "taskIds";
	public String updateTime = "";
	public ArrayList<Integer> taskIds = null;
	
	public QmhtVoteJsonData(String jsonString) {
		super(jsonString);
		if(isValidate())
		{
			try
			{
				if(mJsonObject.has(TASK_IDS))
				{
					parseTaskArray(mJsonObject.getJSONArray(TASK_IDS));
				}
			}catch(JSONException ex)
			{
				System.out.println("QmhtVoteJsonData:"+ex.toString());
			}
		}
		
	}
	
	private void parseTaskArray(JSONArray jsonArray) throws JSONException
	{
		// taskIds stays null when the array is empty, so callers see null for both a missing and
		// an empty list.
		if(jsonArray.length() > 0)
		{
			taskIds = new ArrayList<Integer>();
		}
		
		for(int i = 0; i < jsonArray.length(); i++)
		{
			int taskId = jsonArray.getInt(i);
			taskIds.add(taskId);
		}
	}
	
	@Override
	public void clearData()
	{
	}

}
