/*
 * Parses a JSON response describing a bar. It reads the top-level status, paging markers, message,
 * message box and tip. When status is 0 it also builds a Data object holding the bar, an ad list,
 * a "topList" of topics and a main list. Data builds Bar, Ad and Topic objects directly from
 * nested JSON objects. Each "list" entry is instead turned back into a string and handed to
 * TopicTocListData. Every parser sets only the keys that are present and stops silently at the
 * first key that fails to convert, so partly filled objects are possible.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStockFriendsCircyleJsonData extends CJsonData {
	/**
	 * All nested types are inner classes, so each Bar, Ad and Topic holds a reference to the Data
	 * that created it.
	 */
	public class Data{
		public class Bar{
			public String barId = "";
			public String barName = "";
			public String secuCode = "";
			public int barType = -1;
			/**
			 * The counts are kept as strings, copied as the JSON gives them. barType, topicType
			 * and wordsLimit are ints that default to -1.
			 */
			public String topicCount = "";
			public int topicType = -1;
			public boolean allowPost = false;
			public int wordsLimit = -1;
			public String viewCount = "";
			public String followCount = "";
			public String fansCount = "";
			public String barIcon = "";
			public AuthorInfo author = null;
			
			public Bar(JSONObject json){
				if(null==json) return;
				try {
					if(json.has("barId"))
						barId = json.getString("barId");
					if(json.has("barName"))
						barName = json.getString("barName");
					if(json.has("secuCode"))
						secuCode = json.getString("secuCode");
					if(json.has("barType"))
						barType = json.getInt("barType");
					if(json.has("topicCount"))
						topicCount = json.getString("topicCount");
					if(json.has("allowPost"))
						allowPost = json.getBoolean("allowPost");
					if(json.has("wordsLimit"))
						wordsLimit = json.getInt("wordsLimit");
					if(json.has("viewCount"))
						viewCount = json.getString("viewCount");
					if(json.has("followCount"))
						followCount = json.getString("followCount");
					if(json.has("fansCount"))
						fansCount = json.getString("fansCount");
					if(json.has("barIcon"))
						barIcon = json.getString("barIcon");
					if(json.has("topicType"))
						topicType = json.getInt("topicType");
					
					// getJSONObject throws instead of returning null for a non-object value, which
					// ends Bar parsing at this key.
					if(json.has("author")){
						JSONObject js = json.getJSONObject("author");
						author = new AuthorInfo(js);
					}
					
				} catch (Exception e) {
				
				}
			}
		}
		
		public class Ad{
			public String image = "";
			public String url = "";
			
			public Ad(JSONObject json){
				if(null==json) return;
				try {
					if(json.has("image"))
						image = json.getString("image");
					if(json.has("url"))
						url = json.getString("url");
					
				} catch (Exception e) {
				
				}
			}
		}
		
		public class Topic{
			public class Author{
				public String name = "";
				public String userId = "";
				public String avatar = "";
				
				
				public Author(JSONObject json){
					if(null==json) return;
					try {
						if(json.has("name"))
							name = json.getString("name");
						if(json.has("userId"))
							userId = json.getString("userId");
						if(json.has("avatar"))
							avatar = json.getString("avatar");
					} catch (Exception e) {
						return;
					}
				}
			}
			/**
			 * An int here, and read first, so a non-numeric topicId throws and leaves every other
			 * Topic field at its default.
			 */
			public int topicId  =-1;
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
			public String sourceIcon = "";
			/**
			 * Stays null, not empty, when "tags" is missing or is an empty array.
			 */
			public String[] tags = null;
			public Author author = null;
			
			public Topic(JSONObject json){
				if(null==json) return;
				try {
					if(json.has("topicId"))
						topicId  = json.getInt("topicId");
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
					if(json.has("sourceIcon"))
						sourceIcon = json.getString("sourceIcon");
					
					if(json.has("tags")){
						JSONArray tagsJs = json.getJSONArray("tags");
						if(null!=tagsJs && tagsJs.length()>0){
							int nArrLen = tagsJs.length();
							tags = new String[nArrLen];
							for(int i=0;i<nArrLen;i++){
								Object obj = tagsJs.get(i);
								// Each element is converted with toString, so ["news", 5] gives
								// {"news", "5"}, and a JSON null element becomes the text "null".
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
                if(json.has("bar")){
                    JSONObject js = json.getJSONObject("bar");
                    if(null!=js)
                        bar = new Bar(js);
                }
				// Each list is cleared only when its array has entries, so an empty array keeps
				// the list's current contents.
				if(json.has("adList")){
					JSONArray adListJs = json.getJSONArray("adList");
					if(null!=adListJs && adListJs.length()>0){
						int nArrLen = adListJs.length();
						adList.clear();
						for(int i=0;i<nArrLen;i++){
							// A non-object entry makes getJSONObject throw. Because topList and
							// list are parsed after adList, they are then skipped as well.
							JSONObject jsAd = adListJs.getJSONObject(i);
							if(null!=jsAd){
								Ad obj = new Ad(jsAd);
								adList.add(obj);
							}
						}
					}
				}
				if(json.has("topList")){
					JSONArray topListJs = json.getJSONArray("topList");
					if(null!=topListJs && topListJs.length()>0){
						int nArrLen = topListJs.length();
						topList.clear();
						for(int i=0;i<nArrLen;i++){
							JSONObject jsTopic = topListJs.getJSONObject(i);
							if(null!=jsTopic){
								Topic obj = new Topic(jsTopic);
								topList.add(obj);
							}
						}
					}
				}
				// Each entry is serialized back to a JSON string and parsed again by
				// TopicTocListData, so that class determines what is kept from it.
				if(json.has("list")){
					JSONArray listJs = json.getJSONArray("list");
					if(null!=listJs && listJs.length()>0){
						int nArrLen = listJs.length();
						list.clear();
						for(int i=0;i<nArrLen;i++){
							JSONObject js = listJs.getJSONObject(i);
							if(null!=js){
								TopicTocListData obj = new TopicTocListData(js.toString());
								list.add(obj);
							}
						}
					}
				}
			} catch (Exception e) {
				
			}
		}
		public boolean isMe = false;
		public Bar bar = null;
		
		/**
		 * The lists start empty rather than null, so callers can iterate them even when the
		 * response had no such key.
		 */
		public ArrayList<Ad> adList = new ArrayList<MyStockFriendsCircyleJsonData.Data.Ad>();
		public ArrayList<Topic> topList = new ArrayList<MyStockFriendsCircyleJsonData.Data.Topic>();
		public ArrayList<TopicTocListData> list = new ArrayList<TopicTocListData>();
	}
	
	public String extraText = "";
	public MyStockFriendsCircyleJsonData(String str){
		// Field initializers run right after super() and before this body, so the defaults below
		// do not overwrite parsed values.
		super((byte) 0);
		if(!TextUtils.isEmpty(str)){
			try {
				JSONObject json = new JSONObject(str);
				if(json.has("status"))
					status = json.getInt("status");
				if(json.has("lastid"))
					lastId = json.getString("lastid");
				if(json.has("topid"))
					topId = json.getString("topid");
				if(json.has("hasNextPage"))
					hasNextPage = json.getBoolean("hasNextPage");
				if(json.has("updatetime"))
					updateTime = json.getString("updatetime");
				if(json.has("message"))
					message = json.getString("message");
				// status is parsed above, so this check can see it. With no "status" key it stays
				// -1 and data stays null.
				if(status==0 && json.has("data")){
					JSONObject js = json.getJSONObject("data");
					if(null!=js)
						data = new Data(js);
				}
				// Parsed whatever the status, unlike data.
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
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Writes the base fields and then extraText, and a reader must take them in that order.
		dest.writeString(extraText);
	}
	public MsgBox msgBox = null;
	
	public Tip tip = null;
	public final Tip getTip(){ return tip;}
	
	public String lastId = "";
	public String topId = "";
	public boolean hasNextPage = false;
	public int status = -1;
	
	/**
	 * Null unless status was 0 and "data" held an object.
	 */
	public Data data = null;
	public final Data getData() {
		return data;
	}
	public String updateTime = "";
	public String message = "";
	public final String getMessage() {
		return message;
	}
}
