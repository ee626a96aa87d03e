/*
 * Holds status fields and a list of holdings. Each holding has int amounts, float prices, change
 * and profit figures, and name and code strings.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.List;

public class MncgSecushare implements Serializable {
	public String updateTime;
	public int    statusCode;
	public int    status;
	public String message;
	public List<Data> data;
	public boolean success;
	public String miniProfiler;
	public static class Data{
		public int   secuamount;
		public float marketvalue;
		public float costprice;
		public float newprice;
		public float zdf;
		public String  secuname;
		public String  secucode;
		public int usableamount;
		public float unplscale;
		public float unrealizepl;
		public int    stockCode;// 无规则1，不显示股票详情页，有规则显示股票详情
		/**
		 * zdfStr keeps four dashes until a value is assigned.
		 */
		public String zdfStr="----";
	}
}
