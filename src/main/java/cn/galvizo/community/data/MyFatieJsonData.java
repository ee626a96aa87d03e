/*
 * Parses the JSON list of the user's own posts. The constructor reads paging ids, status, update
 * time, message and isme from the top level, then, when status is 0, the section bar and each
 * topic entry from data. Each entry wraps a FatieTopic and the FatieItemBar it belongs to, each
 * built from its own sub-object. Parcelling writes only the raw JSON text.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的发帖 
 * @ClassName: MyFatieJsonData
 */
public class MyFatieJsonData extends CJsonData
{
	public ArrayList<FatieTopicItem> topics = new ArrayList<FatieTopicItem>();
	
	/* 定义 */
	public final String	lastIdKey = "lastid";
	/**
	 * These key names drive the constructor; the entries sit under data.topics, not under a list
	 * key as in the expert page.
	 */
	public final String	topIdKey = "topid";
	public final String	hasNextPageKey = "hasNextPage";
	public final String	statusKey = "status";
	public final String	dataKey = "data";
	public final String	updateTimeKey = "updatetime";
	public final String	messageKey = "message";
	public final String	topicsKey = "topics";
	public final String	barKey = "bar";
	/**
	 * isme is looked up at the top level here, not inside data.
	 */
	public final String	isMeKey = "isme";
	
	public String				lastId = "";
	public String				topId = "";
	public boolean				hasNextPage = false;
	public int					status = -1;
	public String				updateTime = "";
	public String				message = "";
	/**
	 * Stays empty for blank input, since it is assigned only after the empty check; writeToParcel
	 * then writes an empty string.
	 */
	public String				json = "";
	public FatieBar	bar = null;
	public boolean		 isMe = false;

	public MyFatieJsonData(String json)	
	{
		super((byte) 0);
		if (TextUtils.isEmpty(json))
			return;
		
		this.json = json;
		try 
		{
			JSONObject JObj = new JSONObject(json);
			if (JObj.has(lastIdKey))
				lastId = JObj.getString(lastIdKey);
			if (JObj.has(topIdKey))
				topId = JObj.getString(topIdKey);
			if (JObj.has(hasNextPageKey))
				hasNextPage = JObj.getBoolean(hasNextPageKey);
			if (JObj.has(statusKey))
				status = JObj.getInt(statusKey);
			if (JObj.has(updateTimeKey))
				updateTime = JObj.getString(updateTimeKey);
			if (JObj.has(messageKey))
				message = JObj.getString(messageKey);
			if (JObj.has(isMeKey))
				isMe = JObj.getBoolean(isMeKey);
			// A non-zero status skips bar and topics, so an error reply leaves bar null and topics
			// empty.
			if (status == 0 && JObj.has(dataKey)) 
			{					
				JSONObject tmpObj = JObj.getJSONObject(dataKey);
				// The bar is built only when the data object has a bar key; topics are read
				// independently of it.
				if (tmpObj != null && tmpObj.has(barKey))
					bar = new FatieBar(tmpObj.getJSONObject(barKey));
				if (tmpObj != null && tmpObj.has(topicsKey)) 
				{
					JSONArray subData = tmpObj.getJSONArray(topicsKey);
					if (subData != null && subData.length() > 0)
					{
						// The list is cleared only for a non-empty array, so an empty topics array
						// leaves it untouched.
						topics.clear();
						int subCount = subData.length();
						for (int j = 0; j < subCount; j++) 
						{
							JSONObject tmpObj2 = subData.getJSONObject(j);
							if (tmpObj2 != null) 
							{
								FatieTopicItem item = new FatieTopicItem(tmpObj2);
								topics.add(item);
							}
						}
					}
				}
			}
		} 
		catch (Exception e)
		{
		}
	}
	

	public final FatieBar getBar()
	{
		return bar;
	}
	
	public final String getMessage()
	{
		return message;
	}

	public final ArrayList<FatieTopicItem> getTopics()
	{
		return topics;
	}	


	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Bar, topics and the paging values are not parcelled separately; only the raw text
		// carries them.
		dest.writeString(json);
	}
	
	
	/**
	 * 
	 * @ClassName: FatieBar
	 *
	 */
	public final class FatieBar
	{
		/* 定义 */
		public int					topicType = -1;
		public String				barId = "";
		public String				barName = "";
		public int					barType = -1;
		public boolean				allowPost = false;
		public int					wordsLimit = -1;
		
		/**
		 * Holds the page's own section settings, such as whether posting is allowed and the word
		 * limit, with -1 for any missing int.
		 */
		public FatieBar(JSONObject JObj)
		{
			if (JObj != null)
			{
				try 
				{
					if (JObj.has("barId"))
						barId = JObj.getString("barId");
					if (JObj.has("barName"))
						barName = JObj.getString("barName");
					if (JObj.has("barType"))
						barType = JObj.getInt("barType");
					if (JObj.has("allowPost"))
						allowPost = JObj.getBoolean("allowPost");
					if (JObj.has("wordsLimit"))
						wordsLimit = JObj.getInt("wordsLimit");
					if (JObj.has("topicType"))
						topicType = JObj.getInt("topicType");
				} 
				catch (Exception e) 
				{
				}
			}
		}
	}
	
	
	/**
	 * 
	 * @ClassName: FatieTopicItem
	 *
	 */
	public final class FatieTopicItem
	{
		public FatieTopic	topic = null;		
		public FatieItemBar	bar= null;
		
		/**
		 * An entry can end up with topic or bar null when its sub-object is missing or fails to
		 * parse.
		 */
		public FatieTopicItem(JSONObject JObj)
		{
			if (JObj != null)
			{
				try 
				{
					if (JObj.has("topic"))
					{
						JSONObject obj = JObj.getJSONObject("topic");
						if (obj != null)
							topic = new FatieTopic(obj);
					}
					if (JObj.has("bar")) 
					{
						JSONObject obj = JObj.getJSONObject("bar");
						if (obj != null)
							bar = new FatieItemBar(obj);
					}
				} 
				catch (Exception e)
				{
				}
			}
		}
			
		public final class FatieItemBar
		{
			public String				barId = "";
			public String				barName = "";
			public int					barType = -1;
			public String				barIcon = "";

			public FatieItemBar(JSONObject JObj) 
			{
				if (JObj != null) 
				{
					try 
					{
						if (JObj.has("barId"))
							barId = JObj.getString("barId");
						if (JObj.has("barName"))
							barName = JObj.getString("barName");
						if (JObj.has("barType"))
							barType = JObj.getInt("barType");					
						if (JObj.has("barIcon"))
							barIcon = JObj.getString("barIcon");
					} 
					catch (Exception e) 
					{
					}
				}
			}		
		}
		
		/**
		* 
		* @ClassName: FatieTopic
		*
		*/ 
		public final class FatieTopic
		{
			/* 定义 */
			public String				topicId = "";
			public int					topicType = -1;
			public String				title = "";
			public String				content = "";
			public String				createTime = "";
			public String				replyCount = "";
			public String				praiseCount = "";
			public boolean				newReply = false;
			public String[]				tags = null;
			public boolean				praised = false;
			public boolean				allowFollow = false;
			public AuthorInfo 			author = null;
			
			
			/**
			 * Counts are kept as text here, and newReply marks an unread reply as in the expert
			 * topic list.
			 */
			public FatieTopic(JSONObject JObj)
			{
				if (JObj != null) 
				{
					try 
					{
						if (JObj.has("topicId"))
							topicId = JObj.getString("topicId");
						if (JObj.has("topicType"))
							topicType = JObj.getInt("topicType");
						if (JObj.has("title"))
							title = JObj.getString("title");
						if (JObj.has("content"))
							content = JObj.getString("content");
						if (JObj.has("createTime"))
							createTime = JObj.getString("createTime");
						if (JObj.has("replyCount"))
							replyCount = JObj.getString("replyCount");
						if (JObj.has("praiseCount"))
							praiseCount = JObj.getString("praiseCount");
						if (JObj.has("newReply"))
							newReply = JObj.getBoolean("newReply");
						if (JObj.has("author"))
						{
							JSONObject Tobj = JObj.getJSONObject("author");
							// The author object is passed straight to AuthorInfo whenever the key
							// exists.
							author = new AuthorInfo(Tobj);
						}
						// tags stays null for a missing or empty array; otherwise each element
						// becomes its toString text.
						if (JObj.has("tags"))
						{
							JSONArray arr = JObj.getJSONArray("tags");
							if (arr != null)
							{
								int len = arr.length();
								if (len > 0)
								{
									tags = new String[len];
									for (int i = 0; i < tags.length; i++)
										tags[i] = arr.get(i).toString();
								}
							}
						}
						// praised and allowFollow are read after tags, so a bad tags array stops
						// parsing before them and leaves both false.
						if (JObj.has("praised"))
							praised = JObj.getBoolean("praised");						
						if (JObj.has("allowFollow"))
							allowFollow = JObj.getBoolean("allowFollow");						
					}
					catch (Exception e)
					{
					}
				}
			}
		}
	}
}
