package cn.galvizo.askstock.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投顾问股数据
 * */
public class AskStockData implements Serializable{

	/**
	 * Holds the single question returned under the response's "data" key.
	 */
	public AskStockItem data;
	/** The questions of one page of a paged list (the square, my questions). */
	public ArrayList<AskStockList> list;
	public String miniProfiler;
	public String message;
	public String updateTime;
	public int status;
	
}
