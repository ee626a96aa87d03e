/*
 * Streams a playlist in the M3U style, with #EXTINF lines, as one continuous video. It downloads
 * each segment to a cache file and plays the cached files in turn through a single MediaPlayer,
 * while the seek bar and clock show position on the whole timeline. Creating the surface starts
 * PlaylistLoadTask, which fetches and parses the playlist, stores it and then calls
 * downloadSegment and playCurrentSegment. Downloads run one at a time: each finished
 * VideoDownloadTask records url to path in localPaths and starts the next. playCurrentSegment
 * polls every second until the current segment's file is recorded, and onCompletion moves on to
 * the next segment.
 */
package cn.galvizo.level2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.pf.R;
import cn.galvizo.std.view.YMAlertDialog;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.ApacheHttpClientInstrumentation;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class MYicaiVideoPlayer extends Activity implements
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener {

	private SurfaceView surfaceView = null;
	private SeekBar seekBar = null;
	SurfaceHolder surfaceHolder = null;
	Playlist playlist = null;
	MediaPlayer mediaPlayer;
	View playButton = null;
	TextView timeText = null;
	View titleBar = null;
	View controller = null;
	View screenMask = null;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so each activity instance holds
	 * exactly one registration.
	 */
	private ScreenReceiver screenReceiver = new ScreenReceiver();
	
	/**
	 * True while the user drags the seek bar. Message 1 neither updates nor reschedules itself
	 * then, so the progress loop stops until onPrepared restarts it after the seek.
	 */
	boolean isSeeking;
	/**
	 * Position in milliseconds inside the current segment, not on the whole timeline. It is
	 * refreshed by each progress tick and saved with the instance state.
	 */
	private int currentPosition;
	private int state = 1;
	String videoUrl;
	private String currentUrl = null,pendingUrl = null;

	/**
	 * Kept so a load still running can be cancelled when a new surface appears or the activity is
	 * destroyed.
	 */
	AsyncTask<String,Void,Playlist> playlistLoadTask;
	/**
	 * At most one download runs at a time, because downloadSegment cancels an unfinished task
	 * before creating the next.
	 */
	VideoDownloadTask downloadTask;
	private PowerManager.WakeLock wakeLock;
	
	/**
	 * Index into playlist.segments of the segment being played. Only the main thread changes it:
	 * on seek, on completion and in the load callbacks.
	 */
	int currentSegment;
	/**
	 * It runs ahead of currentSegment as the chain advances, and a seek resets it to the seek
	 * target.
	 */
	int loadingSegment;  //正在下载的片段序号
	
	/**
	 * Handles three message codes: 1 is the 200 ms progress tick, 2 hides the toolbars and 3 shows
	 * them.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// Maps segment-local time onto the whole timeline. Example: a segment starting at
			// 20000 ms, currentPosition 5000 and a total of 60000 give a percent of 0.4167. With a
			// max of 1000 the bar goes to 416 and the text reads 00:25/01:00.
			case 1:
				if(mediaPlayer!=null && !isSeeking){
					if(playlist!=null && playlist.segments!=null && currentSegment < playlist.segments.length){
						currentPosition = mediaPlayer.getCurrentPosition();
						Playlist.Segment segment = playlist.getSegment(currentSegment);
						long duration = playlist.getTotalDuration();
						// The division is in float. A total duration of 0 yields Infinity or NaN,
						// both fail the percent<1 test, so the bar and text stay unchanged.
						float percent = (float)(segment.startTime + currentPosition)/duration;
						if(percent<1){
							seekBar.setProgress((int)(seekBar.getMax() * percent));
							timeText.setText(String.format("%1$s/%2$s", 
									 String.format("%1$02d:%2$02d",
											 (int)(percent*duration) / 1000/60,
											 (int)(percent*duration) / 1000%60),
									 String.format("%1$02d:%2$02d",
											 (int)(duration / 1000/60),
											 (int)(duration / 1000%60))));
						}
					}
					// Removing before re-posting keeps exactly one pending tick, so repeated
					// starts never stack several 200 ms loops.
					MYicaiVideoPlayer.this.handler.removeMessages(1);
					MYicaiVideoPlayer.this.handler.sendEmptyMessageDelayed(1, 200);
				}
				break;
			case 2:	//隐藏工具栏
				titleBar.setVisibility(View.GONE);
				controller.setVisibility(View.GONE);
				break;
			case 3://显示工具栏
				titleBar.setVisibility(View.VISIBLE);
				controller.setVisibility(View.VISIBLE);
				break;
			}
		}
		
	};
	/**
	 * Re-attempts playback of the current segment. Callers remove it before posting, so at most
	 * one retry is pending at a time.
	 */
	Runnable retryRunnable = new Runnable(){
		public void run() {
			playCurrentSegment();
		}
		
	};
	/**
	 * Maps a segment's playlist URL to the absolute path of its fully written cache file. Download
	 * threads write it and the main thread reads it, so every access synchronizes on the map
	 * itself.
	 */
	private HashMap<String, String> localPaths = new HashMap<String, String>();
	
	private final class ScreenReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Playback pauses when the screen turns off and resumes only after the user unlocks,
			// not on screen on, and only if the user had not paused it.
			if(Intent.ACTION_SCREEN_OFF.equals(action)){
				if(mediaPlayer!=null){
					mediaPlayer.pause();
				}
			}else if(Intent.ACTION_SCREEN_ON.equals(action)){
			}else if(Intent.ACTION_USER_PRESENT.equals(action) && "play".equals(playButton.getTag())){
				if(mediaPlayer!=null){
					mediaPlayer.start();
				}else{
					// With no player present, playback is rebuilt from the current segment instead
					// of resumed.
					playCurrentSegment();
				}
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Segment files land here, and onDestroy deletes the files in it.
		cacheDir = new File(this.getExternalCacheDir() + "/peixun_video_temp");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, intentFilter);
		
		setContentView(R.layout.yicai_info_module_peixun_video_player);
		timeText = (TextView)findViewById(R.id.video_time);
		titleBar = findViewById(R.id.video_title_bar);
		controller = findViewById(R.id.video_controller);
		screenMask = findViewById(R.id.screen_mask);
		// The mask is shown while paused. Tapping it does the same as the play branch of the play
		// button: resume or start, hide the mask and set the tag to "play".
		screenMask.setOnClickListener(new ClickTracker.TrackedClickListener("MYicaiVideoPlayer-screen_mask") {
			
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if(mediaPlayer!=null){
					mediaPlayer.start();
				}else{
					playCurrentSegment();
				}
				screenMask.setVisibility(View.GONE);
				((ImageView)((ViewGroup)playButton).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_stop_icon));
				playButton.setTag("play");
			}
		});
		
		((TextView)findViewById(R.id.video_title))
		.setText(getIntent().getStringExtra("video_title"));
		findViewById(R.id.btn_back).setOnClickListener(
				new ClickTracker.TrackedClickListener("MYicaiVideoPlayer-btn_back") {
					public void onClick(View v) {
						super.onClick(v);
				        	finish();
					};
		});
		playButton = findViewById(R.id.btn_play);
		// The view's tag holds the toggle state. "play" means playing, so a click pauses; any
		// other string means paused, so a click resumes, or starts the current segment if there is
		// no player.
		playButton.setOnClickListener(new ClickTracker.TrackedClickListener("MYicaiVideoPlayer-btn_play") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				if(((String)v.getTag()).equals("play")){
					if(mediaPlayer!=null){
						mediaPlayer.pause();
					}
					((ImageView)((ViewGroup)v).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_play_icon));
					v.setTag("pause");
					// Cancelling the pending hide keeps the toolbars on screen for as long as
					// playback is paused.
					if(handler.hasMessages(2)){
						handler.removeMessages(2);
					}
					screenMask.setVisibility(View.VISIBLE);
				}else{
					if(mediaPlayer!=null){
						mediaPlayer.start();
					}else{
						playCurrentSegment();
					}
					((ImageView)((ViewGroup)v).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_stop_icon));
					v.setTag("play");
					screenMask.setVisibility(View.GONE);
				}
			}
		});
		

		videoUrl = getIntent().getStringExtra("video_url");

		surfaceView = (SurfaceView) this.findViewById(R.id.surface_view);
		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//按下时切换工具栏的显示和隐藏，抬起后定时隐藏
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					if(titleBar.getVisibility()==View.VISIBLE && controller.getVisibility()==View.VISIBLE){
						titleBar.setVisibility(View.GONE);
						controller.setVisibility(View.GONE);
						break;
					}
					// Dropping an earlier hide timer first stops it from hiding the bars that are
					// about to be shown.
					if(MYicaiVideoPlayer.this.handler.hasMessages(2)){
						MYicaiVideoPlayer.this.handler.removeMessages(2);
					}
					if(titleBar.getVisibility()==View.GONE || controller.getVisibility()==View.GONE){
						MYicaiVideoPlayer.this.handler.sendEmptyMessage(3);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					MYicaiVideoPlayer.this.scheduleHideControls();
					break;
				default:
					break;
				}

				// Consuming every event keeps the gesture with this view, so UP and CANCEL arrive
				// and the hide timer gets scheduled.
				return true;
			}
		});

		seekBar = (SeekBar)this.findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isSeeking = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				isSeeking = false;
				if(playlist!=null){
					int duration = seekBar.getMax();
					// Converts the bar position to milliseconds on the whole timeline. Example:
					// progress 250 of max 1000 with a total of 80000 gives seekTo 20000.
					int seekTo = (int) ((float)seekBar.getProgress()/duration * playlist.getTotalDuration());
					timeText.setText(String.format("%1$s/%2$s", 
							 String.format("%1$02d:%2$02d",
									 (int)(1.0f*seekBar.getProgress() / seekBar.getMax() * playlist.getTotalDuration()) / 1000/60,
									 (int)(1.0f*seekBar.getProgress() / seekBar.getMax() * playlist.getTotalDuration()) / 1000%60),
							 String.format("%1$02d:%2$02d",
									 (int) (playlist.getTotalDuration() / 1000/60),
									 (int) (playlist.getTotalDuration() / 1000%60))));
					if(playlist!=null && playlist.segments!=null){
						// Picks the segment just before the first one starting after seekTo.
						// Example: starts 0, 10000, 20000 and seekTo 12500 stop at i=2, so segment
						// 1 plays from its own start, not from 12500. When seekTo lies in the last
						// segment, no start exceeds it and the last segment plays from its start.
						for(int i=0;i<playlist.segments.length;i++){
							Playlist.Segment segment = playlist.getSegment(i);
							if(segment.startTime > seekTo || i == playlist.segments.length - 1){
								// Reset returns the player to the idle state, which setDataSource
								// in playCurrentSegment requires.
								mediaPlayer.reset();
								// Segment 0 starts at 0 and seekTo is never negative, so the first
								// start greater than seekTo is at i of 1 or more, and i-1 is
								// always a valid index.
								currentSegment = segment.startTime > seekTo ? i-1 : i;
								playCurrentSegment();
								// The download chain restarts from the seek target, so the
								// segments needed next are fetched first; downloadSegment cancels
								// any earlier chain.
								loadingSegment = currentSegment;
								downloadSegment();
								break;
							}
						}
					}
					// A seek always resumes playback, so a paused button is switched to its
					// playing state.
					if(playButton.getTag().equals("pause")){
						playButton.setTag("play");
						((ImageView)((ViewGroup)playButton).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_stop_icon));
					}
				}
			}
		});
		surfaceHolder = surfaceView.getHolder();
		// Keeps the display from sleeping while this surface is shown.
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.setFormat(PixelFormat.RGBA_8888);
		surfaceHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The playlist loads only once the surface exists, and not again once it is set.
				// A load still running from an earlier surface is cancelled first.
				if(playlist==null){
					if(playlistLoadTask!=null && playlistLoadTask.getStatus() != Status.FINISHED){
						playlistLoadTask.cancel(true);
					}
					playlistLoadTask = new PlaylistLoadTask();
					playlistLoadTask.execute(videoUrl);
				}
				
				// Relies on mediaPlayer, created further down in onCreate, already being set when
				// the surface callback arrives.
				mediaPlayer.setDisplay(surfaceHolder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
		// The activity itself receives every player callback, and one player instance is reused
		// for all segments through reset.
		mediaPlayer = new MediaPlayer();

		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume and released in onPause, so each hold matches one visible period.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Emoney");
	}
	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("currPosition", currentPosition);
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentPosition = savedInstanceState.getInt("currPosition");
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The pending retry is dropped before the player is released, since playCurrentSegment
		// uses mediaPlayer without a null check.
		handler.removeMessages(1);
		handler.removeCallbacks(retryRunnable);
		
		// A cancelled AsyncTask skips onPostExecute, so a cancelled download cannot advance the
		// chain and a cancelled load cannot start playback.
		if(downloadTask!=null &&  downloadTask.getStatus() != Status.FINISHED){
			downloadTask.cancel(true);
		}
		if(playlistLoadTask!=null && playlistLoadTask.getStatus() != Status.FINISHED){
			playlistLoadTask.cancel(true);
		}
		
		if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
			// Setting the field to null makes the null checks in the tick and the click handlers
			// skip the released player.
			mediaPlayer = null;
			state = 1;
			currentUrl = null;
		}
		
		handler.removeMessages(1);
		if(handler.hasMessages(2)){
			handler.removeMessages(2);
		}
		
		unregisterReceiver(screenReceiver);
		
		//删除缓存的视频片段
		if(cacheDir.isDirectory()){
			// Only the files are deleted; the directory itself stays.
			File[] files = cacheDir.listFiles();
			if(files==null || files.length <0) return;
        	for (int i = 0, len = files.length; i < len; i++) {
				if (files[i].exists()) files[i].delete();
        	}
		}
	}

	/**
	 * Plays currentSegment once its file is cached; otherwise it tries again a second later. It
	 * needs the player in the idle state, which holds for a new player and after each reset.
	 * prepareAsync hands control to onPrepared, which starts playback.
	 */
	final void playCurrentSegment(){
		int currentSegment = this.currentSegment;
		boolean ready = false;
		// Example: with 3 segments and currentSegment 3 this branch leaves ready false, so the
		// method only reschedules itself.
		if(playlist==null || playlist.segments.length <= 0 || playlist.segments.length <= currentSegment || playlist.getSegment(currentSegment)==null){
			ready = false;
		}else{
			String url = playlist.getSegment(currentSegment).url;
			synchronized(localPaths){
				ready = !TextUtils.isEmpty(localPaths.get(url));
			}
		}
		//片段尚未下载完成，稍后重试
		if(!ready){
			// A finished download chain that passed over this segment is restarted from it.
			if(playlist!=null && downloadTask!=null && downloadTask.getStatus()==Status.FINISHED){
				loadingSegment = currentSegment;
				downloadSegment();
			}
			handler.removeCallbacks(retryRunnable);
			// Polling once a second covers the wait while the download chain reaches this segment.
			handler.postDelayed(retryRunnable, 1 * 1000);
			return;
		}
		String url = playlist.getSegment(this.currentSegment).url;
		String path;
		synchronized(localPaths){
			path = localPaths.get(url);
		}
		if(path!=null){
			try {
				mediaPlayer.setDataSource(this, Uri.parse(path));
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				mediaPlayer.reset();
				handler.removeCallbacks(retryRunnable);
				handler.postDelayed(retryRunnable, 1 * 1000);
			}
		}
	}

	/**
	 * Starts the player, restarts the progress tick, which a seek may have halted, and schedules
	 * the toolbars to hide.
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		this.mediaPlayer.start();
		handler.sendEmptyMessage(1);
		scheduleHideControls();
	}


	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer){
	}
	
	/**
	 * Returning false makes MediaPlayer call onCompletion, so a failed segment is skipped and
	 * playback moves to the next one.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	/**
	 * Advances to the next segment. Example: with 3 segments, finishing index 2 makes
	 * currentSegment 3, which equals the length, so the activity finishes.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
        mp.reset();
        currentSegment++;
        if(currentSegment < playlist.segments.length){
    		playCurrentSegment();
        }else{
        	//播放完成，需要返回
        	this.finish();
        }
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

	}
	
	/**
	 * Schedules a hide only if none is pending. A touch-down clears any pending hide before
	 * showing the bars, so the 5-second countdown starts at the last touch-up.
	 */
	final void scheduleHideControls(){
		//工具栏显示中时，5秒后自动隐藏
		if((titleBar.getVisibility() != View.GONE) || controller.getVisibility() != View.GONE){
			if(!handler.hasMessages(2)){
				if(handler.hasMessages(2)){
					handler.removeMessages(2);
				}
				if(5000L <= 0){
					handler.sendEmptyMessage(2);
				}else{
					handler.sendEmptyMessageDelayed(2, 5000L);
				}
			}
		}
	}
	
	/**
	 * Builds a Playlist from the text, where each segment's start time is the running total of
	 * earlier durations. Empty or null input yields null.
	 */
	private final static class PlaylistParser{
		public static Playlist parsePlaylist(final String str)throws IOException{
			if(TextUtils.isEmpty(str)){
				return null;
			}
			
			Playlist list = null;
			
			BufferedReader reader = new BufferedReader(new StringReader(str));
			String line;
			List<Playlist.Segment> segmentList = new ArrayList<Playlist.Segment>();
			long time = 0;
			Playlist.Segment segment;
			while ((line = reader.readLine())!=null) {
				//#EXTINF 行给出时长，下一行是片段地址
				if(line.startsWith("#EXTINF")){
					long duration = 0; 
					 String[] durations = line.split(":");
					 if(durations.length>0){
						 durations = durations[1].split(",");
						 if(durations.length> 0){
							 try {
								 // Example: "#EXTINF:10," splits into "10", giving 10000 ms.
								 // "#EXTINF:9.5," fails parseInt, and the float fallback gives
								 // 9500. Text that neither parser accepts leaves the duration at
								 // 0.
								 duration = Integer.parseInt(durations[0]) * 1000;
							} catch (NumberFormatException e) {
								try {
									duration = (int)(Float.parseFloat(durations[0]) * 1000);
								} catch (NumberFormatException ex) {
								}
							}
						 }
					 }
					 segment = new Playlist.Segment();
					 // Start times accumulate in milliseconds. Example: durations 10000 and 9500
					 // give start times 0, 10000 and 19500.
					 segment.startTime = (int) time;
					 segment.duration += duration;
					 // The URL line is read here so the loop does not see it; if no line follows,
					 // url is null.
					 segment.url = reader.readLine();
					 time += segment.duration;
					 segmentList.add(segment);
				}
			}
			Playlist.Segment[] segments = null;
			if(segmentList.size()>0){
				segments = segmentList.toArray(new Playlist.Segment[segmentList.size()]);
			}
			list = new Playlist();
			list.segments = segments;
			if(segments.length>0){
				// Total length is the last segment's start plus its duration. Example: a start of
				// 19500 plus 8000 gives 27500 ms.
				list.totalDuration = segments[segments.length - 1].startTime +  segments[segments.length -1].duration;
			}
			
			return list;
		}
	}
	
	/**
	 * Fetches and parses the playlist off the main thread, then stores it and starts downloading
	 * and playback on the main thread.
	 */
	@Instrumented
	final class PlaylistLoadTask extends AsyncTask<String, Void, Playlist>{

		@Override
		protected Playlist doInBackground(String... params) {
			return fetchPlaylist(params);
		}

		@Override
		protected void onPostExecute(Playlist playlist) {
			super.onPostExecute(playlist);
			if(playlist!=null){
				MYicaiVideoPlayer.this.playlist = playlist;
                // getNetworkType returns 0 for mobile, which brings up a dialog where one button
                // finishes and the other starts downloading, and 1 for Wi-Fi, which starts
                // downloading at once. Any other value starts no download.
                int netType = getNetworkType(MYicaiVideoPlayer.this);
                if(netType == 0){
                	YMAlertDialog alert = new YMAlertDialog(MYicaiVideoPlayer.this);
                	alert.setTitleText("温馨提示").setContentString("请在WIFI网络下观看视频,土豪请随意！").addNegativeButton("停止", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!MYicaiVideoPlayer.this.isFinishing()) {
								MYicaiVideoPlayer.this.finish();
							}
						}
					}).addPositiveButton("继续", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            downloadSegment();
                            playButton.setTag("play");
            				((ImageView)((ViewGroup)playButton).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_stop_icon));
						}
					}).show();
                }else if(netType == 1){
                	downloadSegment();
                	playButton.setTag("play");
    				((ImageView)((ViewGroup)playButton).getChildAt(0)).setImageDrawable(getResources().getDrawable(R.mipmap.t_video_stop_icon));
                }
                // Called for every network type; it keeps polling until a segment file exists.
                playCurrentSegment();
			}
		}
		
		/**
		 * Returns null for any non-200 status, a missing body, or any exception. The client is
		 * closed in every case.
		 */
		private final Playlist fetchPlaylist(String... params){
			AndroidHttpClient httpClient = AndroidHttpClient.newInstance("yicai");
			try {
				HttpGet httpRequest = new HttpGet(params[0]);
				HttpResponse httpResponse;
	            if (!(httpClient instanceof HttpClient)) {
	                httpResponse = httpClient.execute(httpRequest);
	            } else {
	                httpResponse = ApacheHttpClientInstrumentation.execute((HttpClient) httpClient, httpRequest);
	            }
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = httpResponse.getEntity();
					if(entity!=null){
						InputStream inStream = entity.getContent();
						if(inStream!=null){
							StringBuilder builder = new StringBuilder();
							BufferedReader reader = new BufferedReader(new InputStreamReader(inStream,"utf-8"));
							String line;
							while ((line = reader.readLine())!=null) {
								// Lines are joined with newlines so the parser can read them back
								// one by one.
								builder.append(line).append("\n");
							}
							return PlaylistParser.parsePlaylist(builder.toString());
						}
					}
				}
			} catch (Exception e) {
			} finally{
				httpClient.close();
			}
			return null;
		}
	}
	
	/**
	 * Downloads one segment URL into the cache, or returns its path at once if it is already
	 * cached.
	 */
	@Instrumented
	private final class VideoDownloadTask extends AsyncTask<String, Void, String>{
		private Context context;
		private String url;
		private SegmentCallback callback;
		@Override
		protected String doInBackground(String... params) {
			return resolveVideoPath(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The callback runs whether or not a path was produced, so the chain moves past a
			// failed segment. playCurrentSegment restarts the chain from that segment once this
			// chain has finished.
			if(callback!=null){
				callback.onSegmentFinished();
			}
		}
		
		VideoDownloadTask(Context context,String url,SegmentCallback callback){
			this.context = context;
			this.url = url;
			this.callback = callback;
		}
		
		final void start(){
			this.execute(url);
		}
		
		/**
		 * Statuses 200 to 300 count as content and are written to the cache. Statuses 301 to 399
		 * take the Location header for exactly one more request. Any exception leaves the path
		 * null.
		 */
		private String resolveVideoPath(final String... params){
			String path = null;
			String location = null;
			String cached;
			synchronized(localPaths){
				cached = localPaths.get(params[0]);
			}
			if(cached!=null){
				return cached;
			}else{
				AndroidHttpClient httpclient = AndroidHttpClient
						.newInstance("yicai");
				try {
					HttpGet httpRequest = new HttpGet(params[0]);
					HttpResponse httpResponse;

		            if (!(httpclient instanceof HttpClient)) {
		                httpResponse = httpclient.execute(httpRequest);
		            } else {
		                httpResponse = ApacheHttpClientInstrumentation.execute((HttpClient)httpclient, httpRequest);
		            }
					int responseCode = httpResponse.getStatusLine()
							.getStatusCode();
					if (responseCode >= 200 && responseCode < 301) {
						HttpEntity entity = httpResponse.getEntity();
						if (entity != null) {
							path = downloadToCache(entity,params[0]);
						}
					} else if (responseCode >= 301 && responseCode < 400) {
						Header[] headers = httpResponse.getAllHeaders();
						if (headers != null && headers.length > 0) {
							for (Header header : headers) {
								if ("Location".equals(header.getName())) {
									location = header.getValue();
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					path = null;
				} finally {
					httpclient.close();
				}
				//重定向时按新地址再请求一次，缓存仍以原地址为键
				if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(location)) {
					AndroidHttpClient redirectClient = AndroidHttpClient
							.newInstance("yicai.redirect");
					try {
						HttpGet redirectRequest = new HttpGet(location);
						HttpResponse redirectResponse;

			            if (!(redirectClient instanceof HttpClient)) {
			                redirectResponse = redirectClient.execute(redirectRequest);
			            } else {
			                redirectResponse = ApacheHttpClientInstrumentation.execute((HttpClient)redirectClient, redirectRequest);
			            }
						int redirectCode = redirectResponse.getStatusLine()
								.getStatusCode();
						if (redirectCode >= 200 && redirectCode < 301) {
							HttpEntity entity = redirectResponse.getEntity();
							if (entity != null) {
								path = downloadToCache(entity,params[0]);
							}
						}
					} catch (Exception e) {
					} finally {
						redirectClient.close();
					}
				}
			}
			return path;
		}

		/**
		 * Streams the body into a fresh cache file. The path enters localPaths only after the
		 * stream is fully read and both streams are closed, so playback never opens a partly
		 * written file.
		 */
		private String downloadToCache(HttpEntity entity,String url) throws IOException{
			InputStream inStream = entity.getContent();
			if (inStream != null) {
				File file = createCacheFile(cacheFileName(url));
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
				try {
					byte[] tempBytes = new byte[1024 * 1024 * 8];
					int readLen = 0;
					// read returns -1 at the end of the stream, and zero-length reads write
					// nothing.
					while ((readLen = inStream.read(tempBytes)) >= 0) {
						if (readLen > 0) {
							out.write(tempBytes, 0, readLen);
							out.flush();
						}
					}
				} finally {
					try {
						inStream.close();
					} finally {
						out.close();
					}
				}
				synchronized(localPaths){
					MYicaiVideoPlayer.this.localPaths.put(url,file.getAbsolutePath());
				}
				return file.getAbsolutePath();
			}
			return null;
		}
		
		private String cacheFileName(String url){
			// The name depends only on the URL's hashCode, so the same URL always maps to the same
			// file.
			return "temp" + url.hashCode();
		}
		
		/**
		 * Returns null when external storage is not mounted. Otherwise any earlier file with that
		 * name is deleted and an empty one is created.
		 */
		private File createCacheFile(String name) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (!cacheDir.exists()) {
					cacheDir.mkdirs();
				}
				File file = new File(cacheDir.getAbsolutePath()
						+ File.separator
						+ cacheFileName(name) + ".mp4");
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (IOException e) {
					// ignore
				}
				return file;
			}
			return null;
		}
	}
	
	/**
	 * Holds the segments in playback order. getSegment returns null for an index at or past the
	 * end.
	 */
	final static class Playlist{
		Segment[] segments = null;
		private long totalDuration = 0;
		private int count=0;
		public Segment getSegment(int index){
			return index >= segments.length ? null : segments[index];
		}
		public long getTotalDuration(){
			return totalDuration;
		}
		/**
		 * duration and startTime are in milliseconds; startTime is the offset on the whole
		 * timeline.
		 */
		static class Segment{
			String url;
			long duration;
			int startTime;
		}
	}
	
	/**
	 * Returns -1 when no network is connected or the type is neither Wi-Fi nor mobile, 1 for Wi-Fi
	 * and 0 for mobile.
	 */
	public static int getNetworkType(Context context)
	{
		int netType = -1;
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);        
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if(networkInfo == null || !networkInfo.isConnected())
		{		
			return netType;
		}
		int nType = networkInfo.getType();
		if(nType == ConnectivityManager.TYPE_WIFI)
		{		
			netType = 1;
		}		
		else if(nType == ConnectivityManager.TYPE_MOBILE)
		{		
			netType = 0;
		}	
		return netType;
	}

	
	/**
	 * Assigned in onCreate.
	 */
	File cacheDir;
	/**
	 * Starts downloading the segment at loadingSegment after cancelling any running download. Each
	 * finished task raises loadingSegment and calls this method again, so segments are fetched one
	 * by one up to the end. Starting a new chain stops the old one, because a cancelled task never
	 * reaches its callback.
	 */
	private void downloadSegment() {
		if(downloadTask!=null && downloadTask.getStatus()!=Status.FINISHED){
			downloadTask.cancel(true);
		}
		if(playlist!=null && playlist.segments!=null && loadingSegment<playlist.segments.length){
			Playlist.Segment segment = playlist.getSegment(loadingSegment);
			String url = segment.url;
			downloadTask = new VideoDownloadTask(MYicaiVideoPlayer.this, url, new SegmentCallback() {
				@Override
				public void onSegmentFinished() {
					loadingSegment++;
					if(loadingSegment < playlist.segments.length){
						downloadSegment();
					}
				}
			});
			downloadTask.start();
		}
	}
	
	
	/**
	 * Called on the main thread from onPostExecute when a segment download ends.
	 */
	static interface SegmentCallback{
		void onSegmentFinished();
	}
}
