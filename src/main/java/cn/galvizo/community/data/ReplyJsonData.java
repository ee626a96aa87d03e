package cn.galvizo.community.data;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reply response. Unlike the CJsonObject-based parsers, status is kept as a string, to be compared
 * with OK_CODE or ERROR_CODE.
 */
public class ReplyJsonData extends CJsonData {
	
	/** 
	 * <p>Title: KEY_STATUS</p> 
	 * <p>Description: 状态值</p> 
	 */
	public static final String KEY_STATUS = "status";
	
	/** 
	 * <p>Title: KEY_UPDATE_TIME</p> 
	 * <p>Description: 更新时间</p> 
	 */
	public static final String KEY_UPDATE_TIME = "updatetime";
	
	/** <p>Title: KEY_MESSGE</p> 
	 * <p>提示信息</p> 
	 **/
	public static final String KEY_MESSGE = "message";
	
	/** 
	 * <p>Title: KEY_MESSAGE_BOX</p> 
	 * <p>Description: 消息框数据</p> 
	 */
	public static final String KEY_MESSAGE_BOX = "msgBox";
	
	/** 
	 * <p>Title: KEY_TIP</p> 
	 * <p>Description: 提示信息</p> 
	 */
	public static final String KEY_TIP = "tip";
	
	/** 
	 * <p>Title: KEY_DATA</p> 
	 * <p>Description: 
	 * topicId	帖子Id
	 * postId	回帖Id</p> 
	 */
	public static final String KEY_DATA = "data";
	public static final String KEY_DATA_TOPICID = "topicId";
	public static final String KEY_DATA_POSTID = "postId";
	
	/** 
	 * <p>Title: OK_CODE</p> 
	 * <p>Description: 成功的状态码</p> 
	 */
	public static final String OK_CODE = "0";
	
	/** 
	 * <p>Title: ERROR_CODE</p> 
	 * <p>Description: 失败的状态码</p> 
	 */
	public static final String ERROR_CODE = "-1";

	private static final long serialVersionUID = -4924791844749360780L;
	/** <p>Title: message</p> 
	* <p>Description: 提示信息</p>*/ 
	private String message;
	/** <p>Title: msgBox</p> 
	* <p>Description: 消息框数据</p> 
	*/ 
	private MessageBoxData msgBox = null;
	/** <p>Title: tip</p> 
	* <p>Description: 提示信息</p> 
	*/ 
	private MessageBoxData tip = null;
	
	/** <p>Title: mStatus</p> 
	* <p>Description: 状态码</p> 
	*/ 
	private String mStatus = null;
	
	/**
	 * Null when the response has no taskIds array.
	 */
	private ArrayList<Integer> taskIds;
	
	public ArrayList<Integer> getTaskIds() {
		return taskIds;
	}

	/** <p>Title: mUpdateTime</p> 
	* <p>Description: 更新时间</p> 
	*/ 
	private String mUpdateTime = null;
	/** <p>Title: topicId</p> 
	* <p>Description: 帖子Id</p> 
	*/ 
	private String topicId = null;
	
	/** <p>Title: postId</p> 
	* <p>Description: 回帖Id</p> 
	*/ 
	private String postId = null;
	/** <p>Title: point</p> 
	* <p>Description: 积分</p> 
	*/ 
	private String point = null;
	
	public ReplyJsonData(String dataSource) {
		super(dataSource);
		JSONObject mJsonObject;
		// All keys share one try and a JSONException is dropped silently. Fields read before the
		// failure keep their values, later ones stay null, and the constructor does not throw.
		try {
			mJsonObject = (JSONObject) new JSONTokener(dataSource).nextValue();
			
			if (mJsonObject.has(KEY_STATUS)) {
				 mStatus = mJsonObject.getString(KEY_STATUS);		 
			}
			if (mJsonObject.has(KEY_UPDATE_TIME)) {
				 mUpdateTime = mJsonObject.getString(KEY_UPDATE_TIME);			 
			}			
			if (mJsonObject.has(KEY_DATA)) {
				// topicId and postId stay null when data is absent or lacks them.
				JSONObject jsonData = mJsonObject.getJSONObject(KEY_DATA);
				if(jsonData.has(KEY_DATA_TOPICID)) {
					topicId = jsonData.getString(KEY_DATA_TOPICID);

				}
				if(jsonData.has(KEY_DATA_POSTID)) {
					postId = jsonData.getString(KEY_DATA_POSTID);
				}
			}
			if (mJsonObject.has("taskIds")) {
				// optJSONArray gives null when taskIds is not an array, which leaves taskIds null;
				// an empty array gives an empty list.
				JSONArray taskIdArray = mJsonObject.optJSONArray("taskIds");
				if (taskIdArray != null) {
					taskIds = new ArrayList<Integer>();
					for (int i = 0; i < taskIdArray.length(); i++) {
						// optInt stores 0 for an entry that is not a number, so one bad id does
						// not stop the loop.
						taskIds.add(taskIdArray.optInt(i));
					}
				}
			}
			if (mJsonObject.has(KEY_MESSAGE_BOX)) {
				JSONObject msgBoxJsonObject = mJsonObject.getJSONObject(KEY_MESSAGE_BOX);
				// The msgBox object is turned back into a string for MessageBoxData to parse.
				msgBox = new MessageBoxData(msgBoxJsonObject.toString());
				}
			if (mJsonObject.has(KEY_TIP)) {
				JSONObject tipJsonObject = mJsonObject.getJSONObject(KEY_TIP);
				JSONObject innerTip = tipJsonObject.optJSONObject(KEY_TIP);
				tip = new MessageBoxData((innerTip != null ? innerTip : tipJsonObject).toString());
			}
			if (mJsonObject.has(KEY_MESSGE)) {
				 message = mJsonObject.getString(KEY_MESSGE);
			}
			
		} catch (JSONException e) {

		} 
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the msgBox
	 */
	public MessageBoxData getMsgBox() {
		return msgBox;
	}

	/**
	 * @param messageBox the msgBox to set
	 */
	public void setMsgBox(MessageBoxData messageBox) {
		this.msgBox = messageBox;
	}

	/**
	 * @return the tip
	 */
	public MessageBoxData getTip() {
		return tip;
	}

	/**
	 * @param tip the tip to set
	 */
	public void setTip(MessageBoxData tip) {
		this.tip = tip;
	}

	/**
	 * @return the error_code
	 */
	public static String getErrorCode() {
		return ERROR_CODE;
	}

	/**
	 * @return the point
	 */
	public String getPoint() {
		// The constructor never sets point, so this stays null unless setPoint was called.
		return point;
	}

	/**
	 * @param point the point to set
	 */
	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * @return the postId
	 */
	public String getPostId() {
		return postId;
	}

	/**
	 * @param postId the postId to set
	 */
	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * @return the topicId
	 */
	public String getTopicId() {
		return topicId;
	}

	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	/**
	 * @param status the status to set
	 */
	public void setmStatus(String status) {
		this.mStatus = status;
	}

	/**
	 * @return the status
	 */
	public String getmStatus() {
		return mStatus;
	}

	/**
	 * @return the updateTime
	 */
	public String getmUpdateTime() {
		return mUpdateTime;
	}
}
