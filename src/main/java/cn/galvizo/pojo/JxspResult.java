/*
 * One page of SzpxResult.Video items with a page count and previous and next page flags, plus
 * status and update time.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class JxspResult implements Serializable {
	public int status;
	public Data data;
	public String updatetime;

	public static class Data {
		public List<SzpxResult.Video> list;
		public int pageCount;
		public boolean hasPreviousPage;
		public boolean hasNextPage;
	}
}
