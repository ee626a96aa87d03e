/*
 * Gson model of one question. It holds server fields (status code, stock, title, price, free flag,
 * countdown, answer details with analyst, star ratings and thief figures), mapped by
 * SerializedName, plus client-side fields marked with Expose. STATUS pairs each status code with
 * its Chinese label. Nested classes are non-static, so each instance belongs to an enclosing item;
 * PlayStatus relies on this to read answerInfo.
 */
package cn.galvizo.askstock.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 在线问股，问题的item数据对象
 * 
 * */
public class AskStockItem implements Serializable {
	/**
	 * 0 失败
	 * 10 待支付
	 * 20 抢答中
	 * 30 待解答
	 * 40 已解答
	 * 45 退款中
	 * 50 已退款
	 * 60 已关闭
	 * */
	public enum STATUS {
		/**
		 * Each type value is a numeric code; UNDEFINED's -1 is not among the codes listed above.
		 */
		UNDEFINED("未定义", -1), FAIL("问题失败", 0), PENDING_PAYMENT("待支付", 10), WAIT_ANALYST("抢答中", 20), PENDING_ANSWER(
				"待解答", 30), ANSWERED("已解答", 40), REFUNDING("退款中", 45), REFUND("已退款", 50), CLOSED("已关闭", 60),
				;

		public String name;
		public int type;

		STATUS(String name, int type) {
			this.name = name;
			this.type = type;
		}
	}
		
	@SerializedName("analystQuestion")
	public AnalystQuestion answerInfo;	
	public String createTime;
	public String updateTime;
	@SerializedName("questionId")
	public int id;//问题id
	@SerializedName("questionStatusId")
	public int status;
	@SerializedName("stock")
	public Stock stockInfo;
	public String title;
	@SerializedName("questionStatusToCn")
	public String statusStr;	
	@SerializedName("free")
	public boolean isFree;//免费标志
	public double price;//价格
	public long countdownTime;
			
	/**
	 * Starts at UNDEFINED.type, -1, so it matches no listed status code until something assigns
	 * it.
	 */
	public int lastStatus = STATUS.UNDEFINED.type;
	
	/**
	 * The initializer runs when the item is constructed, so for a parsed item this is the parse
	 * time, not a server time.
	 */
	@Expose(deserialize = false, serialize = false)
	public long startTime = System.currentTimeMillis();
	//是否已经到达倒计时的时间
	@Expose(deserialize = false, serialize = false)
	public boolean isTimeout = false;
	@Expose(deserialize = false, serialize = false)
	public PlayStatus playStatus = new PlayStatus();
	
	public class Analyst implements Serializable{
		@SerializedName("analystId")
		public int id;
		public String name;		
		public String userName = "";
		public String nickName = "";
		public String avatar;
		public double starSum;
		public String beGoodAt;
		public boolean rested;
		public boolean inside;
		public int rank;
		public String jobCode;
		public String createTime;
		public String updateTime;
	}
	
	public class UserInCome implements Serializable{
		public double inCome;
		public double thiefInCome;
	}
	
	public class AnalystStars implements Serializable{		
		public String name;
		public double star;
		public String sysName;
	}
	
	public class Stock implements Serializable{
		public String code;
		public String name;
		public String exchange;
		public String pinYin;
		public String sec;
	}
	
	/**
	 * Holds a status code, starting at 4, and a remaining count that reset refills from the
	 * answer's duration.
	 */
	public class PlayStatus implements Serializable{
		public int status = 4;
		public int remain;
		
		/**
		 * Reads answerInfo from the enclosing AskStockItem; if answerInfo is null, remain keeps
		 * whatever value it had before.
		 */
		public void reset(){
			status = 4;			
			if(answerInfo != null){				
				remain = answerInfo.duration;//重置时间
			}
		}
	}
	
	public class AnalystQuestion implements Serializable{
		@SerializedName("analystQuestionId")
		public int id;
		@SerializedName("analyst")
		public Analyst analystInfo;
		/**
		 * The value PlayStatus.reset copies into remain.
		 */
		@SerializedName("answerDuration")
		public int duration;
		public String fundamental;
		public String valuation;
		public String shortTerm;
		public String longTerm;
		@SerializedName("answerReadableTime")
		public String answerTime;
		@SerializedName("viewSum")
		public String heat;
		public String answerUrl;
		public boolean canThief;
		public int thiefSum;
		public double thiefPrice;
		@SerializedName("userInCome")
		public UserInCome inComeInfo;
		
		@SerializedName("starSum")//评分
		public double scoreSum;
		@SerializedName("myStarSum")//我的评分
		public double selfScoreSum;
		@SerializedName("analystQuestionStars")
		public ArrayList<AnalystStars> starsInfo;
		public String myThiefTime;
		//是否能评分
		@SerializedName("canReviewStar")
		public boolean canStar;
		//是否评分
		@SerializedName("myReviewStared")
		public boolean selfStared;
	}
}
