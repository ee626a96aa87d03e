/*
 * Parses a reply with top-level success and message fields and a data object. That object's
 * endDate and totalPoints are copied into a nested MncgChiCangOpenResult. Both constructors create
 * the result object, so getData never returns null, even when parsing fails.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;

public class MncgChiCangOpenData extends CJsonData {
	private static final String SUCCESS = "success";
	private static final String DATA = "data";
	private static final String MESSAGE = "message";
	private static final String END_DATE = "endDate";
	private static final String TOTAL_POINTS = "totalPoints";

	private boolean success;// 操作是否成功
	private MncgChiCangOpenResult data; // 数据
	private String message;// 错误信息

	public MncgChiCangOpenData() {
		this.data = new MncgChiCangOpenResult();
	}

	public MncgChiCangOpenData(String dataString) {
		super(dataString);
		this.data = new MncgChiCangOpenResult();
		// Any exception, including one from a malformed string, is caught and only printed to
		// standard output. Fields read before the failure keep their values.
		try {
			JSONObject jsonobj = new JSONObject(dataString);
			if (jsonobj.has(SUCCESS)) {
				success = jsonobj.getBoolean(SUCCESS);
			}
			if (jsonobj.has(DATA)) {
				JSONObject  dataobj = jsonobj.getJSONObject(DATA);
				parseData(dataobj);
			}
			if (jsonobj.has(MESSAGE)) {
				message = jsonobj.getString(MESSAGE);
			}

		} catch (Exception e) {
			System.out.println("模拟炒股购买持仓权限解析出错！"
					+ e.getMessage());
		}
	}

	public MncgChiCangOpenResult getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * endDate is read before totalPoints, so a non-numeric totalPoints still leaves endDate set on
	 * data; the exception then reaches the constructor's catch.
	 */
	private void parseData(JSONObject dataobj) throws JSONException {
		if (dataobj.has(END_DATE)) {
			data.setEndDate(dataobj.getString(END_DATE));
		}
		if (dataobj.has(TOTAL_POINTS)) {
			data.setTotalPoints(dataobj.getInt(TOTAL_POINTS));
		}
	}

	public static class MncgChiCangOpenResult {
		private String endDate;
		private int totalPoints;

		public String getEndDate() {
			return endDate;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public int getTotalPoints() {
			return totalPoints;
		}

		public void setTotalPoints(int totalPoints) {
			this.totalPoints = totalPoints;
		}
	}
}
