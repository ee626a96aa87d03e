/*
 * Reads an open/close state reply through the CJsonObject base. Once isValidate() passes,
 * initObject copies success, the integer data value returned by getOpenClose, and message from
 * mJsonObject.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

public class MncgEntrusData extends CJsonObject {
	private static final String SUCCESS = "success";
	private static final String DATA = "data";
	private static final String MESSAGE = "message";


	private int data;// 开启/关闭状态
	private boolean success;// 操作是否成功
	private String message;

	public boolean getSuccess() {
		return success;
	}

	public int getOpenClose() {
		return data;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public MncgEntrusData() {
		super();
	}

	public MncgEntrusData(String dataString) {
		super(dataString);
	}

	@Override
	public void clearData() {


	}

	/**
	 * Any exception is printed and swallowed, and values read before it stay set. For example, a
	 * non-integer data keeps success but leaves message null and data 0.
	 */
	@Override
	public void initObject(String jsonData) {
		super.initObject(jsonData);
		if (isValidate()) {
			try {

				if (mJsonObject.has(SUCCESS)) {
					success = mJsonObject.getBoolean(SUCCESS);
				}

				if (mJsonObject.has(DATA)) {
					data = mJsonObject.getInt(DATA);
				}
				
				if (mJsonObject.has(MESSAGE)) {
					message = mJsonObject.getString(MESSAGE);
				}

			} catch (Exception e) {
				System.out.println("模拟炒股开启/关闭持仓: " + e.getMessage());
			}
		}
	}
}
