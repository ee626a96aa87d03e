/*
 * Parses one page of a topic list: the paging values lastid, topid and hasNextPage, a status, an
 * update time, and one TopicData per element of the data array. The constructor first sets
 * defaults (ids of -1, false, empty status, null list), so any key that is absent, or that comes
 * after a swallowed JSONException, keeps its default. writeToParcel then flattens the same fields
 * in a fixed order.
 */
package cn.galvizo.community.data;

import android.os.Parcel;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 功能描述：话题列表
 */

public class TeacherBarJsonData extends CJsonData {
	
	// output
	private int 					lastId;
	private int						topId;
	private boolean					hasNextPage;
	private String					status;
	
	private ArrayList<TopicData>		topics;
	
	private String					updateTime;
	
	public TeacherBarJsonData(String body)
	{
		super((byte) 0);
		this.lastId = -1;
		this.topId = -1;
		this.hasNextPage = false;
		this.status = "";
		this.topics = null;
		this.updateTime = null;
		
		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			if (jsonObject.has("lastid")) {
				this.lastId = jsonObject.getInt("lastid");
			}
			if (jsonObject.has("topid")) {
				this.topId = jsonObject.getInt("topid");
			}
			if (jsonObject.has("hasNextPage")) {
				this.hasNextPage = jsonObject.getBoolean("hasNextPage");
			}
			if(jsonObject.has("status") == true)
				this.status = jsonObject.getString("status");
			
			if(jsonObject.has("data") == true) {
				JSONArray array = jsonObject.getJSONArray("data");
				if(array != null) {
					int nLen = array.length();
					// An empty data array leaves topics null rather than an empty list, so callers
					// of getTopics must handle null. The loop below then runs zero times.
					if(nLen > 0) {
						if(this.topics != null)
							this.topics.clear();
						else
							this.topics = new ArrayList<TopicData>();
					}		
						
					for(int i = 0; i < nLen; ++i) {
						TopicData data = new TopicData(array.get(i).toString());
						this.topics.add(data);
					}
				}	
			}	
			
			if(jsonObject.has("updatetime") == true)
				this.updateTime = jsonObject.getString("updatetime");
				
			
			
		} catch (JSONException e) {
		}
	}
	
	public final int getLastId()
	{
		return this.lastId;
	}
	
	public final boolean getHasNextPage()
	{
		return this.hasNextPage;
	}
	
	public final String getStatus()
	{
		return this.status;
	}
	
	public final ArrayList<TopicData> getTopics()
	{
		return this.topics;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {

		super.writeToParcel(out, flags);
		
		out.writeInt(this.lastId);
		out.writeInt(this.topId);
		out.writeByte((byte) (this.hasNextPage?1:0));
		out.writeString(this.status);
		
		// A count comes before the topics so a reader knows how many parcelables follow. A null
		// list is written as count 0, the same as an empty one.
		int nCount = this.topics != null ? this.topics.size() : 0;
		out.writeInt(nCount);
		if(nCount > 0) {
			for(int i = 0; i < nCount; ++i)
				out.writeParcelable(this.topics.get(i), flags);
		}
		
		out.writeString(this.updateTime);

	}

}
