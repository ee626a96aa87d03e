/*
 * Gson model of a reply with a success flag and one page of MncgMasterListItem results, along with
 * page index, page size, total count, total pages and the previous and next page strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgMasterListResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public MasterListData data;
	
	public class MasterListData{
		public String nextPage;
		public int pageIndex;
		public int pageSize;
		public String previousPage;
		public List<MncgMasterListItem> results;
		public int totalCount;
		public int totalPages;
	}
}
