/*
 * Parses a paged experience-record JSON response into a success flag, a status code, an optional
 * profiler string and an ExperienceData holding paging fields and a list of ExperienceItem
 * entries. All parsing happens in the constructor: it reads the top-level keys, then the data
 * object, and hands that object's results array to parseResultsArray, which appends to the same
 * ExperienceData the getters return. A JSONException stops parsing at the failing key and is only
 * printed, so anything read before it is kept and everything after it stays at its default.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CExperienceRecord extends CJsonObject {
	
	/**
	 * Paging block of the response: ints and booleans default to 0 and false, and strings to null,
	 * whenever their key is absent. experienceItems starts as an empty list, so it is never null
	 * even when no results array arrives.
	 */
	public class ExperienceData
	{
		public int pageIndex;
		public int pageSize;
		public int totalCount;
		public int totalPages;
		public boolean hasNextPage;
		public boolean hasPreviousPage;
		public String type;
		
		public String maxId;
		public String currentEndId;
		public String nextPage;
		public String previousPage;

		public ArrayList<ExperienceItem> experienceItems = new ArrayList<ExperienceItem>();
	}
	
	public class ExperienceItem
	{
		public int id;
		public long userId;
		public int userLevel;
		public long userExp;
		public String causeType;
		public long taskId;
		public long addExp;
		public String optime;
		public String comments;
	}
	
	public static final String SUCCESS = "success";
	public static final String STATUS_CODE = "statusCode";
	public static final String DATA = "data";
	public static final String MINI_PROFILER = "miniProfiler";
	public static final String RESULTS = "results";
	
	public static final String PAGE_INDEX = "pageIndex";
	public static final String PAGE_SIZE = "pageSize";
	public static final String TOTAL_COUNT = "totalCount";
	public static final String TOTAL_PAGES = "totalPages";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String HAS_PREVIOUS_PAGE = "hasPreviousPage";
	public static final String TYPE = "type";
	
	public static final String MAX_ID = "maxId";
	public static final String CURRENT_END_ID = "currentEndId";
	public static final String NEXT_PAGE = "nextPage";
	public static final String PREVIOUS_PAGE = "previousPage";
	
	// keys of each entry in the results array
	public static final String ID = "id";
	public static final String USER_ID = "userId";
	public static final String USER_LEVEL = "userLevel";
	public static final String USER_EXP = "userExp";
	public static final String CAUSE_TYPE = "causeType";
	public static final String TASK_ID = "taskId";
	public static final String ADD_EXP = "addExp";
	public static final String OPTIME = "optime";
	public static final String COMMENTS = "comments";
	
	private boolean success;
	private int statusCode;
	/**
	 * Created eagerly, so getData() returns an object rather than null even when the JSON is
	 * invalid or has no data key.
	 */
	private ExperienceData data = new ExperienceData();
	private String miniProfiler;
	
	public CExperienceRecord(String jsonString)
	{
		super(jsonString);
		// When the base class reports the JSON invalid, every field keeps its default.
		if (!isValidate())
		{
			return;
		}
		
		try {
			if (mJsonObject.has(SUCCESS)) {
				success = mJsonObject.getBoolean(SUCCESS);
			}
			if (mJsonObject.has(STATUS_CODE)) {
				statusCode = mJsonObject.getInt(STATUS_CODE);
			}
			if (mJsonObject.has(DATA)) {
				JSONObject jsonObject = mJsonObject.getJSONObject(DATA);
				// Results are parsed before the paging keys, so a malformed results entry throws
				// and leaves every paging field below at its default.
				if (jsonObject.has(RESULTS)) {
					JSONArray jsonArray = jsonObject.getJSONArray(RESULTS);
					parseResultsArray(jsonArray);
				}
				if (jsonObject.has(PAGE_INDEX)) {
					data.pageIndex = jsonObject.getInt(PAGE_INDEX);
				}
				if (jsonObject.has(PAGE_SIZE)) {
					data.pageSize = jsonObject.getInt(PAGE_SIZE);
				}
				if (jsonObject.has(TOTAL_COUNT)) {
					data.totalCount = jsonObject.getInt(TOTAL_COUNT);
				}
				if (jsonObject.has(TOTAL_PAGES)) {
					data.totalPages = jsonObject.getInt(TOTAL_PAGES);
				}
				if (jsonObject.has(TYPE)) {
					data.type = jsonObject.getString(TYPE);
				}
				if (jsonObject.has(HAS_PREVIOUS_PAGE)) {
					data.hasPreviousPage = jsonObject.getBoolean(HAS_PREVIOUS_PAGE);
				}
				if (jsonObject.has(HAS_NEXT_PAGE)) {
					data.hasNextPage = jsonObject.getBoolean(HAS_NEXT_PAGE);
				}
				if (jsonObject.has(PREVIOUS_PAGE)) {
					data.previousPage = jsonObject.getString(PREVIOUS_PAGE);
				}
				if (jsonObject.has(NEXT_PAGE)) {
					data.nextPage = jsonObject.getString(NEXT_PAGE);
				}
				if (jsonObject.has(MAX_ID)) {
					data.maxId = jsonObject.getString(MAX_ID);
				}
				if (jsonObject.has(CURRENT_END_ID)) {
					data.currentEndId = jsonObject.getString(CURRENT_END_ID);
				}
			}
			
			if (mJsonObject.has(MINI_PROFILER)) {
				miniProfiler = mJsonObject.getString(MINI_PROFILER);
			}
			
		} catch (JSONException e) {
			// Only logs; the object is still built with whatever was read before the failure.
			System.out.println("CExperienceRecord:" + e.toString());
		}
	}

	@Override
	public void clearData() {
		
	}

	public boolean isSuccess() {
		return success;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public ExperienceData getData() {
		return data;
	}

	public String getMiniProfiler() {
		return miniProfiler;
	}
	
	/**
	 * Appends one ExperienceItem per array entry to data.experienceItems, in array order. Each
	 * entry must be a JSON object, or getJSONObject throws and the remaining entries are skipped.
	 * Keys inside an entry are optional: the opt methods give 0 for missing numbers and an empty
	 * string for missing text.
	 */
	private void parseResultsArray(JSONArray jsonArray) throws JSONException
	{
		for (int i = 0; i < jsonArray.length(); i++)
		{
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			ExperienceItem experienceItem = new ExperienceItem();
			
			experienceItem.id = jsonObject.optInt(ID);
			experienceItem.userId = jsonObject.optLong(USER_ID);
			experienceItem.userLevel = jsonObject.optInt(USER_LEVEL);
			experienceItem.userExp = jsonObject.optLong(USER_EXP);
			experienceItem.causeType = jsonObject.optString(CAUSE_TYPE);
			experienceItem.taskId = jsonObject.optLong(TASK_ID);
			experienceItem.addExp = jsonObject.optLong(ADD_EXP);
			// Keeps only the text before the first 'T', so a value shaped like yyyy-MM-ddTHH:mm:ss
			// becomes yyyy-MM-dd; a value without 'T', or an empty one, passes through whole.
			experienceItem.optime = jsonObject.optString(OPTIME).split("T")[0];
			experienceItem.comments = jsonObject.optString(COMMENTS);
			
			data.experienceItems.add(experienceItem);
		}
	}
}
