/*
 * Serializable model of one question with its analyst, its answer (audio, text and duration) and
 * per-user status flags; String fields start as "" instead of null.
 */
package cn.galvizo.askstock.data;

import java.io.Serializable;

public class AskStockList implements Serializable {
	public String id = "";
	public String askTime = "";
	public String answerTime = "";
	public String secuName = "";
	public String secuCode = "";
	public String question = "";
	public Analyst analyst;
	public String audio = "";
	public String text = "";
	public int duration;// 时长
	public Status status;
	public String title = "";
	public String viewCount = "";
	public int type;

	/**
	 * This inner class is non-static, so each instance belongs to an enclosing AskStockList, and
	 * the same holds for Status.
	 */
	public class Analyst implements Serializable {
		public String avatar = "";
		public String name = "";
	}

	public class Status implements Serializable {
		public String rateUrl = "";// 评价链接
		public String info = "";
		public int progress;// 进度
		public boolean locked;// 此问题是否锁定
		public int priceType;// 收费方式
		public boolean jubao;// 该条问答是否被举报了
		public float price;// 价格
		public boolean mine;// 该条问答是否是自己的
		public boolean rated;// 该条问答是否被评价了
		public float rate;// 好评率
		public String payUrl = "";// 付费连接
		public boolean visited;// 是否浏览过
	}
}
