/*
 * Plays a recorded session's HLS stream, either video or audio-only, through an Android
 * MediaPlayer, and keeps a document view, annotations, vote broadcasts and a server keep-alive in
 * step with the playback position. play() checks its inputs, resets the handler and creates a
 * player that prepares asynchronously. onPrepared then starts playback and the GHandler loop,
 * which about every 500 ms reads the position, reports it, switches document pages, rebuilds
 * visible annotations and checks for votes. pause, resume and stop are gated on the state field
 * and pause or stop that loop. GHandler runs on the constructing thread's looper, or on the main
 * looper when that thread has none.
 */
package com.gensee.vod;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.gensee.common.VodConfig;
import com.gensee.entity.VodParam;
import com.gensee.entity.VodPlayParam;
import com.gensee.entity.VoteMsg;
import com.gensee.net.VodHttpAction;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;
import com.gensee.view.IDocHolder;
import com.gensee.vod.media.VodConf;
import com.gensee.vodpdu.AbsAnno;
import com.gensee.vodpdu.AnnoCleaner;
import com.gensee.vodpdu.PduPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as every listener on each player built in createPlayer, so all player callbacks
 * arrive here.
 */
public class GSMediaPlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
		MediaPlayer.OnErrorListener {
	private final static String TAG = "GSMediaPlayer";

	private OnPlayListener mPlayListener;
	private OnDocListener mDocListener;

	private MediaPlayer mMediaPlayer;
	private SurfaceHolder surfaceHolder;
	private IDocHolder docHolder;

	private Context context;

	private boolean isPrepared;
	private boolean isOnlyAudio;
	/**
	 * Holds a PlayState value: play sets PREPARING, onPrepared sets PLAYING, pause sets PAUSE, and
	 * stop, completion or a failed player setup set STOP.
	 */
	private int state = PlayState.STATE_IDLE;

	private VodParam param;
	private VodConf conf;
	/**
	 * Cached media length in ms, where 0 means not read yet; createPlayer clears it and
	 * getDuration fills it lazily.
	 */
	private int duration = 0;
	/**
	 * Created in onPrepared and cleared by closeHandle on stop, completion and release; keep-alive
	 * requests are sent only while it is non-null.
	 */
	private VodHttpAction optHandle;
	private GHandler mGHandler;

	/**
	 * Drives the timed work through self-posted messages; isPlaying decides whether the position
	 * loop schedules itself again.
	 */
	public class GHandler extends Handler {
		private static final int T_MS = 500; // 毫秒
		private static final int MSG_LOOP = 1;
		private static final int MSG_DOC = 2;
		private static final int MSG_PAGE_SHOW = 3;
		public static final int MSG_PAGE_UPDATE = 4;
		private static final int MSG_PAGE_RESET = 5;
		private static final int MSG_PAGE_END = 6;
		private static final int MSG_KEEP_LIVE = 7;

		private boolean isPlaying = false;
		/**
		 * Shadows the outer duration and is what the loop and keep-alive report; reset() sets it
		 * back to 0.
		 */
		private int duration = 0;
		private int pos = 0;
		/**
		 * The page currently shown; checkDoc compares against it to detect page changes and
		 * checkAnno reads its annotations.
		 */
		VodConf.DPInfo info = null;

		public GHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOOP:
				long start = System.currentTimeMillis();
				int curPos = getCurrentPosition();
				// While getDuration() still returns 0, as it does before the player is prepared,
				// the lookup is retried on every tick.
				if(duration == 0) {
                    duration = getDuration();
                }
				if (mPlayListener != null) {
					mPlayListener.onCurrentPostion(curPos, duration);
				}

				// Document and annotation checks need a doc holder, but vote checks run on every
				// tick.
				if (docHolder != null) {
					checkDoc(curPos);
					checkAnno(curPos);
				}

				checkVote(curPos);

				// Keeps ticks about T_MS apart: if the work took 120 ms the next tick is posted
				// after 380 ms, and if it took 600 ms the delay is clamped to 0.
				if (isPlaying) {
					long used = System.currentTimeMillis() - start;
					long delay = T_MS - used;
					if (delay <= 0) {
						delay = 0;
					}
					this.pos += delay;
					sendEmptyMessageDelayed(MSG_LOOP, delay);
				}
				break;

			case MSG_PAGE_SHOW:
				// show page
				if (info != null) {
					PduPage page = info.getPage();

					if (docHolder != null) {

						if (page != null) {
							// checkAnno later supplies the annotations that are visible at the
							// current position.
							page.addAllAnno(null);
						}
						docHolder.onUpdate(false);
						docHolder.onPage(page);

						VodLogic.downLoadPage(conf, page, docHolder, this);

						// next page
						VodLogic.downNextPage(conf, page, docHolder, this);
					}

					if (mDocListener != null) {
						mDocListener.onDocTitle(info.getDocName());
						mDocListener.onPageName(page.getTitleText(),
								(int) page.getPageId());
					}

				}
				break;

			case MSG_PAGE_UPDATE:
				// update page
				if (docHolder != null) {
					docHolder.onUpdate(true);
				}
				break;

			case MSG_PAGE_RESET:
				// reset page
				if (docHolder != null) {
					docHolder.reset();
				}
				break;

			case MSG_KEEP_LIVE:
				GenseeLog.d(TAG, "MSG_KEEP_LIVE isPlaying = " + isPlaying);
				// Reports the position and the cached duration only while playing and prepared.
				// The message always reposts itself, so only pause, stop or reset end the
				// 10-second chain.
				if (isPlaying && optHandle != null) {
					optHandle.keepLive(param, getCurrentPosition(), duration);

				}
				// 每10秒刷新一次
				sendEmptyMessageDelayed(MSG_KEEP_LIVE, 10000);
				break;

			}
		}

		private void pageEnd(String pageId) {
			if (mDocListener != null) {
				mDocListener.onPageEnd(pageId);
			}
		}

		/**
		 * A vote whose time has been reached is sent as a broadcast with action
		 * gs.action.rec.msg.vote and the VoteMsg in the "data" extra.
		 */
		private void checkVote(int curPos) {
			VoteMsg voteMsg = VodLogic.checkVote(curPos, conf);
			if (voteMsg != null) {
				Intent intent = new Intent("gs.action.rec.msg.vote");
				intent.putExtra("data", voteMsg);
				context.sendBroadcast(intent);
			}
		}

		/**
		 * Replays the page's annotations up to the current position into a fresh list: type 3
		 * removes one by id, or all when the id is 0; type 9 keeps only the newest one of its
		 * kind; any other type is added or replaces an equal entry in place. It returns true and
		 * posts MSG_PAGE_UPDATE only when the page needs redrawing.
		 */
		public boolean checkAnno(int curPos) {
			if (info == null || info.getPage() == null) {
				return false;
			}

			PduPage page = info.getPage();
			List<AbsAnno> annoList = page.getVodAnnos();

			if (annoList == null || annoList.size() == 0) {
				return false;
			}

			List<AbsAnno> showList = null;

			int count = 0;
			AbsAnno showLast = null;
			boolean allAnno = false;

			for (AbsAnno absAnno : annoList) {
				if (absAnno == null) {
					continue;
				}
				long timeline = absAnno.getTimestamp();


				// 晚于当前播放位置的注释不处理
				if (timeline >= curPos + 10) {
					break;
				}

				// Created lazily, so showList stays null when no annotation has been reached yet.
				if(showList == null){
					showList = new ArrayList<AbsAnno>(1);
				}

				// 3: 清除注释
				if (absAnno.getType() == 3) {
					AnnoCleaner annoCleaner = (AnnoCleaner) absAnno;
					long removeId = annoCleaner.getRemovedId();

					if (removeId != 0) {
						count = showList.size();
						for (int i = 0; i < count; i++) {
							if (showList.get(i).getId()== removeId) {
								showList.remove(i);
								break;
							}
						}
					} else {
						showList.clear();
					}

					// Counts as fresh when it falls within the last T_MS; at curPos 5000,
					// timestamp 4600 is above 4500 and forces a redraw even if the visible count
					// is unchanged.
					if (timeline > curPos - T_MS) {
						allAnno = true;
					}
					continue;
				}

				// 9: 只保留最新的一个
				if(absAnno.getType() == 9) {
					// Removes the previous type-9 annotation so that at most one of that type is
					// visible.
					if (showLast != null) {
						showList.remove(showLast);
					}

					showList.add(absAnno);
					if (timeline > curPos - T_MS) {
						allAnno = true;
					}
					showLast = absAnno;
					continue;
				}


				// indexOf uses equals, so an annotation equal to one already listed replaces it at
				// the same index and keeps the drawing order.
				int index = showList.indexOf(absAnno);

				if (index == -1) {
					showList.add(absAnno);
				} else {
					showList.remove(index);
					showList.add(index, absAnno);
				}

				if (timeline > curPos - T_MS) {
					allAnno = true;
				}
			}
			// Skips the update when nothing is fresh and the rebuilt count matches what the page
			// shows, for example 3 and 3.
			if (!allAnno && (showList == null || showList.size() == page.showAnnoSize())) {
				return false;
			}

			page.addAllAnno(showList);
			sendEmptyMessage(MSG_PAGE_UPDATE);
			return true;
		}

		/**
		 * First reports page end whenever the shown page's stop time has passed, which happens on
		 * each tick until the page changes. It then looks up the page for curPos and posts
		 * MSG_PAGE_SHOW only when that page differs from the shown one.
		 */
		private void checkDoc(int curPos) {

			if (info != null) {
				if (info.getPage().getStopTs() < curPos) {
					pageEnd(info.getPage().getPageName());
				}
			}

			VodConf.DPInfo dpInfo = VodLogic.getPage(curPos, conf);
			if (dpInfo != null) {
				if (info == null || !dpInfo.getPage().equals(info.getPage())) {
					info = dpInfo;
					sendEmptyMessage(MSG_PAGE_SHOW);
				}
			} else {
				GenseeLog.e(TAG, "info is null");
			}

		}

		/**
		 * Unlike stop(), this also clears the cached duration and shown page and resets the doc
		 * view, so the next session re-shows its first page.
		 */
		public void reset() {
			isPlaying = false;
			removeMessages(MSG_LOOP);
			removeMessages(MSG_KEEP_LIVE);
			sendEmptyMessage(MSG_PAGE_RESET);
			pos = 0;
			duration = 0;
			info = null;
		}

		/**
		 * Keeps info and duration, so the same page is not shown again.
		 */
		public void stop() {
			isPlaying = false;
			removeMessages(MSG_LOOP);
			removeMessages(MSG_KEEP_LIVE);
		}

		/**
		 * Starts both chains at once; the first position tick and keep-alive run without delay.
		 */
		public void start() {
			isPlaying = true;
			sendEmptyMessage(MSG_LOOP);
			sendEmptyMessage(MSG_KEEP_LIVE);

		}

		public void resume() {
			start();
		}

		public void pause() {
			isPlaying = false;
			removeMessages(MSG_LOOP);
			removeMessages(MSG_KEEP_LIVE);
		}
	}

	private AudioManager mAudioManager;
	private int currentVolume;

	/**
	 * Captures the looper at construction time, so every GHandler callback runs on that thread.
	 */
	public GSMediaPlayer() {
		Looper looper = Looper.myLooper();
		if (looper != null) {
			mGHandler = new GHandler(looper);
		} else {
			looper = Looper.getMainLooper();
			if (looper != null) {
				mGHandler = new GHandler(looper);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private MediaPlayer createPlayer() {
		GenseeLog.d(TAG, "createPlayer");
		// Any earlier player is released, and isPrepared and duration are cleared so getDuration
		// cannot return the old stream's length.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		isPrepared = false;
		duration = 0;

		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.reset();
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnVideoSizeChangedListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		try {
			String localPath;

			// Video mode binds the surface and uses the HLS path; audio-only uses the audio path.
			// Both are joined to the root address.
			if (!isOnlyAudio) {
				mMediaPlayer.setDisplay(surfaceHolder);
				mMediaPlayer.setScreenOnWhilePlaying(true);

				localPath = conf.getHls();
			} else {
				localPath = conf.getHlsAudio();
			}

			String path = conf.getRootAddr() + localPath;
			if (mPlayListener != null) {
				// The listener may rewrite the URL; an empty or null result keeps the original.
				String newPath = mPlayListener.onPostPlayUrl(path);
				if (StringUtil.isEmpty(newPath)) {
					GenseeLog.w(TAG + "post url is " + path);
				} else {
					path = newPath;
				}
			}
			GenseeLog.d(TAG, "source = " + path);

			mMediaPlayer.setDataSource(path);
			// Playback begins in onPrepared. Setup exceptions go to notifyInitError, whose STOP
			// state makes play() return false.
			mMediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			notifyInitError();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			notifyInitError();
		} catch (IOException e) {
			e.printStackTrace();
			notifyInitError();
		}

		return mMediaPlayer;
	}

	private void notifyInitError() {
		state = PlayState.STATE_STOP;
		if (mPlayListener != null) {
			mPlayListener.onPlayError(OnPlayListener.PLAY_ERR_TYPE_PLAYER_INIT);
		}
	}

	public void setVideoDisplay(SurfaceHolder display) {
		surfaceHolder = display;
	}

	public void setDocDispay(IDocHolder holder) {
		docHolder = holder;
	}

	public void seekTo(int millis) throws IllegalStateException {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(millis);
		}
	}

	/**
	 * Reads the player only once it is prepared, then caches the first non-zero length.
	 */
	public int getDuration() {
		if (duration == 0 && isPrepared) {
			duration = mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
		}

		return duration;
	}

	public int getCurrentPosition() {
		return mMediaPlayer == null ? 0 : mMediaPlayer
				.getCurrentPosition();
	}

	/**
	 * Video mode needs setVideoDisplay called first, the source must be a VodParam, and the config
	 * must have a non-empty stream path for the chosen mode; otherwise it returns false without
	 * touching the player.
	 */
	public boolean play(Context context, VodPlayParam source, boolean onlyAudio)
			throws IllegalStateException {
		if (!onlyAudio && surfaceHolder == null) {
			GenseeLog
					.e(TAG,
							"this is video play  , it must set a surfaceHolder!");
			return false;
		}

		if (mAudioManager == null) {
			mAudioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
		}

		if (source instanceof VodParam) {
			param = (VodParam) source;
		} else {
			return false;
		}

		conf = VodConfig.getIns().getVodConf(param.getConfId());

		GenseeLog.d(TAG, "play onlyAudio = " + onlyAudio + " source = "
				+ source + " conf = " + conf);
		if (conf == null
				|| StringUtil.isEmpty(onlyAudio ? conf.getHlsAudio() : conf
						.getHls())) {
			return false;
		}

		// The first document page starts downloading before the stream is prepared.
		if (docHolder != null) {
			VodLogic.downLoadFirPage(conf, docHolder, mGHandler);
		}

		this.context = context;
		isOnlyAudio = onlyAudio;
		state = PlayState.STATE_PREPARING;

		if (mGHandler != null) {
			mGHandler.reset();
		}

		createPlayer();

		// Returns false only when createPlayer failed synchronously and set STOP.
		return PlayState.STATE_STOP != state;
	}

	/**
	 * Only works from PLAYING; the handler loop is paused before the player.
	 */
	public boolean pause() throws IllegalStateException {
		if (PlayState.STATE_PLAYING != (state)) {
			return false;
		}

		if (mGHandler != null) {
			mGHandler.pause();
		}

		if (mMediaPlayer != null) {
			mMediaPlayer.pause();
			state = PlayState.STATE_PAUSE;
			return true;
		}

		return false;
	}

	/**
	 * Only works from PAUSE; the player restarts before the handler loop resumes.
	 */
	public boolean resume() throws IllegalStateException {
		if (PlayState.STATE_PAUSE != (state)) {
			return false;
		}

		if (mMediaPlayer != null) {
			mMediaPlayer.start();
			state = PlayState.STATE_PLAYING;

			if (mGHandler != null) {
				mGHandler.resume();
			}
			return true;
		}

		return false;
	}

	/**
	 * Returns false on every path, including a successful stop, so callers should read getState
	 * instead.
	 */
	public boolean stop() throws IllegalStateException {
		if (state == PlayState.STATE_STOP) {
			return false;
		}

		// The HTTP action is dropped first, so no keep-alive goes out once stopping begins.
		closeHandle();

		if (mPlayListener != null) {
			mPlayListener.onStop();
		}

		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			state = PlayState.STATE_STOP;
		}


		if (mGHandler != null) {
			mGHandler.stop();
		}

		return false;
	}

	private void closeHandle() {
		if (optHandle != null) {
			optHandle = null;
		}
	}

	public void setOnDocListener(OnDocListener listener) {
		mDocListener = listener;
	}

	public void setPlayListener(OnPlayListener listener) {
		mPlayListener = listener;
	}

	/**
	 * Changes the system STREAM_MUSIC volume. Muting saves the current level, and unmuting
	 * restores it, or restores 0 if mute was never called. It needs the AudioManager from play or
	 * the volume getters.
	 */
	public boolean muteAudio(boolean mute) {

		if (mAudioManager != null) {
			if (mute) {
				currentVolume = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				updateVolume(0);
			} else {
				updateVolume(currentVolume);
			}
			return true;
		}
		return false;
	}

	private void updateVolume(int progress) {
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
				0);
	}

	public int getMaxVolumeLevel(Context context) {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
		}

		return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public int getCurrentVolumeLevel(Context context) {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
		}
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * Valid levels run from 0 to the stream maximum inclusive; anything outside is rejected
	 * without changing the volume.
	 */
	public boolean setVolume(int level) {
		if (mAudioManager != null) {
			int max = mAudioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (level > max || level < 0) {
				GenseeLog
						.e(TAG, "setVolume level = " + level + "is invalid!");
				return false;
			}
			updateVolume(level);
			return true;
		}
		return false;
	}

	public int getState() {
		return state;
	}

	/**
	 * The handler reset stops the loops and posts a reset to the doc view.
	 */
	public void release() {
		closeHandle();
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		if (mGHandler != null) {
			mGHandler.reset();
		}

	}

	// 准备完毕反馈，保存服务器播放的相关信息
	@Override
	public void onPrepared(MediaPlayer player) {
		// Marks the player prepared, sizes the surface from the video dimensions, starts playback,
		// reports size and duration, and then starts the handler loop.
		GenseeLog.d(TAG, "onPrepared");
		isPrepared = true;

		if (optHandle == null) {
			optHandle = new VodHttpAction(context);
		}

		// Set only while still 0, so replaying with the same param keeps the first start time.
		if (param.startTime == 0) {
			param.startTime = System.currentTimeMillis();
		}

		int width = player.getVideoWidth();
		int height = player.getVideoHeight();

		if ((width > 0 && height > 0) && surfaceHolder != null) {
			surfaceHolder.setFixedSize(width, height);
		}

		mMediaPlayer.start();
		if (mPlayListener != null) {
			mPlayListener.onVideoSize(width, height);
			mPlayListener.onStart(player.getDuration());
		}
		state = PlayState.STATE_PLAYING;

		if (mGHandler != null) {
			mGHandler.start();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// 通常用于第一次设置视频尺寸、旋转屏幕时调节视频尺寸
		if (surfaceHolder != null) {
			surfaceHolder.setFixedSize(width, height);
		}

		if (mPlayListener != null) {
			mPlayListener.onVideoSize(width, height);
		}

		GenseeLog.d(TAG, "onVideoSizeChanged width = " + width + " height = "
				+ height);
	}

	/**
	 * Resets the player and stops the loops, then reports a final position equal to the cached
	 * duration before onStop.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		GenseeLog.d(TAG, "onCompletion");

		mp.reset();
		state = PlayState.STATE_STOP;
		closeHandle();

		if (mGHandler != null) {
			mGHandler.stop();
		}

		if (mPlayListener != null) {
			mPlayListener.onCurrentPostion(getDuration(), getDuration());
			mPlayListener.onStop();
		}
	}

	/**
	 * Every error is reported as a player-init error regardless of what/extra, and returning false
	 * makes MediaPlayer call onCompletion afterwards.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		GenseeLog.d(TAG, "onError what = " + what + " extra = " + extra);

		if (mPlayListener != null) {
			mPlayListener.onPlayError(OnPlayListener.PLAY_ERR_TYPE_PLAYER_INIT);
		}

		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		GenseeLog.d(TAG, "onSeekComplete");
		if (mPlayListener != null) {
			mPlayListener.onSeekComplete();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {
		GenseeLog.d(TAG, "onBufferingUpdate percent = " + percent);
	}

	/**
	 * Values for the state field and getState().
	 */
	public interface PlayState {
		int STATE_IDLE = 1;
		int STATE_PLAYING = 2;
		int STATE_PAUSE = 3;
		int STATE_STOP = 4;
		int STATE_PREPARING = 5;
	}

	/**
	 * 定义程播放的监听
	 */
	public interface OnPlayListener {

		public static final int PLAY_ERR_TYPE_PLAYER_INIT = 0x01;

		/**
		 * 本地播放器错误/服务器内部错误
		 * 
		 * @param errType
		 */
		public void onPlayError(int errType);

		public void onStart(int duration);

		public void onPause();

		public void onResume();

		public void onStop();

		/**
		 * Called on each loop tick and once more at completion with position equal to duration.
		 */
		public void onCurrentPostion(int position, int duration);

		public void onVideoSize(int width, int height);

		public void onSeekComplete();

		/**
		 * 进行播放前, 系统向外回调此方法, 让用户对播放的全路径进行修改确保能访问，
		 * 如果不修改则直接返回null或者空字符串 其中参数pureUrl为原播放路径
		 * 
		 * @param pureUrl
		 * @return 修改后的播放路径
		 */
		public String onPostPlayUrl(String pureUrl);
	}

	/**
	 * 定义程档回调接口，用户可以通过该接口对收到的文档相关的信息进行处理
	 */
	public interface OnDocListener {

		public final static byte DOC_ERR_TYPE_DOC = 0x11;

		public final static byte DOC_ERR_TYPE_PAGE = 0x12;

		public final static byte DOC_ERR_TYPE_CONTENT = 0x13;

		public final static byte DOC_ERR_TYPE_ANNO = 0x14;

		public void onPageName(String pageName, int pageNum);

		public void onDocTitle(String docTitle);

		public void onPageEnd(String pageName);

		public void onDocError(int errType);
	}
}
