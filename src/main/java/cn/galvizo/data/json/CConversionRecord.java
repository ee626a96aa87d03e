package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币兑换记录: a paged reply {"status":0,"message":"","data":{"hasNextPage":true,
 * "results":[{"itemName","unit","usePoints","useNotes","createTime"}]}}. status comes from
 * CJsonObject (0 is success).
 */
public class CConversionRecord extends CJsonObject {

	public static final String DATA = "data";
	public static final String RESULTS = "results";
	public static final String HAS_NEXT_PAGE = "hasNextPage";

	public static final String ITEM_NAME = "itemName";
	public static final String UNIT = "unit";
	public static final String USE_POINTS = "usePoints";
	public static final String USE_NOTES = "useNotes";
	public static final String CREATE_TIME = "createTime";

	/** One page of records. */
	public static class ConversionRecordData {
		private boolean hasNextPage;
		/** Never null; empty when the reply has no records. */
		private ArrayList<ConversionItem> conversionList = new ArrayList<ConversionItem>();

		public boolean isHasNextPage() {
			return hasNextPage;
		}

		public ArrayList<ConversionItem> getConversionList() {
			return conversionList;
		}
	}

	/** One record: what was bought or received, the gold spent (negative) or got, and notes. */
	public static class ConversionItem {
		private String itemName;
		private String unit;
		private String usePoints;
		private String useNotes;
		private String createTime;

		public String getItemName() {
			return itemName;
		}

		public String getUnit() {
			return unit;
		}

		public String getUsePoints() {
			return usePoints;
		}

		public String getUseNotes() {
			return useNotes;
		}

		public String getCreateTime() {
			return createTime;
		}
	}

	/** Created up front, so getData() never returns null. */
	private ConversionRecordData data = new ConversionRecordData();

	/**
	 * Absent keys keep their defaults; a value of the wrong type stops parsing and keeps the
	 * records read before it.
	 */
	public CConversionRecord(String jsonString) {
		super(jsonString);
		if (!isValidate()) {
			return;
		}
		try {
			JSONObject jsonData = mJsonObject.optJSONObject(DATA);
			if (jsonData == null) {
				return;
			}
			data.hasNextPage = jsonData.optBoolean(HAS_NEXT_PAGE);
			JSONArray results = jsonData.optJSONArray(RESULTS);
			if (results != null) {
				for (int i = 0; i < results.length(); i++) {
					JSONObject obj = results.getJSONObject(i);
					ConversionItem item = new ConversionItem();
					item.itemName = obj.optString(ITEM_NAME, null);
					item.unit = obj.optString(UNIT, null);
					item.usePoints = obj.optString(USE_POINTS, null);
					item.useNotes = obj.optString(USE_NOTES, null);
					item.createTime = obj.optString(CREATE_TIME, null);
					data.conversionList.add(item);
				}
			}
		} catch (JSONException e) {
		}
	}

	public ConversionRecordData getData() {
		return data;
	}

	@Override
	public void clearData() {
	}
}
