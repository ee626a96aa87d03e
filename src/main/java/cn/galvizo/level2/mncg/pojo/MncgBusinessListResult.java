/*
 * Gson model of one page of business list records. The "success" key sets isSuccess, and
 * statusCode can be checked against STATUS_CLEARING. The nested data holds MncgBusinessListItem
 * results with page index, page size, totals and the previous and next page strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgBusinessListResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public BusinessListData data;
	public int statusCode;//-2：正在清算

	/**
	 * Named constant for the statusCode value -2, so a check can read statusCode ==
	 * STATUS_CLEARING.
	 */
	public static final int STATUS_CLEARING = -2;
	public class BusinessListData{
		public String nextPage;
		public int pageIndex;
		public int pageSize;
		public String previousPage;
		public List<MncgBusinessListItem> results;
		public int totalCount;
		public int totalPages;
	}
}
