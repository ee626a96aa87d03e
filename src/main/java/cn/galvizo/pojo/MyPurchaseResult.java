/*
 * Same shape as MyIncomeResult: a paged list of records with title, subtitle, total and
 * statusCode, plus status, message and update time.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

// 我的购买
public class MyPurchaseResult implements Serializable {
	public  int status;
	public String message;
	public String updateTime;
	public boolean hasNextPage;
	public ArrayList<Data> data;

	public class Data{
		public String createTime;
		public String title;
		public String subTitle;
		public String total;
		public int statusCode;  // 是状态，, 0为增加， 1为减少
	}
}
