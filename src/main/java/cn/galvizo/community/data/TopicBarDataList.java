/*
 * Parses the data object of a topic-bar response into a BarData header plus three lists: adList,
 * topList and list. getItemCount, getItemViewType and getItem expose them as one flat sequence in
 * that order: ads first, then top entries, then regular ones. getTocCount, getTocViewType and
 * getTocItem expose a second sequence without ads. A list whose key is absent stays null, and
 * every position method counts a null list as having zero entries. toggleFlag walks the flat
 * sequence to flip the followed state of entries by a given author.
 */
package cn.galvizo.community.data;

import com.galvizo.data.json.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**  
 * 文件名：TopicBarDataList.java  
 *  
 * 功能描述：话题列表
 */

public class TopicBarDataList extends CJsonData {
	
	private BarData					bar;
	private ArrayList<TopicBarAdListData>		adList;
	private ArrayList<TopicTocListData>		topList;
	private ArrayList<TopicTocListData>		list;
	
	/**
	 * Holds the bar header. Every field starts at -1, false or null and is overwritten only by
	 * keys present in the JSON, so a missing wordsLimit reads back as -1 here.
	 */
	public class BarData extends CJsonData {
		private int 					barType;
		private String 				barName;
		private boolean					allowPost;
		private int						wordsLimit;
		private String 				viewCount;
		private String 				topicCount;
		private String				barId;
		private String				secuCode;
		private int					topicType;
		private String				barIcon;
		
		// constructor
		BarData(String body)
		{
			super((byte) 0);
			this.barType = -1;
			this.barName = null;
			this.allowPost = false;
			this.wordsLimit = -1;
			this.viewCount = null;
			this.topicCount = null;
			this.barId = null;
			this.secuCode = null;
			this.topicType = -1;
			this.barIcon = null;

			try {
				Object json = new JSONTokener(body).nextValue(); 
				
				// 处理json数据
				JSONObject jsonObject = (JSONObject)json;
				
				// 话题圈相关类型
				if(jsonObject.has("barType") == true)
					this.barType = jsonObject.getInt("barType");
				
				// 讨论圈ID
				if(jsonObject.has("barId") == true)
					this.barId = jsonObject.getString("barId");
				
				// 讨论圈名称
				if(jsonObject.has("barName") == true)
					this.barName = jsonObject.getString("barName");

				// 发布权限
				if(jsonObject.has("allowPost") == true)
					this.allowPost = jsonObject.getBoolean("allowPost");
				
				if(jsonObject.has("wordsLimit") == true)
					this.wordsLimit = jsonObject.getInt("wordsLimit");
				
				// 浏览量
				if(jsonObject.has("viewCount") == true)
					this.viewCount = jsonObject.getString("viewCount");
				
				// 话题总数
				if(jsonObject.has("topicCount") == true)
					this.topicCount = jsonObject.getString("topicCount");
				
				// 证券代码
				if(jsonObject.has("secuCode") == true)
					this.secuCode = jsonObject.getString("secuCode");
					
				// 发文类型
				if(jsonObject.has("topicType") == true)
					this.topicType = jsonObject.getInt("topicType");
					
				// 图标
				if(jsonObject.has("barIcon") == true)
					this.barIcon = jsonObject.getString("barIcon");

			} catch (JSONException e) {
			}
		}

		public final String getBarName()
		{
			return barName;
		}
		
		public final boolean isAllowPost()
		{
			return allowPost;
		}
		
		public final int getWordsLimit()
		{
			return wordsLimit;
		}
		
		public final String getViewCount()
		{
			return viewCount;
		}
		
		public final String getTopicCount()
		{
			return topicCount;
		}
		
		public final String getBarId()
		{
			return barId;
		}
		
		public final int getTopicType()
		{
			return topicType;
		}
		
		public final String getBarIcon()
		{
			return barIcon;
		}
	}

	public TopicBarDataList(String body) {
		super((byte) 0);
		this.bar = null;
		this.adList = null;
		this.topList = null;
		this.list = null;
		
		try {
			Object json = new JSONTokener(body).nextValue(); 
			
			// 处理json数据
			JSONObject jsonObject = (JSONObject)json;
			
			// Each array becomes a new list, which is empty when the array is empty, and each
			// element is built from its string form. The bar object is parsed last, so a
			// JSONException in any list leaves bar null.
			if(jsonObject.has("adList") == true) {
				JSONArray array = jsonObject.getJSONArray("adList");
				int nLen = array.length();
				
				this.adList = new ArrayList<TopicBarAdListData>();
					
				for(int i = 0; i < nLen; ++i) {
					TopicBarAdListData data = new TopicBarAdListData(array.get(i).toString());
					this.adList.add(data);
				}	
			}	
			
			if(jsonObject.has("topList") == true) {
				JSONArray array = jsonObject.getJSONArray("topList");
				int nLen = array.length();
				
				this.topList = new ArrayList<TopicTocListData>();
					
				for(int i = 0; i < nLen; ++i) {
					TopicTocListData data = new TopicTocListData(array.get(i).toString());
					this.topList.add(data);
				}	
			}	
			
			if(jsonObject.has("list") == true) {
				JSONArray array = jsonObject.getJSONArray("list");
				int nLen = array.length();
				
				this.list = new ArrayList<TopicTocListData>();
					
				for(int i = 0; i < nLen; ++i) {
					TopicTocListData data = new TopicTocListData(array.get(i).toString());
					this.list.add(data);
				}	
			}	
			
			if(jsonObject.has("bar") == true) {
				jsonObject = jsonObject.getJSONObject("bar");
				this.bar = new BarData(jsonObject.toString());
			}	
			
		} catch (JSONException e) {
		}
	}

	public final int getTocCount()
	{
		int count = 0;
		
		if(this.topList != null)
			count += this.topList.size();

		if(this.list != null)
			count += this.list.size();
		
		return count;
	}
	
	/**
	 * Indexes only topList and then list, ignoring ads. With 1 top entry and 3 regular ones,
	 * position 0 gives 0, positions 1 to 3 give 1, and position 4 or more gives -1.
	 */
	public final int getTocViewType(int position)
	{
		if(position >= getTocCount())
			return -1;
		
		int nAdCount = 0;
		if(this.adList != null)
			nAdCount = this.adList.size();
		
		int nTopCount = 0;
		if(this.topList != null)
			nTopCount = this.topList.size();
		
		if (this.topList != null && position < nTopCount)
			// 置顶
			return 0;
		else if (this.list != null && (position - nTopCount)  < this.list.size()) 
			// 常规
			return 1;
		
		return -1;
	}
	
	/**
	 * Maps a flat position to a view type: 2 for an ad, 0 for a top entry, 1 for a regular entry,
	 * and 3 when everything is empty or the position runs past the end. With 2 ads, 1 top and 3
	 * regular entries, positions 0 and 1 give 2, position 2 gives 0, positions 3 to 5 give 1, and
	 * position 6 gives 3.
	 */
	public final int getItemViewType(int position)
	{
		final int TYPE_TOC = 1;
		final int TYPE_AD = 2;
		final int TYPE_EMPTY = 3;
		
		if(getItemCount() == 0)
			return TYPE_EMPTY;
		
		int nAdCount = 0;
		if(this.adList != null)
			nAdCount = this.adList.size();
		
		int nTopCount = 0;
		if(this.topList != null)
			nTopCount = this.topList.size();

		if (this.adList != null && nAdCount > position)
			return TYPE_AD;
		else if (this.topList != null && (position - nAdCount) < nTopCount)
			// 置顶
			return 0;
		else if (this.list != null && (position - nAdCount - nTopCount ) < this.list.size()) 
			// 常规
			return TYPE_TOC;
		
		return TYPE_EMPTY;
	}
	
	public final int getItemCount()
	{
		int count = 0;
		
		if(this.adList != null)
			count += this.adList.size();
		
		if(this.topList != null)
			count += this.topList.size();
		
		if(this.list != null)
			count += this.list.size();
		
		return count;
	}

	
	/**
	 * Returns the top or regular entry at a position that skips ads, or null past their end. The
	 * guard uses the count that includes ads, and the final range check returns null for positions
	 * between that count and the ad-free one.
	 */
	public final CJsonData getTocItem(int position)
	{
	    if (position >= getItemCount())  
	        return null;

	    int nTopCount = 0;
		if(this.topList != null)
			nTopCount = this.topList.size();
	    
		if(this.topList != null && position < nTopCount)
			return this.topList.get(position);
		else {
			int nItemCount = 0;
			if(this.list != null)
				nItemCount = this.list.size();
			return this.list != null && (position - nTopCount) < nItemCount ? this.list.get(position - nTopCount) : null;
		}

	}
	
	/**
	 * Uses the same order of ads, top and regular entries as getItemViewType, subtracting each
	 * earlier list's size to get the index within the owning list. Positions at or past
	 * getItemCount give null.
	 */
	public final CJsonData getItem(int position)
	{
	    if (position >= getItemCount())  
	        return null;

		int nAdCount = 0;
		if(this.adList != null)
			nAdCount = this.adList.size();
	    
		if(this.adList != null && nAdCount > position)
			return this.adList.get(position);
		else {
			int nTopCount = 0;
			if(this.topList != null)
				nTopCount = this.topList.size();
		    
			if(this.topList != null && (position - nAdCount) < nTopCount)
				return this.topList.get(position - nAdCount);
			else {
				int nItemCount = 0;
				if(this.list != null)
					nItemCount = this.list.size();
				return this.list != null && (position - nAdCount - nTopCount) < nItemCount ? this.list.get(position - nAdCount - nTopCount) : null;
			}
		}
	}
	
	/**
	 * Calls equals on authorAvatar, so it must be non-null whenever a topic entry exists. Every
	 * entry whose author avatar matches has its followed flag flipped, not just the first, and the
	 * instanceof test passes over ad items. The loop goes one past the last position, where
	 * getItem returns null and nothing happens.
	 */
	public final boolean toggleFlag(String authorAvatar)
	{
		int nCount = getItemCount();
		
		for(int i = 0; i<= nCount; i++) {
			CJsonData item = getItem(i);
			if(item instanceof TopicTocListData ) {
				if(authorAvatar.equals(((TopicTocListData)item).getAuthorAvatar())) {
					// 	置顶
					int nAdCount = 0;
					if(this.adList == null)
						nAdCount = 0;
					else 
						nAdCount = this.adList.size();
					
					int nTopCount = 0;
					if(this.topList == null)
						nTopCount = 0;
					else 
						nTopCount = this.topList.size();
					
					if (this.topList != null && (i - nAdCount  ) < nTopCount) {
						boolean bFollow = this.topList.get(i - nAdCount ).isFollowed();
						this.topList.get(i - nAdCount ).setFollowed(!bFollow);
					}
					
					// 常规
					int nItemCount = 0;
					if(this.list == null)
						nItemCount = 0;
					else 
						nItemCount = this.list.size();
					 
					// The lower bound keeps a top entry's position, which gives a negative offset
					// here, from reaching into list.
					if (this.list != null && (i - nAdCount - nTopCount ) >= 0  && (i - nAdCount - nTopCount ) < nItemCount) {
						boolean bFollow = this.list.get(i - nAdCount - nTopCount ).isFollowed();
						this.list.get(i - nAdCount - nTopCount ).setFollowed(!bFollow);
					}
				}		
			}	
		}

		return false;
	}
	
	public final BarData getBar()
	{
		return this.bar;
	}
	
	public final ArrayList<TopicBarAdListData> getAdList()
	{
		return this.adList;
	}
	
	public final ArrayList<TopicTocListData> getTopList()
	{
		return this.topList;
	}
	
	public final ArrayList<TopicTocListData> getList()
	{
		return this.list;
	}
	
}
