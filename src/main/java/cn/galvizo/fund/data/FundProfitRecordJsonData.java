/*
 * Parses a JSON response that holds a profit summary and a list of dated yields into one
 * ProfitRecord. The constructor does all the work once. It reads status, fills the record from the
 * data object only when status is 0, and then reads updateTime and message. parseNotes appends one
 * ProfitDetail per notes entry. Callers read the result through getProfitRecord and the public
 * fields, and page with hasNextPage and getLastId.
 */
package cn.galvizo.fund.data;

import cn.galvizo.data.CJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundProfitRecordJsonData extends CJsonObject {
	/**
	 * Stays -1 when the response has no status key or isValidate() fails, so callers can tell that
	 * case apart from a success status of 0.
	 */
	public int status = -1;
	public String message = "";
	public String updateTime = "";
	
	private ProfitRecord profitRecord = new ProfitRecord();

	public static final String STATUS = "status";
	public static final String MESSAGE = "message";
	public static final String UPDATETIME = "updateTime";
	public static final String DATA = "data";

	public static final String MONTH_TOTAL_YIELD = "monthTotalYield";
	public static final String WEEK_TOTAL_YIELD = "weekTotalYield";
	public static final String TOTAL_PROFIT_YIELD = "totalProfitYield";
	public static final String HAS_NEXT_PAGE = "hasNextPage";
	public static final String LAST_ID = "lastid";
	
	public static final String NOTES = "notes";

	public static final String DATE = "date";

	public static final String YIELD = "yield";
	
	public FundProfitRecordJsonData(String jsonString) {
		super(jsonString);

		if (isValidate()) {
			try {
				if (mJsonObject.has(STATUS))
					status = mJsonObject.getInt(STATUS);
				// A JSONException raised while reading data jumps straight to the catch, which
				// leaves updateTime and message at their empty defaults.
				if (status == 0 && mJsonObject.has(DATA)) {
					JSONObject productDetailObj = mJsonObject
							.getJSONObject(DATA);
					if (productDetailObj.has(MONTH_TOTAL_YIELD)) {
						profitRecord.setMonthTotal(productDetailObj.getDouble(MONTH_TOTAL_YIELD));
					}
					if (productDetailObj.has(TOTAL_PROFIT_YIELD)) {
						profitRecord.setTotalProfitYield(productDetailObj.getDouble(TOTAL_PROFIT_YIELD));
					}
					if (productDetailObj.has(NOTES))
					{
						parseNotes(productDetailObj);
					}
				}
				
				if (mJsonObject.has(UPDATETIME)) {
					updateTime = mJsonObject.getString(UPDATETIME);
				}
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}

			} catch (JSONException e) {
				System.out.println("FundProfitRecordJsonData:"
						+ e.toString());
			}

		}
	}

	/**
	 * The constructor does not set this value; each call looks it up through the base class helper
	 * under the hasNextPage key.
	 */
	public boolean hasNextPage(){
		return getBooleanValue(HAS_NEXT_PAGE);
	}

	public int getLastId(){
		return getIntValue(LAST_ID);
	}

	@Override
	public void clearData() {

	}
	
	private void parseNotes(JSONObject productDetailObj) throws JSONException
	{
		JSONArray notesArr = productDetailObj.getJSONArray(NOTES);
		if (notesArr != null) {
			// Entries are appended in array order, so details keep the response's order. An empty
			// array leaves the list empty. An entry that is not an object throws, and the details
			// added before it are kept.
			for (int i = 0; i < notesArr.length(); i++) {
				ProfitDetail pd = new ProfitDetail();
				JSONObject notesObj = notesArr.getJSONObject(i);
				if (notesObj.has(DATE)) {
					pd.setProfitDate(notesObj.getString(DATE));
				}
				if (notesObj.has(YIELD)) {
					pd.setProfiteValue(notesObj.getDouble(YIELD));
				}
				profitRecord.getProfitDetails().add(pd);
			}
		}
	}

	public ProfitRecord getProfitRecord() {
		return profitRecord;
	}
}
