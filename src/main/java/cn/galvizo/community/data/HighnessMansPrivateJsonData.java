/*
 * Parses the JSON reply for an expert's personal page into public fields and nested objects, all
 * inside the constructor. The top-level status, paging ids, update time and message are read
 * first. The bar, the pinned topics, the topic list and the isme flag are read only when status is
 * 0, while msgBox and tip are read for any status. Each nested class pulls its own keys from its
 * JSON object and keeps a default (empty string, -1, false or null) for any missing key.
 * Parcelling writes only the raw JSON text after the base class's data.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区--个人-高手主页
 * @ClassName: HighnessMansPrivateJsonData
 */
public class HighnessMansPrivateJsonData extends CJsonData
{
	/**
	 * Stays null unless status is 0 and data holds a bar object.
	 */
	public HighnessBar			bar = null;
	/**
	 * Starts as an empty list and is filled in JSON order from data.topList.
	 */
	public ArrayList<HighnessTopTopic> topList = new ArrayList<HighnessTopTopic>();
	/**
	 * Created in the constructor before the empty-input check, so getList returns an empty list
	 * rather than null even for blank JSON.
	 */
	public ArrayList<HighnessTopic>	list;

	/* 定义 */
	public String				json = "";
	public String				lastId = "";
	public String				topId = "";
	public boolean				hasNextPage = false;
	/**
	 * -1 means no status key was read; only 0 lets the data block be parsed.
	 */
	public int					status = -1;
	public String				updateTime = "";
	public String				message = "";
	public boolean				isMe = false;
	public MsgBox				msgBox = null;
	public Tip					tip = null;

	public HighnessMansPrivateJsonData(String json)
	{
		super((byte) 0);
		list = new ArrayList<HighnessMansPrivateJsonData.HighnessTopic>();
		// The raw text is kept even when empty, because writeToParcel sends this string and none
		// of the parsed fields.
		this.json = json;
		if (TextUtils.isEmpty(json))
			return;

		// Any parse or type error ends parsing silently at that point: fields read before it keep
		// their values and later ones keep their defaults.
		try
		{
			JSONObject objDecode = new JSONObject(json);
			if (objDecode.has("status"))
				status = objDecode.getInt("status");

			if (objDecode.has("lastid"))
				lastId = objDecode.getString("lastid");

			if (objDecode.has("topid"))
				topId = objDecode.getString("topid");

			if (objDecode.has("hasNextPage"))
				hasNextPage = objDecode.getBoolean("hasNextPage");

			if (objDecode.has("updatetime"))
				updateTime = objDecode.getString("updatetime");

			if (objDecode.has("message"))
				message = objDecode.getString("message");

			// A non-zero status skips the whole data block; for example {"status":1,"message":"x"}
			// leaves bar null and both lists empty but still sets message.
			if (status == 0 && objDecode.has("data"))
			{
				
				JSONObject data = objDecode.getJSONObject("data");
				if (data != null)
				{
					if (data.has("bar"))
					{
						JSONObject obj = data.getJSONObject("bar");
						if (obj != null)
							bar = new HighnessBar(obj);
					}
					
					if (data.has("topList"))
					{
						JSONArray subData = data.getJSONArray("topList");
						if (subData != null && subData.length() > 0)
						{
							int subCount = subData.length();
							// The list is cleared only when the incoming array is non-empty, so an
							// empty topList array leaves the list as it was.
							topList.clear();
							for (int j = 0; j < subCount; j++)
							{
								JSONObject tmpObj2 = subData.getJSONObject(j);
								if (tmpObj2 != null)
								{
									HighnessTopTopic item = new HighnessTopTopic(tmpObj2);
									topList.add(item);
								}
							}
						}
					}
					
					if (data.has("list"))
					{
						JSONArray subData = data.getJSONArray("list");
						if (subData != null && subData.length() > 0)
						{
							list.clear();
							int subCount = subData.length();
							for (int j = 0; j < subCount; j++)
							{
								JSONObject tmpObj2 = subData.getJSONObject(j);
								if (tmpObj2 != null)
								{
									HighnessTopic item = new HighnessTopic(tmpObj2);
									list.add(item);
								}
							}
						}
						
					}
				}
				
				// isme is read from the data object, not from the top level.
				if (data.has("isme"))
					isMe = data.getBoolean("isme");
			}
			
			
			// msgBox and tip are read whatever the status, so an error reply can still carry them.
			if (objDecode.has("msgBox"))
			{
				JSONObject object = objDecode.getJSONObject("msgBox");
				msgBox = new MsgBox(object);
			}
			
			if (objDecode.has("tip"))
			{
				JSONObject object = objDecode.getJSONObject("tip");
				tip = new Tip(object);
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The parsed fields are not written one by one, so rebuilding them from the parcel takes
		// parsing this string again.
		super.writeToParcel(dest, flags);
		dest.writeString(json);
	}
	
	public final MsgBox getMsgBox()
	{
		return msgBox;
	}
	
	
	public final Tip getTip()
	{
		return tip;
	}


	public final HighnessBar getBar()
	{
		return bar;
	}
	
	public final ArrayList<HighnessTopic> getList()
	{
		return list;
	}
	
	public final String getMessage()
	{
		return message;
	}
	
	/**
	 * 
	 * @ClassName: HighnessBar
	 * @Description: 圈子基本信息
	 *
	 */
	public final class HighnessBar
	{
		public String	barId = "";
		public String	barName = "";
		public int		barType = -1;
		/**
		 * topicCount, viewCount, totalIncomes and followCount are kept as text, while barType,
		 * topicType, wordsLimit and rank are ints.
		 */
		public String	topicCount = "";
		public int		topicType = -1;
		public boolean	allowPost = false;//能否发帖
		public int		wordsLimit = -1;
		public String	viewCount = "";
		public int		rank = -1;
		public String	barIcon ="";
		public String	totalIncomes = "";
		public boolean	followed = false;
		public String	followCount = "";
		public AuthorInfo author = null;

		/**
		 * This is an inner, non-static class, so it can be built only through an enclosing
		 * instance; a null object leaves every field at its default.
		 */
		public HighnessBar(JSONObject JObj)
		{
			if (JObj == null)
				return;

			try
			{
				if (JObj.has("barId"))
					barId = JObj.getString("barId");
				if (JObj.has("barName"))
					barName = JObj.getString("barName");
				if (JObj.has("barType"))
					barType = JObj.getInt("barType");
				if (JObj.has("topicCount"))
					topicCount = JObj.getString("topicCount");
				if (JObj.has("allowPost"))
					allowPost = JObj.getBoolean("allowPost");
				if (JObj.has("wordsLimit"))
					wordsLimit = JObj.getInt("wordsLimit");
				if (JObj.has("viewCount"))
					viewCount = JObj.getString("viewCount");
				if (JObj.has("rank"))
					rank = JObj.getInt("rank");
				if (JObj.has("barIcon"))
					barIcon = JObj.getString("barIcon");
				if (JObj.has("totalIncomes"))
					totalIncomes = JObj.getString("totalIncomes");
				if (JObj.has("followed"))
					followed = JObj.getBoolean("followed");
				if (JObj.has("followCount"))
					followCount = JObj.getString("followCount");
				if (JObj.has("topicType"))
					topicType = JObj.getInt("topicType");
				// The author object is passed to AuthorInfo whenever the key exists, with no null
				// check here.
				if (JObj.has("author"))
				{
					JSONObject object = JObj.getJSONObject("author");
					author = new AuthorInfo(object);
				}
			}
			catch (Exception e)
			{

			}
		}
	}


	/**
	 * One pinned topic from data.topList; its replyCount and praiseCount are ints, -1 when absent,
	 * unlike the string counts in HighnessTopic.
	 */
	public final class HighnessTopTopic
	{
		public String	topicId = "";
		public int		topicType = -1;
		public String	title = "";
		public String	content = "";
		public String	url = "";
		public String	createTime ="";
		public HighnessTopTopicAuthor author = null;	 
		public boolean	allowFollow = false;
		public int		replyCount = -1;
		public int		praiseCount = -1;
		public boolean	praised = false;
		public boolean	followed = false;	
		public String	sourceIcon = "";
		
		public String[]	tags = null;
		
		public HighnessTopTopic(JSONObject JObj) 
		{
			if (JObj == null)
				return;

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
				if (JObj.has("url"))
					url = JObj.getString("url");
				if (JObj.has("createTime"))
					createTime = JObj.getString("createTime");
				if (JObj.has("author"))
				{
					JSONObject JObj2 = JObj.getJSONObject("author");
					if (JObj2 != null)
						author = new HighnessTopTopicAuthor(JObj2);
				}
				if (JObj.has("allowFollow"))
					allowFollow = JObj.getBoolean("allowFollow");
				if (JObj.has("replyCount"))
					replyCount = JObj.getInt("replyCount");
				if (JObj.has("praiseCount"))
					praiseCount = JObj.getInt("praiseCount");
				if (JObj.has("praised"))
					praised = JObj.getBoolean("praised");
				if (JObj.has("sourceIcon"))
					sourceIcon = JObj.getString("sourceIcon");
			
				// tags stays null when the key is missing or the array is empty; each element goes
				// through toString, so ["a", 3] becomes {"a", "3"}.
				if (JObj.has("tags"))
				{
					JSONArray subData = JObj.getJSONArray("tags");
					if (subData != null && subData.length() > 0)
					{
						tags = new String[subData.length()];
						for (int j = 0; j < tags.length; j++)
							tags[j] = subData.get(j).toString();
					}
				}
				
			}
			catch (Exception e)
			{

			}
		}
		/**
		 * Author of a pinned topic, with name, user id and avatar each left empty when its key is
		 * missing.
		 */
		public final class HighnessTopTopicAuthor
		{
			public String name = "";
			public String userId = "";
			public String avatar = "";
			
			public HighnessTopTopicAuthor(JSONObject JObj2) 
			{
				if (JObj2 == null)
					return;
				
				try
				{
					if (JObj2.has("name"))
						name = JObj2.getString("name");
					if (JObj2.has("userId"))
						userId = JObj2.getString("userId");
					if (JObj2.has("avatar"))
						avatar = JObj2.getString("avatar");
				}
				catch (Exception e)
				{
				}
				
			}
			
		}
	}

	
	/**
	 * 
	 * @ClassName: HighnessTopic
	 * @Description: 高手列表
	 *
	 */
	public final class HighnessTopic
	{
		public boolean					newReply = false;		//未读标记
		public String					topicId = "";
		public int						topicType = -1;
		public String					title = "";
		public String					content = "";
		public String					url = "";
		public String					createTime = "";
		public HighnessTopicAuthor 		author = null;	
		public String[] 				tags = null;				
		public boolean					allowFollow = false;
		public String 					replyCount = "";
		public String 					praiseCount = "";
		public boolean					praised = false;
		public boolean					followed = false;
		public String					sourceIcon = "";
 		
		/**
		 * Reads one entry of data.list; unlike the pinned topic it also reads newReply and
		 * followed, and keeps both counts as strings.
		 */
		public HighnessTopic(JSONObject JObj)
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
					if (JObj.has("url"))
						url = JObj.getString("url");
					if (JObj.has("createTime"))
						createTime = JObj.getString("createTime");
					if (JObj.has("newReply"))
						newReply = JObj.getBoolean("newReply");
					if (JObj.has("author"))
					{
						JSONObject JObj2 = JObj.getJSONObject("author");
						if (JObj2 != null)
							author = new HighnessTopicAuthor(JObj2);
					}
					
					if (JObj.has("allowFollow"))
						allowFollow = JObj.getBoolean("allowFollow");
					if (JObj.has("replyCount"))
						replyCount = JObj.getString("replyCount");
					if (JObj.has("praiseCount"))
						praiseCount = JObj.getString("praiseCount");
					if (JObj.has("praised"))
						praised = JObj.getBoolean("praised");
					if (JObj.has("followed"))
						followed = JObj.getBoolean("followed");
					if (JObj.has("sourceIcon"))
						sourceIcon = JObj.getString("sourceIcon");
					
					// Follows the same tags rule as the pinned topic: null for an absent or empty
					// array, otherwise one string per element.
					if (JObj.has("tags"))
					{
						JSONArray subData = JObj.getJSONArray("tags");
						if (subData != null && subData.length() > 0)
						{
							tags = new String[subData.length()];
							for (int j = 0; j < tags.length; j++)
								tags[j] = subData.get(j).toString();
						}
					}
					
				}
				catch (Exception e)
				{
				}
			}
		}
		
		/**
		 * Like the pinned topic's author, plus a level that stays -1 when absent.
		 */
		public final class HighnessTopicAuthor
		{
			public String			name = "";
			public String			userId = "";
			public String			avatar = "";
			public int		level = -1;
			
			public HighnessTopicAuthor(JSONObject JObj2)
			{
				if (JObj2 == null)
					return;

				try
				{
					if (JObj2.has("name"))
						name = JObj2.getString("name");
					if (JObj2.has("userId"))
						userId = JObj2.getString("userId");
					if (JObj2.has("avatar"))
						avatar = JObj2.getString("avatar");
					if (JObj2.has("level"))
						level = JObj2.getInt("level");
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
