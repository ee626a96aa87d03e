/*
 * Wraps WgAudioPlayer so each play, pause, resume and stop also updates the playStatus of the
 * question held in YMAskStockMemory under playingId, then calls notifyRefresh. A main-thread
 * Handler runs tick once a second, from setCallback until release or a null callback. Each run
 * counts down the playing question and refreshes. Base play calls stop, which dispatches to the
 * override here, so the previous question is reset before the new one is taken.
 */
package cn.galvizo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.galvizo.askstock.data.AskStockItem;
import cn.galvizo.askstock.data.WgPlayParams;
import cn.galvizo.memory.YMAskStockMemory;

/**
 * 问股列表的语音播放器：在 WgAudioPlayer 之上记下正在播放的问题，把播放状态写进该问题的
 * playStatus（0 播放中、1 暂停、4 未播放），播放时每秒减少剩余秒数；每一秒（以及每次状态变化）
 * 通知 callback，列表据此刷新语音条和各问题的倒计时。
 */
public class WenGuController extends WgAudioPlayer {

	/** 列表的刷新入口。 */
	public interface Callback {
		void onRefresh();
	}

	private static final long TICK = 1000;

	protected final Context context;
	private Callback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * -1 means no question is playing, and playingItem then returns null.
	 */
	private int playingId = -1;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			AskStockItem item = playingItem();
			if (item != null && isPlaying()) {
				if (item.playStatus.remain > 0) {
					item.playStatus.remain--;
				}
			}
			notifyRefresh();
			// 页面关掉后不再刷新
			if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
				// Re-posts itself only while the screen is open; a non-Activity context keeps
				// ticking until release.
				handler.postDelayed(this, TICK);
			}
		}
	};

	public WenGuController(Context context) {
		this.context = context;
	}

	/** 换一个要刷新的列表；null 时停止每秒刷新。 */
	public void setCallback(Callback callback) {
		this.callback = callback;
		// Removing first keeps a single tick chain, however often the callback is swapped.
		handler.removeCallbacks(tick);
		if (callback != null) {
			handler.postDelayed(tick, TICK);
		}
	}

	@Override
	public void play(PlayParams params) {
		super.play(params);
		// An empty url leaves isPlaying false, so playingId stays -1 and no item is marked.
		if (params instanceof WgPlayParams && isPlaying()) {
			playingId = ((WgPlayParams) params).getId();
			AskStockItem item = playingItem();
			if (item != null) {
				item.playStatus.reset();
				item.playStatus.status = 0;
			}
		}
		notifyRefresh();
	}

	@Override
	public void pause() {
		super.pause();
		AskStockItem item = playingItem();
		if (item != null && isPaused()) {
			item.playStatus.status = 1;
		}
		notifyRefresh();
	}

	@Override
	public void resume() {
		super.resume();
		AskStockItem item = playingItem();
		if (item != null && isPlaying()) {
			item.playStatus.status = 0;
		}
		notifyRefresh();
	}

	/** 停止播放（播完或出错时也经过这里），该问题的语音条回到未播放。 */
	@Override
	public void stop() {
		super.stop();
		// Taken before playingId is cleared, since playingItem looks the item up by that id.
		AskStockItem item = playingItem();
		playingId = -1;
		if (item != null) {
			item.playStatus.reset();
			notifyRefresh();
		}
	}

	/** 停止播放并不再每秒刷新。 */
	public void release() {
		stop();
		callback = null;
		handler.removeCallbacks(tick);
	}

	protected void notifyRefresh() {
		if (callback != null) {
			callback.onRefresh();
		}
	}

	private AskStockItem playingItem() {
		return playingId == -1 ? null : YMAskStockMemory.getInstance().getItem(playingId);
	}
}
