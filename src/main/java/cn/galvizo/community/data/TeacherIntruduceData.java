/*
 * Parses a payload whose top level holds status and updatetime and whose data object holds name,
 * userId, avatar, introduce, viewCount and topicCount. The profile values are stored on a second
 * instance, detail, not on the outer object. getName and the other profile getters therefore
 * return them only when called on getDetail(); on the outer object they stay null or 0. Status and
 * update time stay on the outer object.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 功能描述：当前讨论圈简介
 */

public class TeacherIntruduceData extends CJsonData {
	
	// output	
	private String				status;
	private String				note;
	private String				updateTime;
	
	private String				name;
	private String				userId;
	private String				avatar;
	private String				introduce;
	private int					viewCount;
	private int					topicCount;
	
	private TeacherIntruduceData detail;
	
	public TeacherIntruduceData(String body)
	{
		this.status = null;
		this.note = null;
		this.updateTime = null;
		this.name = null;
		this.userId = null;
		this.avatar = null;
		this.introduce = null;
		this.viewCount = 0;
		this.topicCount = 0;
		this.detail = null;
		
		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			
			if(jsonObject.has("data") == true) {
				
				JSONObject dataObject = jsonObject.getJSONObject("data");
				// Building detail from the data object runs this same constructor on it, which
				// reads that object's own status, updatetime and any nested data key. The profile
				// fields are then assigned onto detail directly below.
				this.detail = new TeacherIntruduceData(dataObject.toString());
						
				// 名称
				if(dataObject.has("name") == true)
					this.detail.name = dataObject.getString("name");
				
				// 用户ID
				if(dataObject.has("userId") == true)
					this.detail.userId = dataObject.getString("userId");
				
				// 头像
				if(dataObject.has("avatar") == true)
					this.detail.avatar = dataObject.getString("avatar");
				
				if(dataObject.has("introduce") == true)
					this.detail.introduce = dataObject.getString("introduce");
				
				// 浏览量
				if(dataObject.has("viewCount") == true)
					this.detail.viewCount = dataObject.getInt("viewCount");
				
				// 话题总数
				if(dataObject.has("topicCount") == true)
					this.detail.topicCount = dataObject.getInt("topicCount");
			}	
			
			// Status and update time are read after data, so a JSONException while reading data
			// skips them and they stay null.
			if(jsonObject.has("status") == true)
				this.status = jsonObject.getString("status");
			
			if(jsonObject.has("updatetime") == true)
				this.updateTime = jsonObject.getString("updatetime");
			
		} catch (JSONException e) {
		}
	}
	
	public final String getStatus()
	{
		return this.status;
	}	
	
	public final String getName()
	{
		return this.name;
	}
	
	public final String getAvatar()
	{
		return this.avatar;
	}
	
	public final String getIntroduce()
	{
		return this.introduce;
	}
	
	public final int getViewCount()
	{
		return this.viewCount;
	}
	
	public final int getTopicCount()
	{
		return this.topicCount;
	}
	
	public final TeacherIntruduceData getDetail()
	{
		return this.detail;
	}
}
