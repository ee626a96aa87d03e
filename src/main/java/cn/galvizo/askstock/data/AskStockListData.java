/*
 * Gson model of one page of questions, with hasNextPage telling whether another page follows.
 * Resources carries server-supplied display names and descriptions for question states, plus the
 * star, payment and thief payment page URLs. It also defines constants for two pay types and two
 * key names.
 */
package cn.galvizo.askstock.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投顾问股列表数据
 * */
public class AskStockListData implements Serializable{
	public ArrayList<AskStockItem> data;
	public boolean hasNextPage;
		public String message;
		public int status;
		public String miniProfiler;
		public String updateTime;
		public Resources resources;
		
		/**
		 * Non-static, so each instance belongs to an enclosing list object.
		 */
		public class Resources implements Serializable{
			@SerializedName("question_AwaitAnalyst_DisplayName")
			public String waitAnalystStr;
			@SerializedName("question_AwaitAnalyst_DisplayDescription")
			public String waitAnalystTip;
			@SerializedName("question_AwaitAnalystLevel2_DisplayName")
			public String waitAnalystStrLess1H;
			@SerializedName("question_PendingPayment_DisplayName")
			public String pendingPayStr;
			@SerializedName("question_PendingPayment_DisplayDescription")
			public String pendingPayTip;
			@SerializedName("question_PendingAnswer_DisplayName")
			public String pendingAnswerStr;
			@SerializedName("question_PendingAnswer_DisplayDescription")
			public String pendingAnswerTip;
			@SerializedName("question_PendingAnswerLevel2_DisplayName")
			public String pendingAnswerStrLess1H;
			@SerializedName("question_PendingPaymentClose_DisplayDescription")
			public String closeTip;
			//退款提示
			@SerializedName("question_Refund_DisplayName")
			public String refundTip;
			public String qqAbbr;
			//评分页面url
			@SerializedName("reviewStarPageUrl")
			public String starUrl;
			//付费页面url
			@SerializedName("questionPaymentPageUrl")
			public String payUrl;
			@SerializedName("thiefPaymentPageUrl")
			public String thiefPayUrl;
			
			
			//付款类型-普通付款
			public static final int PAY_TYPE_NORMAL = 1;
			//付款类型-偷听付款
			public static final int PAY_TYPE_THIEF = 2;
			//问题ID
			public static final String QUESTION_ID = "questionId";
			//付款类型
			public static final String PAY_TYPE = "payType";
		}
}
