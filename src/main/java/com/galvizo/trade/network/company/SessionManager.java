/*
 * One static session id; reset nulls it under the class lock.
 */
package com.galvizo.trade.network.company;

/**
 * 券商接口的会话：记下服务端下发的会话 id，请求出错时 reset() 丢弃，下次重新建立。
 */
public class SessionManager {

	static String sessionId;

	public static synchronized void reset() {
		sessionId = null;
	}
}
