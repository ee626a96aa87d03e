/*
 * Runs a two-party AnyChat video session screen between the local user (SDK id -1) and one remote
 * agent, whose id comes from the intent and is updated by room events. Three daemon timers only
 * post what-codes to one main-thread Handler. mTimer drives a one-second countdown and
 * surface-attach check, netTimer an 800 ms bandwidth readout, and IvCloseTimer a five-second
 * leave-button hider. SDK callbacks and the refreshAV/CheckVideoStatus pair share the
 * isSelfVideoOpened/isOtherVideoOpened flags, so surfaces are attached again after every stream
 * reopen. Leaving by button, back key, remote exit or any received data buffer goes through
 * finishVideo, which tears down the SDK and finishes the activity.
 */
package com.thinkive.mobile.video.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.TKActivity;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.HttpService;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;
import com.bairuitech.demo.ConfigEntity;
import com.thinkive.mobile.account.R;
import com.thinkive.mobile.video.requests.LogoutRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ZTVideoActivity extends TKActivity implements View.OnClickListener,
		AnyChatBaseEvent, AnyChatTextMsgEvent, AnyChatTransDataEvent {
	private SurfaceView otherView; // 对方的surfaceview
	private SurfaceView myView; // 自己的的surfaceview
	public AnyChatCoreSDK mVideoSDK; // 音视频的sdk

	boolean isPaused = false; // 是否暂停的标志位
	boolean isFinish = false; // 对方app播放结束

	private Handler mHandler; // 核心的回调结果
	private Runnable mCleanTextRunnable; // 清除提示消息
	private boolean isCleanTextPosted = false; // 是否已安排清除提示消息
	private boolean isSelfVideoOpened = false; // 自己打开摄像头
	private boolean isOtherVideoOpened = false; // 对方摄像头打开
	/**
	 * Carries both the countdown task and the status-check task, so cancelling it stops both.
	 */
	private Timer mTimer = new Timer(true); // 用于判断摄像头和音频是否正常
	private Timer netTimer = new Timer(true); // 用于获取网络状态信息
	/**
	 * Decremented before it is shown, so the first tick at 1 s shows 30 and the 31st tick, at 31
	 * s, reaches 0.
	 */
	private int mSeconds = 31; // 设置超时的秒数
	/**
	 * Set to "1" when the countdown expires; from then on every CheckVideoStatus pass clears the
	 * prompt.
	 */
	private String mTextMsgFlag = ""; // 当获取到摄像头的信息，用于清除提示消息
	/**
	 * Acquired in onResume and released in onPause.
	 */
	PowerManager.WakeLock wakeLock = null;

	private String netWorkStatus; // 外部传入的网络状态

	private ImageView mLeave;
	private TextView mTextMsg;
	private TextView tv_custId, tv_custName, tv_custNumber;
	private String custId;

	/**
	 * queryIvClose replaces this with a fresh Timer each time, because a cancelled java.util.Timer
	 * rejects new tasks.
	 */
	private Timer IvCloseTimer = new Timer(true);
	// 定时隐藏离开按钮
	private TimerTask mGetIvClose;
	/**
	 * True while the hide task is scheduled; guards both queryIvClose and timerCancel.
	 */
	private boolean isIvClose = false;
	private TextView userup_str;
	private TextView userdown_str;

	private float userup; // 上行
	private float userdown;
	private TimerTask mTimerTask;
	private TimerTask mAlertTask, netTask;
	private String url;
	private String jsessionid;
	/**
	 * String id from the "mUserId" extra, used only in the logout request parameters.
	 */
	private String mUserId;
	/**
	 * Remote SDK user id, 0 when the "user_id" extra is absent; CheckVideoStatus skips the remote
	 * view while it is 0, and OnAnyChatUserAtRoomMessage overwrites it.
	 */
	private int mUserID;
	/**
	 * Set after the first link-close toast, so that toast shows once per activity.
	 */
	private boolean ifShow;
	/**
	 * What-code for hiding the leave button; codes 0, 1 and 2 drive the status check, the
	 * countdown and the bandwidth readout.
	 */
	public static final int MSG_GET_IVCLOSE = 3;
	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zt_video_chat);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(
						PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
						"VideoActivity");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mUserID = getIntent().getIntExtra("user_id", 0);
		mUserId = getIntent().getStringExtra("mUserId");
		custId = getIntent().getStringExtra("custId");
		netWorkStatus = getIntent().getStringExtra("netWorkStatus");
		url = getIntent().getStringExtra("url");
		jsessionid = getIntent().getStringExtra("jsessionid");
		mTextMsg = (TextView) findViewById(R.id.tv_text_msg);
		mLeave = (ImageView) findViewById(R.id.btn_leave);
		tv_custId = (TextView) findViewById(R.id.tv_custId);
		tv_custName = (TextView) findViewById(R.id.tv_custName);
		tv_custNumber = (TextView) findViewById(R.id.tv_custNumber);
		
		mLeave.setOnClickListener(this);
		// Created on the main thread, so the timer threads touch views and the SDK only through
		// these messages.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (msg.what == 1) {

					ZTVideoActivity.this.mSeconds--;
					mTextMsg.setText("等待坐席进入房间(" + mSeconds + "秒)");

					int[] onlineUsers = mVideoSDK.GetOnlineUser();

					if (onlineUsers != null) {

						Log.e("````````````````", onlineUsers.length + "");

						// When GetOnlineUser reports exactly one user, the wait is over and the
						// prompt is cleared.
						if (onlineUsers.length == 1) {

							// Only the countdown task is cancelled; mTimer keeps running the
							// status-check task.
							mAlertTask.cancel();
							mTextMsg.setText("");
							return;
						}
					}

					// At 0 the busy prompt replaces the countdown, and mTimer.cancel also ends the
					// per-second status checks.
					if (mSeconds <= 0) {

						mTextMsgFlag = "1";
						mTextMsg.setText("坐席繁忙请点击断开连接，等待系统重新分配客服人员");
						mTimer.cancel();
					}
				} else if (msg.what == 0) {

					CheckVideoStatus();
				}else if(msg.what == 2){
					getNetStaus();
				}else if(msg.what == MSG_GET_IVCLOSE){
					if(mLeave.getVisibility()==View.VISIBLE){
						mLeave.setVisibility(View.INVISIBLE);
					}
					
				}
				super.handleMessage(msg);
			}
		};

		// Posted by OnAnyChatTextMessage; clearing the flag lets the next text message schedule
		// another clear.
		mCleanTextRunnable = new Runnable() {

			@Override
			public void run() {

				mTextMsg.setText("");
				isCleanTextPosted = false;
			}
		};
		// Scheduled on mTimer by initVideoLayout, first after 1 s and then every second.
		mAlertTask = new TimerTask() {

			@Override
			public void run() {

				if (mHandler != null) {

					mHandler.sendEmptyMessage(1);
				}
			}
		};
		// initSDK must come first, because initVideoLayout uses mVideoSDK and schedules mAlertTask
		// on mTimer.
		initSDK();
		initVideoLayout();
		mTimerTask = new TimerTask() {

			@Override
			public void run() {

				if (mHandler != null) {

					mHandler.sendEmptyMessage(0);
				}
			}
		};
		mTimer.schedule(mTimerTask, 1000, 1000);
		netTask = new TimerTask() {

			@Override
			public void run() {

				if (mHandler != null) {

					mHandler.sendEmptyMessage(2);
				}
			}
		};
		// Starts at once and repeats every 800 ms; only onDestroy cancels netTimer.
		netTimer.schedule(netTask, 0, 800);
		getCustomerInfo();
		
		// 5秒后开始定时隐藏离开按钮
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Hands queryIvClose to the framework's shared handler instead of calling it
				// inline.
				ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						queryIvClose();
					}
				});
				
			}
		}, 0);   // the hide timer itself waits 5 s before its first hide
		
		
	}
	@Override
	protected void findViews() {

	}
	@Override
	protected void setListeners() {
		
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initViews() {
		
	}
	
	/**
	 * Runs on a framework task and fills the three agent labels from a JSON request with a 15000
	 * ms timeout.
	 */
	private void getCustomerInfo() {
		startTask(new CallBack.SchedulerCallBack() {

			@Override
			public void handler(MessageAction action) {
				// Removes every "?" and appends the trimmed session id, so "base?" with jsessionid
				// " X " becomes "base;jsessionid=X?".
				String url1 = url.replace("?", "") + ";jsessionid=" + jsessionid.trim()
						+ "?";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("funcNo", "502002");
				params.put("cust_id", custId);
				HttpService.getInstance().jsonRequest(url1, params, 15000, 0,
						new ResponseListener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								int error_no = response.optInt("error_no");
								String error_info = response.optString("error_info");
								Log.e("asos", response.toString());
								if (error_no == 0) {
									try {
										// All three fields come from the first element of
										// "results"; a missing key or an empty array throws
										// JSONException, which is only logged, leaving the labels
										// unchanged.
										String name = response.getJSONArray(
												"results").getJSONObject(0)
												.getString("name");
										String custId = response
												.getJSONArray("results")
												.getJSONObject(0)
												.getString("cust_id");
										String label = response
												.getJSONArray("results")
												.getJSONObject(0)
												.getString("occupation_no");
				 
										tv_custName.setText("客服：" + name);
										tv_custId.setText("工号：" + custId);
										tv_custNumber.setText("执业编号："
												+ label);
										
									} catch (JSONException e) {
										e.printStackTrace();
									}
								} else {
									Toast.makeText(ZTVideoActivity.this,
											"查询坐席信息失败！" + error_info,
											Toast.LENGTH_SHORT).show();
								}

							}

							@Override
							public void onErrorResponse(Exception e) {
								Toast.makeText(ZTVideoActivity.this, "查询坐席信息失败！",
										Toast.LENGTH_SHORT).show();
							}
						});

			}

		});
	}

	/**
	 * Attaches each stream to its SurfaceView once the SDK reports that camera ready, and does
	 * nothing while paused. The open flags stop reattachment until refreshAV or a link close
	 * resets them.
	 */
	private void CheckVideoStatus() {
		if (isPaused)
			return;

		if (!isOtherVideoOpened && mUserID != 0) {

			if (mVideoSDK.GetCameraState(mUserID) != 0) {

				SurfaceHolder holder = otherView.getHolder();
				// With SDK option 83 equal to 5 the holder's format and size are left alone;
				// otherwise it switches to RGB_565 and matches the user's current video size.
				if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
					holder.setFormat(PixelFormat.RGB_565);
					holder.setFixedSize(mVideoSDK.GetUserVideoWidth(mUserID),
							mVideoSDK.GetUserVideoHeight(mUserID));
				}
				Surface surface = holder.getSurface();
				mVideoSDK.SetVideoPos(mUserID, surface, 0, 0, 0, 0);
				isOtherVideoOpened = true;
			}
		}

		if (!isSelfVideoOpened) {

			// The local view waits for camera state 2 and a nonzero width, so the fixed size is
			// never set from a zero width.
			if (mVideoSDK.GetCameraState(-1) == 2
					&& mVideoSDK.GetUserVideoWidth(-1) != 0) {

				SurfaceHolder holder = myView.getHolder();
				if (AnyChatCoreSDK
						.GetSDKOptionInt(83) != 5) {
					holder.setFormat(PixelFormat.RGB_565);
					holder.setFixedSize(mVideoSDK.GetUserVideoWidth(-1),
							mVideoSDK.GetUserVideoHeight(-1));
				}
				Surface surface = holder.getSurface();
				mVideoSDK.SetVideoPos(-1, surface, 0, 0, 0, 0);
				isSelfVideoOpened = true;
			}
		}

		if (mTextMsgFlag.equals("1")) {

			mTextMsg.setText("");
		}
	}

	/**
	 * Creates the SDK only if absent, then registers this activity for base, text-message and
	 * transparent-data events and starts the sensor helper.
	 */
	private void initSDK() {
		if (mVideoSDK == null) {
			mVideoSDK = new AnyChatCoreSDK();
		}
		mVideoSDK.SetBaseEvent(this);
		mVideoSDK.mSensorHelper.InitSensor(this);
		mVideoSDK.SetTextMessageEvent(this);
		mVideoSDK.SetTransDataEvent(this);
	}

	/**
	 * Sets up both views, opens remote and local camera and microphone, picks the front camera and
	 * starts the countdown as the last step.
	 */
	@SuppressWarnings("deprecation")
	private void initVideoLayout() {
		String model = Build.MODEL;
		String manufactor = Build.MANUFACTURER;
		if (netWorkStatus != null) {
			// For example, manufacturer "M", model "X" and status "4G" give "SYS:10010|M X|4G";
			// nothing is sent when no status extra was passed.
			String SYS_MSG = "SYS:10010|" + manufactor + " " + model + "|"
					+ netWorkStatus;
			mVideoSDK.TransBuffer(-1, SYS_MSG.getBytes(),
					SYS_MSG.getBytes().length);
		}

		myView = (SurfaceView) findViewById(R.id.sv_local);
		otherView = (SurfaceView) findViewById(R.id.sv_remote);
		otherView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		// Draws the remote surface above the local one.
		otherView.setZOrderOnTop(true);
		if (AnyChatCoreSDK
				.GetSDKOptionInt(95) == 3) {
			myView.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
		}

		if (AnyChatCoreSDK
				.GetSDKOptionInt(83) == 5) {
			int bindindex = mVideoSDK.mVideoHelper.bindVideo(otherView
					.getHolder());
			mVideoSDK.mVideoHelper.SetVideoUser(bindindex, mUserID);
		}
		otherView.getHolder().setKeepScreenOn(true);
		mVideoSDK.UserCameraControl(mUserID, 1);
		mVideoSDK.UserSpeakControl(mUserID, 1);

		myView.setOnClickListener(this);

		if (ConfigEntity.videoOverlay != 0) {
			myView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// Only with more than one camera: on option 95 equal to 3 the camera helper selects the
		// front camera, otherwise the first enumerated device whose name contains "Front" is
		// chosen.
		if (AnyChatCoreSDK
				.GetSDKOptionInt(95) == 3) {
			if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {

				AnyChatCoreSDK.mCameraHelper
						.SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
			}
		} else {
			String[] vCaptures = mVideoSDK.EnumVideoCapture();
			if (vCaptures != null && vCaptures.length > 1) {
				for (int i = 0; i < vCaptures.length; i++) {
					String deviceName = vCaptures[i];
					if (deviceName.indexOf("Front") >= 0) {
						mVideoSDK.SelectVideoCapture(deviceName);
						break;
					}
				}
			}
		}
		mVideoSDK.UserCameraControl(-1, 1);
		mVideoSDK.UserSpeakControl(-1, 1);

		mTimer.schedule(mAlertTask, 1000, 1000);
	}
	/**
	 * Reads SDK user state 9 for self and for the remote user on each 800 ms tick and writes both
	 * as KB/S labels.
	 */
	private void getNetStaus() {
		// The division is done in float, so 1999 shows as "1.999KB/S".
		userup = mVideoSDK.QueryUserStateInt(-1, 9) / 1000f;
		userdown = mVideoSDK.QueryUserStateInt(mUserID, 9) / 1000f;
		
		userup_str=((TextView)findViewById(R.id.userup_text));
		userdown_str =((TextView)findViewById(R.id.userdown_text));
		try {

			userup_str.setText("上行："+ userup+"KB/S");
			userdown_str.setText("下行："+ userdown+"KB/S");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * Reopens camera and speech for both sides and clears both open flags, so the next
	 * CheckVideoStatus pass attaches the surfaces again.
	 */
	private void refreshAV() {

		mVideoSDK.UserCameraControl(mUserID, 1);
		mVideoSDK.UserSpeakControl(mUserID, 1);

		mVideoSDK.UserCameraControl(-1, 1);
		mVideoSDK.UserSpeakControl(-1, 1);

		isOtherVideoOpened = false;
		isSelfVideoOpened = false;
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	/**
	 * Rebinds the remote view when option 83 is 5, reopens the streams, resumes status checks and
	 * takes the wake lock that onPause releases.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {

			int bindindex = mVideoSDK.mVideoHelper.bindVideo(otherView
					.getHolder());
			mVideoSDK.mVideoHelper.SetVideoUser(bindindex, mUserID);
		}

		refreshAV();

		isPaused = false;
		wakeLock.acquire();
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Makes CheckVideoStatus return early while the activity is in the background.
		isPaused = true;

		// When the session has ended, finishVideo has already released the SDK, so these
		// control calls are skipped.
		if (!isFinish) {

			mVideoSDK.UserCameraControl(mUserID, 0);
			mVideoSDK.UserSpeakControl(mUserID, 0);

			mVideoSDK.UserCameraControl(-1, 0);
			mVideoSDK.UserSpeakControl(-1, 0);
		}
		if (wakeLock != null) {
			// 释放wakeLock
			wakeLock.release();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Drops queued what-codes, the pending prompt clear and the delayed post, then stops the
		// hide and bandwidth timers.
		mHandler.removeCallbacksAndMessages(null);
		timerCancel();
		netTimer.cancel();
	}

	@Override
	public void OnAnyChatConnectMessage(boolean arg0) {

	}

	@Override
	public void OnAnyChatEnterRoomMessage(int arg0, int arg1) {

	}

	/**
	 * On connection loss, closes only the streams marked open and resets their flags, so a later
	 * refreshAV can attach them again.
	 */
	@Override
	public void OnAnyChatLinkCloseMessage(int arg0) {
		if(!ifShow){
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_LONG).show();
			ifShow =true;
		}
		
		if(isOtherVideoOpened){
			mVideoSDK.UserCameraControl(mUserID, 0);
			mVideoSDK.UserSpeakControl(mUserID, 0);
			isOtherVideoOpened = false;
		}

		if(isSelfVideoOpened){
			mVideoSDK.UserCameraControl(-1, 0);
			mVideoSDK.UserSpeakControl(-1, 0);
			isSelfVideoOpened = false;
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int arg0, int arg1) {

	}

	@Override
	public void OnAnyChatOnlineUserMessage(int arg0, int arg1) {

		// Every online-user change reopens the streams and forces reattachment.
		refreshAV();
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		// The reporting user becomes the remote user. Leaving closes that stream, warns and ends
		// the session; entering opens it, rebinds when option 83 is 5, then refreshAV reopens both
		// sides and resets the flags.
		mUserID = dwUserId;
		if(!bEnter){
			mVideoSDK.UserCameraControl(mUserID, 0);
			mVideoSDK.UserSpeakControl(mUserID, 0);
			isOtherVideoOpened = false;
			Toast.makeText(this, "座席端网络连接异常", Toast.LENGTH_LONG).show();
			finishVideo();
		}else{
			mUserID = dwUserId;
			mVideoSDK.UserCameraControl(mUserID, 1);
			mVideoSDK.UserSpeakControl(mUserID, 1);
			if (AnyChatCoreSDK
					.GetSDKOptionInt(83) == 5) {
				int bindindex = mVideoSDK.mVideoHelper
						.bindVideo(otherView.getHolder());
				mVideoSDK.mVideoHelper.SetVideoUser(bindindex, mUserID);
			}
			refreshAV();
		}
	}

	@Override
	public void onClick(View v) {
		// Sends the configured USER_LEAVE_ROOM text over TransBuffer, starts the logout request
		// with user id, url and session, then tears down the session.
		if(v.getId()==R.id.btn_leave){
			String userleave = ConfigManager.getInstance(this).getSystemConfigValue("USER_LEAVE_ROOM");
			mVideoSDK.TransBuffer(-1, userleave.getBytes(), userleave.getBytes().length);
			
			Parameter parameters = new Parameter();
			parameters.addParameter("user_id", String.valueOf(mUserId));
			parameters.addParameter("url", url);
			parameters.addParameter("jsessionid", jsessionid);
			
			startTask(new LogoutRequest(this, parameters));
			finishVideo();
		}
		
		if(v.getId()==R.id.sv_local){
			// Tapping the local view toggles the leave button: hiding it cancels the hide timer,
			// and showing it restarts the timer so it hides again after 5 s.
			if(mLeave.getVisibility()==View.VISIBLE){
				mLeave.setVisibility(View.INVISIBLE);
				timerCancel();
			}else{
				mLeave.setVisibility(View.VISIBLE);
				queryIvClose();
				
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the same leave sequence as the button before the default key handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			String userleave = ConfigManager.getInstance(this).getSystemConfigValue("USER_LEAVE_ROOM");
			mVideoSDK.TransBuffer(-1, userleave.getBytes(), userleave.getBytes().length);
			
			Parameter parameters = new Parameter();
			parameters.addParameter("user_id", String.valueOf(mUserId));
			parameters.addParameter("url", url);
			parameters.addParameter("jsessionid", jsessionid);
			
			startTask(new LogoutRequest(this, parameters));
			finishVideo();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Cancels only when a hide schedule is active and clears the flag; any exception is logged.
	 */
	private void timerCancel() {
		try {
			if (isIvClose) {
				mGetIvClose.cancel();
				IvCloseTimer.cancel();
				
				isIvClose = false;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * 每5秒隐藏一次离开按钮
	 */
	private void queryIvClose() {
		// Ignored while a schedule is active; the first hide runs 5 s later and repeats every 5 s,
		// acting only when the button is visible.
		if (!isIvClose) {
			mGetIvClose = new TimerTask() {
				public void run() {
					Log.i("", "查询坐席");
					if (mHandler != null) {
						mHandler.sendEmptyMessage(MSG_GET_IVCLOSE);
					}
				}
			};
			IvCloseTimer = new Timer(true);
			IvCloseTimer.schedule(mGetIvClose, 5000, 5000);
			isIvClose = true;
		}
	}

	/**
	 * Marks the session finished for onPause, then cancels mTimer and leaves, logs out and
	 * releases the SDK in that order. Any exception is logged and finish() still runs.
	 */
	private void finishVideo() {

		isFinish = true;
		try {

			mTimer.cancel();

			mVideoSDK.LeaveRoom(-1);
			mVideoSDK.Logout();
			mVideoSDK.Release();
			timerCancel();
		} catch (Exception e) {

			e.printStackTrace();
		}

		finish();
	}
	/**
	 * The broadcast is limited to this app's package and carries the payload under "data".
	 */
	private void sendTextBroadcast(String str){
		Intent intent = new Intent("com.thinkive.mobile.video");
		intent.setPackage(getPackageName());
		intent.putExtra("data",str);
		this.sendBroadcast(intent);
	}
	
	@Override
	public void OnAnyChatTextMessage(int dwFromUserId, int dwToUserId,
			boolean bSecret, String message) {
		// Only messages starting with the configured TEXT_MSG prefix are shown. replace removes
		// every occurrence, so with prefix "P:" the message "P:a P:b" shows "a b".
		if(message.startsWith(ConfigManager.getInstance(this).getSystemConfigValue("TEXT_MSG"))){
			String msg = message.replace(ConfigManager.getInstance(this).getSystemConfigValue("TEXT_MSG"), "");
			mTextMsg.setText(msg);
			// Only one clear is pending at a time, so a second message 3 s after the first is
			// still cleared 2 s later.
			if (!isCleanTextPosted) {
				mHandler.postDelayed(mCleanTextRunnable, 5000);
				isCleanTextPosted = true;
			}
		}
		
	}

	@Override
	public void OnAnyChatTransFile(int dwUserId, String FileName,
			String TempFilePath, int dwFileLength, int wParam, int lParam,
			int dwTaskId) {

	}
	 
	@Override
	public void OnAnyChatTransBuffer(int dwUserId, byte[] buf, int len) {
		// Any received buffer ends the session: it is decoded with the platform default charset,
		// broadcast, and then finishVideo runs.
		String endEvent = new String(buf);
		Log.i("video", "收到聊天消息：" + endEvent);
		sendTextBroadcast(endEvent);
		isFinish = true;
		finishVideo();
	}

	@Override
	public void OnAnyChatTransBufferEx(int dwUserId, byte[] buf, int len,
			int wParam, int lParam, int dwTaskId) {
		
	}

	@Override
	public void OnAnyChatSDKFilterData(byte[] buf, int len) {
		
	}

}
