/*
 * Parses one topic from JSON into flat fields; the author and the tip are parsed into their own
 * objects from the string form of their sub-objects. Every field first gets a default: null for
 * strings, -1 for topicType and barType, false for flags and 140 for wordsLimit, so missing keys
 * keep those values. Keys are read in a fixed order and a JSONException silently stops the rest,
 * so a bad value in one key leaves every later key at its default. The getters return the stored
 * values directly.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 文件名：TopicData.java  
 *  
 * 功能描述： 话题数据
 */

public class TopicData extends CJsonData {
	
	// output
	private String 				topicId;
	private String 				title;
	private int					topicType;
	private String 				content;
	private String 				url;
	private String 				createTime;
	private AuthorData 			author;
	private String 				replyCount;
	private String 				praiseCount;
	private boolean 			praised;
	private String 				sourceIcon;
	private String[] 			tags;
	private String				barId;
	private String 				barName;
	private int 				barType;
	private boolean				allowReply;
	private int					wordsLimit;
	private boolean				newReply;
	private MessageBoxData			tip;
	
	public TopicData(String body)
	{
		this.topicId = null;
		this.title = null;
		this.topicType = -1;
		this.content = null;
		this.url = null;
		this.createTime = null;
		this.author = null;
		this.replyCount = null;
		this.praiseCount = null;
		this.praised = false;
		this.sourceIcon = null;
		this.tags = null;
		this.barId = null;
		this.barName = null;
		this.barType = -1;
		this.allowReply = false;
		// 140 is the limit reported when wordsLimit is absent, matching the fallback in
		// TopicBarJsonData.getWordsLimit when no bar is present.
		this.wordsLimit = 140;
		this.newReply = false;
		this.tip = null;

		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			
			// 话题ID
			if(jsonObject.has("topicId") == true)
				this.topicId = jsonObject.getString("topicId");
			
			// 主题
			if(jsonObject.has("title") == true)
				this.title = jsonObject.getString("title");
			
			// 类型
			if(jsonObject.has("topicType") == true)
				this.topicType = jsonObject.getInt("topicType");
			
			// 内容
			if(jsonObject.has("content") == true)
				this.content = jsonObject.getString("content");
			
			// 创建时间
			if(jsonObject.has("createTime") == true)
				this.createTime = jsonObject.getString("createTime");
				
			// 作者信息
			if(jsonObject.has("author") == true)
				this.author = new AuthorData(jsonObject.getJSONObject("author").toString());
								
			// 回复数量
			if(jsonObject.has("replyCount") == true)
				this.replyCount = jsonObject.getString("replyCount");
			
			// 赞数量
			if(jsonObject.has("praiseCount") == true)
				this.praiseCount = jsonObject.getString("praiseCount");
			
			// 是否赞
			if(jsonObject.has("praised") == true)
				this.praised = jsonObject.getBoolean("praised");
			
			// 图标
			if(jsonObject.has("sourceIcon") == true)
				this.sourceIcon = jsonObject.getString("sourceIcon");
			
			// 标签
			if(jsonObject.has("tags") == true) {
				// An empty tags array leaves tags null rather than a zero-length array, so getTags
				// returns null both when the key is missing and when it is empty. Each element is
				// stored through toString, so a number 5 becomes "5".
				JSONArray array = jsonObject.getJSONArray("tags");
				int nLength = array.length();
				if(nLength != 0) {
					this.tags = new String[nLength];
					for(int i = 0; i < nLength; ++i) {
						this.tags[i] = array.get(i).toString();
					}
				}
			}
			
			// 话题圈相关
			if(jsonObject.has("barId") == true)
				this.barId = jsonObject.getString("barId");
			
			if(jsonObject.has("barName") == true)
				this.barName = jsonObject.getString("barName");
			
			// barType is read as an int, so a value that cannot be converted throws and skips
			// allowReply, wordsLimit, newReply, tip and url.
			if(jsonObject.has("barType") == true)
				this.barType = jsonObject.getInt("barType");
			
			if(jsonObject.has("allowReply") == true)
				this.allowReply = jsonObject.getBoolean("allowReply");
			
			if(jsonObject.has("wordsLimit") == true)
				this.wordsLimit = jsonObject.getInt("wordsLimit");

			if(jsonObject.has("newReply") == true)
				this.newReply = jsonObject.getBoolean("newReply");
			
			if(jsonObject.has("tip") == true) {
				this.tip = new MessageBoxData(jsonObject.getJSONObject("tip").toString());
			}
			
			// url is read last, so any failure earlier in the object leaves it null.
			if(jsonObject.has("url") == true) {
				this.url = jsonObject.getString("url");
			}
			
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Null unless the JSON had a tip object.
	 */
	public final MessageBoxData getTip()
	{
		return this.tip;
	}
	
	public final boolean isNewReply()
	{
		return this.newReply;
	}
	
	public final String getUrl()
	{
		return this.url;
	}
	
	public final String getTopicId()
	{
		return this.topicId;
	}
	
	public final String getTitle()
	{
		return this.title;
	}
	
	public final String getContent()
	{
		return this.content;
	}
	
	public final String getCreateTime()
	{
		return this.createTime;
	}
	
	/**
	 * Null when the author key was absent.
	 */
	public final AuthorData getAuthor()
	{
		return this.author;
	}
	
	public final String getReplyCount()
	{
		return this.replyCount;
	}
	
	public final String getPraiseCount()
	{
		return this.praiseCount;
	}
	
	public final boolean isPraised()
	{
		return this.praised;
	}
	
	public final String getSourceIcon()
	{
		return this.sourceIcon;
	}
	
	/**
	 * Returns the array itself, so changes the caller makes show up in this object.
	 */
	public final String[] getTags()
	{
		return this.tags;
	}
	
	public final String getBarId()
	{
		return this.barId;
	}
	
	public final String getBarName()
	{
		return this.barName;
	}
	
	public final boolean isAllowReply()
	{
		return this.allowReply;
	}
	
	public final int getWordsLimit()
	{
		return this.wordsLimit;
	}
	

	
}
