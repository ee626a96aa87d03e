/*
 * Client entry point for a live session. The init methods log in through a lazily created
 * RecHttpAction, and setDocHolder routes keep-alive messages to the shared CastDoc. The send
 * methods serialize chat, questions, votes, roll call, name changes and feedback through
 * BaseModule, then pass them to sendData. exitCast clears the document cache and holder, then ends
 * the session in ReceiveConfig.
 */
package com.gensee.api;

import android.content.Context;

import com.gensee.common.ReceiveConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BaseModule;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VoteMsg;
import com.gensee.net.OnResult;
import com.gensee.net.RecHttpAction;
import com.gensee.utils.GenseeLog;
import com.gensee.view.IDocHolder;

/**
 * 
 * 类描述：直播接口类
 */
public class ReceiveCast {
	
	private static final String TAG = "ReceiveCast";
	
	/**
	 * Created by the first login or send call: login paths build it with true and sendData builds
	 * it with false, and whichever comes first is kept.
	 */
	private RecHttpAction action;

	public void setSaas(boolean isSaas) {
		ReceiveConfig.getIns().setSAAS(isSaas);
	}

	private void login(Context context, String host, String domain, long lrequest, String key, String nickName,
			ServiceType pt) {
		if (action == null) {
			action = new RecHttpAction(context, true);
		}
		action.accessInfo(host, domain, lrequest, key, nickName, pt);
	}

	public void initWithGensee(Context context, String host, String domain,
			String key, String nickName, ServiceType pt) {
		// Passes -1 as lrequest when no start time is given.
		login(context, host, domain, -1, key, nickName, pt);
	}

	public void initWithGensee(Context context, String host, String domain,
			long startTime, String key, String nickName, ServiceType pt) {
		login(context, host, domain, startTime, key, nickName, pt);
	}

	public void initById(Context context, String host, String domain,
			long liveId, String key, String nickName, ServiceType pt) {
		if (action == null) {
			action = new RecHttpAction(context, true);
		}
		action.loginById(host, domain, liveId, key, nickName, pt);
	}

	public void setDocHolder(IDocHolder docHolder) {
		// Uses the action held by ReceiveConfig, not this object's field, and does nothing until
		// one exists. Once it exists, the holder is attached to the CastDoc singleton, which
		// becomes the keep-alive listener.
		RecHttpAction action = ReceiveConfig.getIns().getHttpAction();
		if (null == action) {
			return;
		}
		CastDoc cd = CastDoc.getInstance();
		cd.setDocHolder(docHolder);
		action.setKeepLiveListener(cd);
	}

	public int sendChatMsg(Context context, ChatMsg msg, OnResult callback) {
		String data = BaseModule.getRequestData(msg);
		GenseeLog.d(TAG, "sendChatMsg data " + data);
		return sendData(context, data, callback);
	}

	public int sendQuest(Context context, QAMsg msg, OnResult callback) {
		String data = BaseModule.getRequestData(msg);
		GenseeLog.d(TAG, "sendQuest data " + data);
		return sendData(context, data, callback);
	}

	public void answerQuestion(Context context, Object object) {
	}
	
	public int answerVote(Context context, VoteMsg msg, OnResult callback) {
		String data = BaseModule.getRequestData(msg);
		GenseeLog.d(TAG, "answerVote data " + data);
		return sendData(context, data, callback);
	}
	public int answerRollCall(Context context, int state, OnResult callback) {
		// A negative state is rejected without sending: the callback gets 1 and the call returns
		// -1.
		if (state < 0) {
			if (null != callback) {
				callback.onResult(1);
			}
			return -1;
		}
		String data = BaseModule.getRollCallReqData(state);
		GenseeLog.d(TAG, "answerRollCall data " + data);
		return sendData(context, data, callback);
	}
	private int sendData(Context context, String data, OnResult callback) {
		int ret = -1;
		// Null or empty data reports 1 to the callback and returns -1; otherwise the result is
		// whatever the action's sendData returns.
		if (null != data && !"".equals(data)) {
			if (action == null) {
				action = new RecHttpAction(context, false);
			}
			ret = action.sendData(data, callback);
		} else {
			if (null != callback) {
				callback.onResult(1);
			}
		}
		return ret;
	}

	
	public int updateUserName(Context context, String name, OnResult callback) {
		String data = BaseModule.getRosterReqData(name);
		GenseeLog.d(TAG, "updateUserName data " + data);
		return sendData(context, data,callback);
	}

	public int feedBack(Context context, String attendId, FeedBack type, OnResult callback) {
		// The feedback code is sent as text, so SLOWLY becomes "3".
		String data = BaseModule.getFeedBacReqData(attendId, String.valueOf(type.getValue()));
		GenseeLog.d(TAG, "feedBack data " + data);
		return sendData(context, data, callback);
	}
	

	public int exitCast() {
		// The document cache and holder are cleared before the session ends; the return value is
		// always 0.
		CastDoc.getInstance().clear();
		ReceiveConfig.getIns().userExit();
		return 0;
	}
}
