/*
 * Gson model of per-user question properties: today's counts, daily limits, login and new-answer
 * flags, a page URL and a countdown start.
 */
package cn.galvizo.askstock.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 投顾问股用户属性
 * 
 * */
public class AskStockProperties implements Serializable{
	public String questionPageUrl;
	public int myTodayQuestions;
	public int myTodayBeQuestions;
	public int dayBeQuestions;
	public int dayMaxQuestions;
	public boolean isLogin;
	public boolean hasNewAnswer;
	public boolean myTodayCanQuestion;
	@SerializedName("questionCountdownStartSecond")
	public int countdownStart;
}
