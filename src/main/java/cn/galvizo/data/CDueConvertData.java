/*
 * Wraps a response string through CJsonObject and reads success, statusCode, miniProfiler and a
 * nested CDueParentData from data.
 */
package cn.galvizo.data;

public class CDueConvertData extends CJsonObject {

	public final String SUCCESS = "success";
	public final String STATUS_CODE = "statusCode";
	public final String DATA = "data";
	public final String L1_END_DATE = "l1EndDate";
	public final String L2_END_DATE = "l2EndDate";
	public final String EXPERIENCES = "experiences";
	public final String MINI_PROFILER = "miniProfiler";

	private boolean success;
	private int statusCode;
	private CDueParentData data;
	private String miniProfiler;

	public CDueConvertData(String json) {
		super(json);
		// Nothing is read unless the response validates and has a data key; otherwise success is
		// false, statusCode is 0 and the rest are null. If data is present but not an object, data
		// stays null while the other fields are still read.
		if (isValidate() && mJsonObject.has(DATA)) {
			success = mJsonObject.optBoolean(SUCCESS);
			statusCode = mJsonObject.optInt(STATUS_CODE);
			if (mJsonObject.optJSONObject(DATA) != null) {
				data = new CDueParentData(mJsonObject.optJSONObject(DATA));
			}
			miniProfiler = mJsonObject.optString(MINI_PROFILER);
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public CDueParentData getData() {
		return data;
	}

	public String getMiniProfiler() {
		return miniProfiler;
	}

	@Override
	public void clearData() {

	}
}
