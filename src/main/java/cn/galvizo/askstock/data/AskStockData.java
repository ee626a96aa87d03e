package cn.galvizo.askstock.data;

import java.io.Serializable;

/**
 * 投顾问股数据
 * */
public class AskStockData implements Serializable{

	/**
	 * Holds the single question returned under the response's "data" key.
	 */
	public AskStockItem data;
	public String miniProfiler;
	public String message;
	public String updateTime;
	public int status;
	
}
