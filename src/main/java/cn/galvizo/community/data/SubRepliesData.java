/*
 * Parses a reply payload in its constructor: status and updateTime come from the top level, and
 * each element of data.replies becomes a RepliesData built from that element's string form. A
 * JSONException ends parsing silently, and fields read before it keep their values.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 功能描述：楼中楼回复数据
 */

public class SubRepliesData extends CJsonData {
	
	private String status = null;
	private String updateTime = null;
	
	private ArrayList<RepliesData> replies = null;
	
	public SubRepliesData(String body)
	{
		try {
			Object json = new JSONTokener(body).nextValue(); 

			JSONObject jsonObject = (JSONObject)json;
			
			// 状态
			if(jsonObject.has("status") == true)
				this.status = jsonObject.getString("status");
			
			// 刷新时间戳
			if(jsonObject.has("updateTime") == true)
				this.updateTime = jsonObject.getString("updateTime");
			
			if(jsonObject.has("data") == true) {
				jsonObject = jsonObject.getJSONObject("data");
				if(jsonObject.has("replies") == true) {
					JSONArray array = jsonObject.getJSONArray("replies");
					int nLen = array.length();
					
					// The list is created only when data.replies is present, so getReplies returns
					// null when it is missing and an empty list when the array is empty.
					this.replies = new ArrayList<RepliesData>();
						
					for(int i = 0; i < nLen; ++i) {
						RepliesData data = new RepliesData(array.get(i).toString());
						this.replies.add(data);
					}	
				}
			}	

		} catch(JSONException e) {
		}
	}
	
	public final ArrayList<RepliesData> getReplies()
	{
		return this.replies;
	}

}
