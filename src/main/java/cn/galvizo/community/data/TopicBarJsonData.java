/*
 * Wraps a whole topic-bar response: the top level gives status, updatetime, lastid, topid,
 * hasNextPage and an optional tip, and the data object goes to TopicBarDataList. Most getters
 * delegate to that list and its BarData and return a fixed fallback when either is missing.
 * mergeFrom appends a later page's entries onto this instance. writeToParcel, the Parcel
 * constructor and CREATOR carry the instance across a Parcel.
 */
package cn.galvizo.community.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 文件名：TopicBarJsonData.java  
 *  
 * 功能描述：话题列表
 */

public class TopicBarJsonData extends CJsonData {
	
	// output
	private String					status;
	private int						lastId;
	private int						topId;
	private boolean					hasNextPage;
	private String					updateTime;
	private TopicBarDataList		data;
	private MessageBoxData			tip;

	public TopicBarJsonData(String body)
	{
		super((byte) 0);
		this.status = null;
		this.lastId = -1;
		this.topId = -1;
		this.hasNextPage = false;
		this.updateTime = null;
		this.data = null;
		this.tip = null;
		
		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			if(jsonObject.has("status") == true)
				this.status = jsonObject.getString("status");
			
			// Keys are read in this order and a JSONException stops the rest. For example, a
			// non-numeric lastid leaves topid, hasNextPage and tip at their defaults.
			if(jsonObject.has("data") == true) {
				this.data = new TopicBarDataList(jsonObject.getJSONObject("data").toString());
			}
			
			if(jsonObject.has("updatetime") == true) {
				this.updateTime = jsonObject.getString("updatetime");
			}
			
			if(jsonObject.has("lastid") == true) {
				this.lastId = jsonObject.getInt("lastid");
			}
			
			if(jsonObject.has("topid") == true) {
				this.topId = jsonObject.getInt("topid");
			}
			
			if(jsonObject.has("hasNextPage") == true) {
				this.hasNextPage = jsonObject.getBoolean("hasNextPage");
			}
			
			if(jsonObject.has("tip") == true) {
				this.tip = new MessageBoxData(jsonObject.getJSONObject("tip").toString());
			}	
			
		} catch (JSONException e) {
		}
	}
	
	public final MessageBoxData getTip()
	{
		return this.tip;
	}
	
	public final String getStatus()
	{
		return this.status;
	}
	
	public final int getLastId()
	{
		return this.lastId;
	}
	
	public final boolean getHasNextPage()
	{
		return this.hasNextPage;
	}
	
	public final TopicBarDataList getData()
	{
		return this.data;
	}
	
	/**
	 * Appends the other page's ads, top entries and regular entries to the end of the matching
	 * lists here, skipping any that are null or empty. This instance's data and the receiving
	 * lists must already exist whenever the other side has entries to add. The other page's status
	 * and paging values are not copied.
	 */
	public final void mergeFrom(TopicBarJsonData other)
	{
		if(other != null) {
			if(other.data != null) {
				
				ArrayList<TopicBarAdListData> adList = other.data.getAdList();
				if(adList != null) {
					if(adList.size() != 0)
						this.data.getAdList().addAll(adList);
				}
				
				ArrayList<TopicTocListData> topList = other.data.getTopList();
				if(topList != null) {
					if(topList.size() != 0)
						this.data.getTopList().addAll(topList);
				}
				
				ArrayList<TopicTocListData> list = other.data.getList();
				if(list != null) {
					if(list.size() != 0)
						this.data.getList().addAll(list);
				}
			}
		}
	}

	public final String getViewCount()
	{
		if(this.data != null && this.data.getBar() != null) {
			return this.data.getBar().getViewCount();
		}
		return null;
	}
	
	public final String getTopicCount()
	{
		if(this.data != null && this.data.getBar() != null) {
			return this.data.getBar().getTopicCount();
		}
		return null;
	}
	
	public final int getItemCount()
	{
		if(this.data != null)
			return this.data.getItemCount();
		return 0;
	}
	
	public final int getTocCount()
	{
		if(this.data != null)
			return this.data.getTocCount();
		return 0;
	}
	
	public final CJsonData getItem(int position)
	{
		if(this.data != null)
			return this.data.getItem(position);
		return null;
	}
	
	public final CJsonData getTocItem(int position)
	{
		if(this.data != null)
			return this.data.getTocItem(position);
		return null;
	}
	
	public final boolean isAllowPost()
	{
		if(this.data != null && this.data.getBar() != null) {
			return this.data.getBar().isAllowPost();
		}
		return false;
	}
	
	public final boolean isSpecialTopicType()
	{
		if(this.data != null && this.data.getBar() != null) {
			// Only a bar topicType of exactly 12 counts, and a missing bar gives false.
			return this.data.getBar().getTopicType()== 12 ? true : false;
		}
		return false;
	}
	
	public final int getWordsLimit()
	{
		if(this.data != null && this.data.getBar() != null) {
			return this.data.getBar().getWordsLimit();
		}
		// Without a bar the limit falls back to 140, the same default TopicData uses, whereas a
		// bar that lacks wordsLimit yields -1.
		return 140;
	}
	
	public final int getItemViewType(int position)
	{
		if(this.data != null)
			return this.data.getItemViewType(position);
		
		// Returns 3, the same value TopicBarDataList.getItemViewType uses for the empty case.
		return 3;
	}
	
	public final int getTocViewType(int position)
	{
		if(this.data != null)
			return this.data.getTocViewType(position);
		
		return 2;
	}
	
	@Override
	public int describeContents() {
		return super.describeContents();		
	}

	/**
	 * 写入Parcel对象中
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		// The field order written here must match the Parcel constructor's read order exactly:
		// status, lastId, topId, a byte for hasNextPage, updateTime, then the data parcelable.
		super.writeToParcel(out, flags);
		
		out.writeString(this.status);
		out.writeInt(this.lastId);
		out.writeInt(this.topId);
		out.writeByte((byte) (this.hasNextPage?1:0));
		out.writeString(this.updateTime);
		out.writeParcelable(this.data, flags);

	}
	
    public static final Parcelable.Creator<TopicBarJsonData> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new TopicBarJsonData(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new TopicBarJsonData[size];
        }
    };

    public TopicBarJsonData(Parcel parcel) {
    	super(parcel);
    	
    	this.status = parcel.readString();
    	this.lastId = parcel.readInt();
    	this.topId = parcel.readInt();
    	// Any non-zero byte reads as true, matching the 1 or 0 written for hasNextPage.
    	this.hasNextPage = parcel.readByte() == 0 ? false : true;
    	this.updateTime = parcel.readString();
    	// The class loader of TopicBarDataList is passed so that the nested parcelable can be
    	// recreated.
    	this.data = parcel.readParcelable(TopicBarDataList.class.getClassLoader());
    }

}
