/*
 * One page of the question list: lastid is the cursor for the next request, and hasNextPage says
 * whether more pages exist.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class AskStockSquareData implements Serializable{
	public AskStockData data;
	public int status;
	public String lastid;
	public boolean hasNextPage;// 是否还有下一页
	public String topid;
	public String updatetime;
}
