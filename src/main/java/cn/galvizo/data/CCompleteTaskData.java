/*
 * Parses a task-completion response string through CJsonObject, then splits its data object into
 * three inner value holders (User, Task and Info) plus a refresh flag. Parsing happens only in the
 * constructor, and the getters return what was read. When the response fails isValidate or has no
 * data object, the holders stay null and refresh stays 0.
 */
package cn.galvizo.data;

import org.json.JSONObject;

public class CCompleteTaskData extends CJsonObject {
	/**
	 * These key names are instance fields. Their initialisers run right after super(jsonString)
	 * returns, so they are set before the constructor body reads them.
	 */
	public final String DATA = "data";

	public final String USER = "user";
	public final String FLAG = "flag";
	public final String EXP = "exp";
	public final String POINT = "point";
	public final String LEVEL = "level";
	public final String NEXT_LV_EXP = "nextlvexp";
	public final String BITMAP_NEWAPP = "bitmapnewapp";
	public final String TASK = "task";
	public final String TASKID = "taskid";
	public final String ADD_DAYS_RIGHT = "adddaysright";
	public final String TIP_MESSAGE = "tipmessage";
	public final String REFRESH = "refresh";
	public final String INFO = "info";
	public final String USERLEVEL_OLD = "userlevel_old";
	public final String POPUP = "popup";
	public final String POPUP_MESSAGE = "popupMessage";

	private User user;
	private Task task;
	private int refresh;
	private Info info;

	public CCompleteTaskData(String jsonString) {
		super(jsonString);
		// Once data exists, each parse helper returns a non-null holder even when its own
		// sub-object is missing.
		if (isValidate()) {
			JSONObject jsonObject = mJsonObject.optJSONObject(DATA);
			if (jsonObject != null) {
				user = parseUser(jsonObject.optJSONObject(USER));
				task = parseTask(jsonObject.optJSONObject(TASK));
				refresh = jsonObject.optInt(REFRESH);
				info = parseInfo(jsonObject.optJSONObject(INFO));
			}
		}
	}

	public User getUser() {
		return user;
	}

	public Task getTask() {
		return task;
	}

	public int getRefresh() {
		return refresh;
	}

	public Info getInfo() {
		return info;
	}

	/**
	 * Only the value 1 counts; a missing refresh key reads as 0 and gives false.
	 */
	public boolean isRefreshTaskList() {
		return refresh == 1;
	}

	/**
	 * A null sub-object yields a holder whose int fields are 0 and whose string fields are null. A
	 * present sub-object with missing keys gives 0 from optInt and "" from optString.
	 */
	private User parseUser(JSONObject data) {
		User _user = new User();
		if (data != null) {
			_user.flag = data.optInt(FLAG);
			_user.exp = data.optInt(EXP);
			_user.point = data.optInt(POINT);
			_user.level = data.optInt(LEVEL);
			_user.nextlvexp = data.optInt(NEXT_LV_EXP);
			_user.bitmapnewapp = data.optInt(BITMAP_NEWAPP);
		}
		return _user;
	}

	private Task parseTask(JSONObject data) {
		Task _task = new Task();
		if (data != null) {
			_task.taskid = data.optInt(TASKID);
			_task.adddaysright = data.optInt(ADD_DAYS_RIGHT);
			_task.tipmessage = data.optString(TIP_MESSAGE);
		}
		return _task;
	}

	private Info parseInfo(JSONObject data) {
		Info _info = new Info();
		if (data != null) {
			_info.userlevel_old = data.optInt(USERLEVEL_OLD);
			_info.popup = data.optInt(POPUP);
			_info.popupMessage = data.optString(POPUP_MESSAGE);
		}
		return _info;
	}

	@Override
	public void clearData() {
	}

	public class User {
		public int flag;
		public int exp;
		public int point;
		public int level;
		public int nextlvexp;
		public int bitmapnewapp;
	}

	public class Task {
		public int taskid;
		public int adddaysright;
		public String tipmessage;
	}

	public class Info {
		public int userlevel_old;
		public int popup;
		public String popupMessage;
	}

}
