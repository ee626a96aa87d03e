/*
 * Parses a JSON response for a bar and its topics. It reads the top-level status, paging markers,
 * message, message box and tip. When status is 0 it also builds a Data object holding self and
 * admin flags, a Bar and a list of Topic entries with optional authors and tags. The top-level key
 * names come from the final key fields. writeToParcel then flattens the bar and the topic list
 * into the parcel after the base fields, writing each optional part only when it is present.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyselfFriendsJsonData extends CJsonData {
	public class Data{
		
		public class Bar{
			/**
			 * Filled from the bar object's own "isme" key, separately from Data.isMe.
			 */
			public boolean isMe = false;
			public int wordsLimit = -1;
			public boolean allowPost = false;
			
			public String barName = "";
			public String barId = "";
			public int barType = -1;
			public String topicCount = "";
			public String fansCount = "";
			public String viewCount = "";
			public int topicType = -1;
			public AuthorInfo author = null;
			
			public Bar (JSONObject json){
				if(null==json) return;
				try {
					if(json.has("isme"))
						isMe = json.getBoolean("isme");
					if(json.has("barId"))
						barId = json.getString("barId");
					if(json.has("barName"))
						barName = json.getString("barName");
					if(json.has("barType"))
						barType = json.getInt("barType");
					if(json.has("topicCount"))
						topicCount = json.getString("topicCount");
					if(json.has("fansCount"))
						fansCount = json.getString("fansCount");
					if(json.has("viewCount"))
						viewCount = json.getString("viewCount");
					if(json.has("wordsLimit"))
						wordsLimit = json.getInt("wordsLimit");
					if(json.has("topicType"))
						topicType = json.getInt("topicType");
					// getJSONObject throws for a non-object value, which also skips allowPost
					// because it is read after author.
					if(json.has("author")){
						JSONObject js = json.getJSONObject("author");
						author = new AuthorInfo(js);
					}
					if(json.has("allowPost"))
						allowPost = json.getBoolean("allowPost");
				} catch (Exception e) {
					
				}
			}
		}
		
		public class Topic{
			public class Author{
				public String name = "";
				public String userId = "";
				public String avatar = "";
				public int level = -1;
				
				
				public Author(JSONObject json){
					if(null==json) return;
					try {
						if(json.has("name"))
							name = json.getString("name");
						if(json.has("userId"))
							userId = json.getString("userId");
						if(json.has("avatar"))
							avatar = json.getString("avatar");
						
						if(json.has("level"))
							level = json.getInt("level");
					} catch (Exception e) {
						return;
					}
				}
			}
			public boolean newReply = false;
			
			/**
			 * A string here, and getString converts numeric ids to text, so both forms are kept as
			 * given.
			 */
			public String topicId = "";
			public int topicType = -1;
			public String title = "";
			public String content = "";
			public String url = "";
			public String createTime = "";
			public boolean allowFollow = false;
			public String replyCount = "";
			public String praiseCount = "";
			public boolean praised = false;
			public boolean followed = false;
			public Author author = null;
			public String[] tags = null;
			
			public boolean isPinned = false;//是否置顶
			public boolean isEssence = false;//是否精华
			
			public String followCount = "";
			public String fansCount = "";
			public String topicCount = "";
			public String viewCount = "";
			
			/**
			 * Keys are read in a fixed order, and the first one that fails to convert ends
			 * parsing. For example, a non-boolean "newReply" leaves author, the counts and tags at
			 * their defaults.
			 */
			public Topic(JSONObject json){
				if(null==json) return;
				try {
					if(json.has("topicId"))
						topicId = json.getString("topicId");
					if(json.has("topicType"))
						topicType = json.getInt("topicType");
					if(json.has("title"))
						title = json.getString("title");
					if(json.has("content"))
						content = json.getString("content");
					if(json.has("url"))
						url = json.getString("url");
					if(json.has("createTime"))
						createTime = json.getString("createTime");
					
					if(json.has("newReply"))
						newReply = json.getBoolean("newReply");
					
					if(json.has("author")){
						JSONObject jsAuthor = json.getJSONObject("author");
						if(null!=jsAuthor){
							author = new Author(jsAuthor);
						}
					}
					if(json.has("allowFollow"))
						allowFollow = json.getBoolean("allowFollow");
					if(json.has("replyCount"))
						replyCount = json.getString("replyCount");
					if(json.has("praiseCount"))
						praiseCount = json.getString("praiseCount");
					if(json.has("praised"))
						praised = json.getBoolean("praised");
					if(json.has("followed"))
						followed = json.getBoolean("followed");
					
					if(json.has("followCount"))
						followCount = json.getString("followCount");
					if(json.has("fansCount"))
						fansCount = json.getString("fansCount");
					if(json.has("topicCount"))
						topicCount = json.getString("topicCount");
					if(json.has("viewCount"))
						viewCount = json.getString("viewCount");
					
					if(json.has("tags")){
						JSONArray tagsJs = json.getJSONArray("tags");
						// Starts at 0, so a null array and an empty array both leave tags null.
						int nArrLen = 0;
						if(null!=tagsJs)
							nArrLen = tagsJs.length();
						if(nArrLen>0){
							tags = new String[nArrLen];
							for(int i=0;i<nArrLen;i++){
								Object obj = tagsJs.get(i);
								// toString turns non-string elements into text, so [1, "a"] gives
								// {"1", "a"}.
								tags[i] = obj.toString();
							}
						}
					}
				
				} catch (Exception e) {
				
				}
			}
		}
		public Data(JSONObject json){
			if(null==json) return;
			try {
				if(json.has("isme"))
					isMe = json.getBoolean("isme");
			
				if(json.has("isAdmin"))
					isAdmin = json.getBoolean("isAdmin");

                if(json.has("bar")){
					JSONObject jsBar = json.getJSONObject("bar");
					bar = new Bar(jsBar);
				}
				if(json.has("list")){
					JSONArray jsList = json.getJSONArray("list");
					if(null!=jsList && jsList.length()>0){
						int nArrLen = jsList.length();
						list.clear();
						for(int i=0;i<nArrLen;i++){
							// getJSONObject throws for a non-object entry, which ends the loop but
							// keeps the topics already added.
							JSONObject jsTopic = jsList.getJSONObject(i);
							Topic obj = new Topic(jsTopic);
							list.add(obj);
						}
						
					}
				}
				
			} catch (Exception e) {
				
			}
		}
		public boolean isMe = false;
		public boolean isAdmin = false;//是否管理员
		/**
		 * Null when the response had no "bar" key or parsing stopped before that key.
		 */
		private Bar bar = null;
		public final Bar getBar() {
			return bar;
		}
		
		/**
		 * Returned directly by getList, so callers share this list. It starts empty and is never
		 * replaced.
		 */
		private ArrayList<Topic> list = new ArrayList<MyselfFriendsJsonData.Data.Topic>();
		public final ArrayList<Topic> getList() {
			return list;
		}
	}
	
	/**
	 * Set by field initializers that run right after super(), so they are ready when the
	 * constructor body reads them.
	 */
	public final String lastIdKey = "lastid";
	public final String topIdKey = "topid";
	public final String hasNextPageKey = "hasNextPage";
	public final String statusKey = "status";
	
	public final String dataKey = "data";
	public final String updateTimeKey = "updatetime";
	public final String messageKey = "message";
	
	public MyselfFriendsJsonData(String str){
		super((byte) 0);
		if(!TextUtils.isEmpty(str)){
			try {
				JSONObject json = new JSONObject(str);
				if(json.has(lastIdKey))
					lastId = json.getString(lastIdKey);
				if(json.has(topIdKey))
					topId = json.getString(topIdKey);
				if(json.has(hasNextPageKey))
					hasNextPage = json.getBoolean(hasNextPageKey);
				if(json.has(statusKey))
					status = json.getInt(statusKey);
				if(json.has(updateTimeKey))
					updateTime = json.getString(updateTimeKey);
				if(json.has(messageKey))
					message = json.getString(messageKey);
				// status is read before this check. Without a status key it stays -1 and data
				// stays null.
				if(status==0 && json.has(dataKey)){
					JSONObject js = json.getJSONObject(dataKey);
					if(null!=js)
						data = new Data(js);
				}
				if(json.has("msgBox")){
					JSONObject js = json.getJSONObject("msgBox");
					msgBox = new MsgBox(js);
				}
				if(json.has("tip")){
					JSONObject js = json.getJSONObject("tip");
					tip = new Tip(js);
				}
			} catch (Exception e) {
				
			}
		}
	}
	
	public String lastId = "";
	public String topId = "";
	public boolean hasNextPage = false;
	public int status = -1;
	public String updateTime = "";
	public String message = "";
	public final String getMessage() {
		return message;
	}
	/**
	 * Null unless status was 0 and "data" held an object.
	 */
	public Data data = null;
	public final Data getData() {
		return data;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// When data is null, nothing is written beyond the base fields.
		if(null!=data){
			Data.Bar bar = data.getBar();
			// The bar's name, type, topic count and fan count are written only when a bar exists,
			// and no flag before them records whether they were written.
			if(null!=bar){
				dest.writeString(bar.barName);
				dest.writeInt(bar.barType);
				dest.writeString(bar.topicCount);
				dest.writeString(bar.fansCount);
			}
			
			ArrayList<Data.Topic> arrData = data.getList();
			// The topic count is written only for a non-empty list, so an empty list adds no int
			// at all.
			if(null!=arrData && arrData.size()>0){
				int nArrLen = arrData.size();
				dest.writeInt(nArrLen);
				
				for(int i=0;i<nArrLen;i++){
					Data.Topic topic = arrData.get(i);
					dest.writeString(topic.topicId);
					dest.writeInt(topic.topicType);
					dest.writeString(topic.title);
					dest.writeString(topic.content);
					dest.writeString(topic.url);
					dest.writeString(topic.createTime);
					// Each boolean goes in as a one-element boolean array, which the Parcel stores
					// as a length followed by the value.
					dest.writeBooleanArray(new boolean[]{topic.allowFollow});
					dest.writeString(topic.replyCount);
					dest.writeString(topic.praiseCount);
					dest.writeBooleanArray(new boolean[]{topic.praised});
					dest.writeBooleanArray(new boolean[]{topic.followed});
					Data.Topic.Author author = topic.author;
					// Name, userId and avatar are written only when the topic has an author, again
					// with no flag before them.
					if(null!=author){
						dest.writeString(author.name);
						dest.writeString(author.userId);
						dest.writeString(author.avatar);
					}
					
					String[] tags = topic.tags;
					// The tag count and the tag strings are written only for a non-empty array, so
					// null or empty tags add nothing.
					if(null!=tags && tags.length>0){
						int nArrLen1 = tags.length;
						dest.writeInt(nArrLen1);
						for(int j=0;j<nArrLen1;j++){
							String tag = tags[j];
							dest.writeString(tag);
						}
					}
				}
				
			}
			
			
		}
		
	}
	public MsgBox msgBox = null;
	public final MsgBox getMsgBox() {
		return msgBox;
	}
	
	public Tip tip = null;
	public final Tip getTip(){ return tip;}
}
