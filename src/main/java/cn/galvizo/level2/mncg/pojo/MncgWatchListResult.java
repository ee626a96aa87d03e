/*
 * Gson model of a reply with a success flag and one page of MncgWatchListItem results, with page
 * index, page size, total count, total pages and the previous and next page strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgWatchListResult {
	@SerializedName(value = "success")
    public boolean isSuccess;
	
	public WatchListData data;

    public class WatchListData{
		public String nextPage;
		public int pageIndex;
		public int pageSize;
		public String previousPage;
		public List<MncgWatchListItem> results;
		public int totalCount;
		public int totalPages;
	}

}
