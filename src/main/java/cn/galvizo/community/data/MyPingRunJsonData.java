/*
 * Turns a JSON response string into a paged list of replies, along with a status code, paging
 * markers, message text and optional message-box and tip objects. The constructor reads the
 * top-level keys and passes the "data" object to Replies, which builds one Reply per array entry,
 * each with an optional Author. Every parser sets only the keys that are present, and the first
 * key that fails to convert ends that parser, keeping whatever was set before it.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPingRunJsonData extends CJsonData {
	/**
	 * An inner, non-static class, so a Replies can only be created with an enclosing
	 * MyPingRunJsonData instance, as the outer constructor does.
	 */
	public class Replies{
		public class Reply{
			public class Author{
				public String name = "";
				public String userId = "";
				
				public Author(JSONObject json){
					if(null==json) return;
					try {
						if(json.has("name"))
							name = json.getString("name");
						if(json.has("userId"))
							userId = json.getString("userId");
						
					} catch (Exception e) {
						return;
					}
				}
			}
			public String topicId = "";
			public int topicType = -1;
			public String content = "";
			public String createTime = "";
			public String title = "";
			public Author author = null;
			
			public Reply(JSONObject json) {
				
				if(null==json) return;
				try {
					if(json.has("topicId"))
						topicId = json.getString("topicId");
					// getInt throws on a non-numeric value, which ends parsing and leaves content,
					// createTime, author and title at their defaults.
					if(json.has("topicType"))
						topicType= json.getInt("topicType");
					if(json.has("content"))
						content= json.getString("content");
					if(json.has("createTime"))
						createTime= json.getString("createTime");
					if(json.has("author")){
						JSONObject jsAuthor = json.getJSONObject("author");
						if(null!=jsAuthor){
							author = new Author(jsAuthor);
						}
					}
					if(json.has("title"))
						title= json.getString("title");
				
				} catch (Exception e) {
					return;
				}
			}
		}
		
		/**
		 * Stays -1 when the key is absent, which is distinct from a real count of zero.
		 */
		public int replyCount = -1;
		ArrayList<Reply> replies = new ArrayList<Reply>();
		
		public Replies(JSONObject json){
			if(null==json) return;
			try {
				if(json.has("replyCount"))
					replyCount = json.getInt("replyCount");
				
				if(json.has("replies")){
					JSONArray jsArray = json.getJSONArray("replies");
					if(null!=jsArray && jsArray.length()>0){
						int nArrLen = jsArray.length();
						// Cleared only when the array has entries, so an empty or missing array
						// leaves the list unchanged.
						replies.clear();
						for(int i=0;i<nArrLen;i++){
							// org.json throws for an element that is not an object, which ends the
							// loop but keeps the replies already added.
							JSONObject jsReply = jsArray.getJSONObject(i);
							if(null==jsReply) continue;
							Reply obj = new Reply(jsReply);
							replies.add(obj);
						}
					}
				}
			
			} catch (Exception e) {
			
			}
		}
		
		/**
		 * Returns the live list, not a copy, so changes made by callers also change this object.
		 */
		public final ArrayList<Reply> getReplies() {
			return replies;
		}
	}
	
	
	public String extraText = "";
	public MyPingRunJsonData(String str){
		super((byte) 0);
		// Field initializers below run right after super() and before this body, so they do not
		// overwrite parsed values.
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
				// status is parsed first so that this check can see it. A nonzero status, or the
				// default -1, leaves data null even when "data" is present.
				if(status==0 && json.has("data")){
					JSONObject js = json.getJSONObject("data");
					data = new Replies(js);
				}
				if(json.has("updatetime"))
					updateTime = json.getString("updatetime");
				if(json.has("message"))
					message = json.getString("message");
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
		// Appends extraText after the base fields, so a reader must take them in the same order.
		super.writeToParcel(dest, flags);
		dest.writeString(extraText);
	}
	public MsgBox msgBox = null;
	public final MsgBox getMsgBox() {
		return msgBox;
	}
	
	public Tip tip = null;
	public final Tip getTip(){ return tip;}
	
	public String lastId = "";
	public String topId = "";
	public boolean hasNextPage = false;
	public int status = -1;
	
	public Replies data = null;
	public final Replies getData() {
		return data;
	}
	public String updateTime = "";
	public String message = "";
	public final String getMessage() {
		return message;
	}
}
