/*
 * Reads a combined feed response whose data object holds several sections: ad banners as image/url
 * pairs, the jrtj and track topic lists, the zdgz bar list and an optional discussion block.
 * Sections are parsed only when status is 0; paging fields and taskIds are read for any valid
 * response. Otherwise adList, jrtjList and zdgzList stay null, trackList stays empty and
 * discussEntity stays null.
 */
package cn.galvizo.community.data;

import android.util.Pair;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JRRMJsonData extends CJsonObject{
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	public static final String TOP_ID = "topid";
	public static final String AD_LIST = "adList";
	public static final String JRTJ = "jrtj";
	public static final String ZDGZ = "zdgz";
	public static final String TRACK = "track";
	public static final String DISCUSS = "discuss";
	public static final String DATA = "data";
	public static final String TASK_IDS = "taskIds";
	public static final String IMAGE = "image";
	public static final String URL = "url";
	
	private ArrayList<Pair<String, String>> adList;
	private ArrayList<TopicEntity> jrtjList;
	private ArrayList<BarEntity> zdgzList;
	private DiscussEntity discussEntity = null;
	private ArrayList<TopicEntity> trackList = new ArrayList<TopicEntity>();
	
	public boolean hasNextPage = false;
	/**
	 * Null until a valid response is read; optString then gives "" for a missing key.
	 */
	public String lastId;
	public String topId;
	public ArrayList<Integer> taskIds = null;
	
	public JRRMJsonData(String jsonString) 
	{
		super(jsonString);
		if(isValidate())
		{
			if(status == 0)
			{
				JSONObject dataObject = mJsonObject.optJSONObject(DATA);
				// Substituting an empty object makes every list section an empty list rather than
				// null when data is missing.
				parseDataObject(dataObject != null ? dataObject : new JSONObject());
			}
			lastId = mJsonObject.optString(LAST_ID);
			topId = mJsonObject.optString(TOP_ID);
			hasNextPage = mJsonObject.optBoolean(HAS_NEXT_PAGE);
			
			taskIds = parseTaskArray(mJsonObject.optJSONArray(TASK_IDS));
		}
		
	}
	
	public ArrayList<Pair<String, String>> getAdList()
	{
		return adList;
	}
	
	public ArrayList<TopicEntity> getJrtjList()
	{
		return jrtjList;
	}
	
	public ArrayList<BarEntity> getZdgzList()
	{
		return zdgzList;
	}
	
	public DiscussEntity getDiscussEntity()
	{
		return discussEntity;
	}
	
	public ArrayList<TopicEntity> getTrackList()
	{
		return trackList;
	}
	
	
	private void parseDataObject(JSONObject dataObject)
	{
		adList = parseAdList(dataObject.optJSONArray(AD_LIST));
		jrtjList = parseTopicList(dataObject.optJSONArray(JRTJ));
		zdgzList = parseZDGZList(dataObject.optJSONArray(ZDGZ));
		// If the key is present but not an object, DiscussEntity receives null.
		if(dataObject.has(DISCUSS))
		{
			JSONObject discuss = dataObject.optJSONObject(DISCUSS);
			discussEntity = new DiscussEntity(discuss);
		}
		// Replaces the initial empty trackList with a freshly parsed list.
		trackList = parseTopicList(dataObject.optJSONArray(TRACK));
	}
	
	private ArrayList<Pair<String, String>> parseAdList(JSONArray jsonArray)
	{
		ArrayList<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject data = jsonArray.optJSONObject(i);
				// Entries that are not objects are skipped here, unlike the topic and bar lists,
				// which still add an entity for them; a missing image or url becomes an empty
				// string.
				if(data != null)
				{
					String image = data.optString(IMAGE);
					String url = data.optString(URL);
					result.add(new Pair<String, String>(image, url));
				}
			}
		}
		return result;
	}
	
	private ArrayList<TopicEntity> parseTopicList(JSONArray jsonArray)
	{
		ArrayList<TopicEntity> result = new ArrayList<TopicEntity>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject data = jsonArray.optJSONObject(i);
				TopicEntity info = new TopicEntity(data);
				result.add(info);
			}
		}
		return result;
	}
	
	private ArrayList<BarEntity> parseZDGZList(JSONArray jsonArray)
	{
		ArrayList<BarEntity> result = new ArrayList<BarEntity>();
		if(jsonArray != null)
		{
			for(int i = 0; i < jsonArray.length(); i++)
			{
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
				// optInt maps a non-numeric element to 0.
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
