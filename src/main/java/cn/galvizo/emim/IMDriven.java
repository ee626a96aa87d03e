/*
 * Ties the IM client to app events. On creation it gives IM its dao, deletes expired rows and
 * subscribes to user-info, background and foreground events. A new user id triggers IM.init. Going
 * to the background schedules destory one minute later. Coming back cancels that, then either
 * re-inits (logged into the app but not into IM) or restarts the module.
 */
package cn.galvizo.emim;

import android.os.Handler;
import android.os.Looper;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.GotUserInfoEvent;
import cn.galvizo.level2.user.LoginManager;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.util.ActivityTracker;

@Drivable
public class IMDriven extends EventDriven {
	public IMDriven() {
		IM.instance.setDao(ChatDb.getInstance().chatDao());
		ChatDb.getInstance().chatDao().deleteExpireData();
		register(GotUserInfoEvent.class, ActivityTracker.BackgroundEvent.class, ActivityTracker.ForegroundEvent.class);
	}

	private Handler handler = new Handler(Looper.getMainLooper());
	private long lastUserId;
	private Runnable delayDestroy = () -> IM.instance.destory();


	@Override
	public void onEvent(Object event) {
		super.onEvent(event);
		if (event instanceof GotUserInfoEvent) {
			// A repeated event for the same user id is ignored, so the module is not initialized
			// twice.
			if (lastUserId == UserInfo.instance.id) {
				return;
			}
			lastUserId = UserInfo.instance.id;
			IM.init(application);
		} else if (event instanceof ActivityTracker.BackgroundEvent) {
			handler.postDelayed(delayDestroy, 1000 * 60);
		} else if (event instanceof ActivityTracker.ForegroundEvent) {
			handler.removeCallbacks(delayDestroy);
			if (LoginManager.isLoggedIn()&&!IM.instance.isLogin()) {
				IM.init(application);
			} else {
				IM.instance.start();
			}
		}
	}
}
