/*
 * Plain holder for a response's code, message, view state, minimum request interval and update
 * time.
 */
package data;

public class Result {
	public String viewState;
	public int minInterval;// 最短请求间隔
	public long updateTime;// 更新时间
	public int code;
	public String msg;
}
