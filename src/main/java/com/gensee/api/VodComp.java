/*
 * Runs VOD requests through one lazily created VodHttpAction. initVod starts access with the given
 * parameters, and answerVote fills a vote with the viewer's ids before submitting it.
 */
package com.gensee.api;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.entity.VodParam;
import com.gensee.entity.VodPlayParam;
import com.gensee.entity.VoteMsg;
import com.gensee.net.VodHttpAction;

/**   
 * 类描述：VOD 相关的方法
 */
public class VodComp {
	private VodHttpAction action = null;
	
	public void initVod(Context context, InitParam initParam) {
		if (action == null) {
			action = new VodHttpAction(context);
		}
		action.accessVod(initParam);
	}

	public int answerVote(Context context, VodPlayParam loginParam, VoteMsg msg) {
		// The action is created before the null check, so a call rejected with -1 still leaves an
		// action in place.
		if (action == null) {
			action = new VodHttpAction(context);
		}
		if (null == loginParam || null == msg) {
			return -1;
		}
		// loginParam must be a VodParam at runtime; its vod id, tid, user id, site id and nickname
		// are copied into the vote.
		VodParam param = (VodParam) loginParam;
		msg.setConfId(param.getVodId());
		msg.settId(param.getTid());
		msg.setUserId(param.getUserId());
		msg.setSiteId(param.getSiteId());
		msg.setName(param.getNickName());
		return action.submitVote(param.getDomain(), msg.getData());
	}

}
