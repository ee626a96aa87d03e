/*
 * Gson model of a reply with a success flag and one page of MncgJygzItem results, plus page index,
 * page size, totals and the previous and next page strings.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MncgJygzResult {
	@SerializedName(value = "success")
	public boolean isSuccess;
	public JygzData data;
	
	public class JygzData{
		public String nextPage;
		public int pageIndex;
		public int pageSize;
		public String previousPage;
		public List<MncgJygzItem> results;
		public int totalCount;
		public int totalPages;
	}
}
