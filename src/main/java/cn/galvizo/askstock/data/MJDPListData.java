/*
 * Page response with the same fields as AskStockSquareData: list data, status, paging cursor and
 * timestamps.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class MJDPListData implements Serializable {
	
	public AskStockData data;
	public int status;
	public boolean hasNextPage;// 是否还有下一页
	public String lastid;
	public String topid;
	public String updatetime;
}
