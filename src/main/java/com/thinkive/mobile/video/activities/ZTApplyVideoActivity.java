/*
 * Runs a video witnessing queue screen. On creation it reads the user, branch and session data
 * from the launching Intent, sets up the AnyChat SDK, shows the front camera in a SurfaceView, and
 * starts a repeating staff lookup. Three daemon timers post message codes every 4 seconds to a
 * main-thread Handler, which turns each code into a server request started through startTask; the
 * isTaskScheduled, isQueryQueue and isStaffTask flags keep each timer from being started twice.
 * After MSG_GET_ROOM, connectServer connects, logs in and enters the room, and the enter-room
 * callback hands off to ZTVideoActivity. The static instance and getters let code outside this
 * class reach the screen.
 */
package com.thinkive.mobile.video.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.TKActivity;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.demo.ConfigEntity;
import com.thinkive.mobile.account.R;
import com.thinkive.mobile.video.controller.ZTApplyVideoController;
import com.thinkive.mobile.video.requests.CancelQueueRequest;
import com.thinkive.mobile.video.requests.ZTApplyVideoRequest;
import com.thinkive.mobile.video.requests.ZTCheckApplyAcceptedRequest;
import com.thinkive.mobile.video.requests.ZTGetServerConfigRequest;
import com.thinkive.mobile.video.requests.ZTGetStaffRequest;
import com.thinkive.mobile.video.requests.ZTQueryQueueCountRequest;

import java.util.Timer;
import java.util.TimerTask;

public class ZTApplyVideoActivity extends TKActivity implements
		SurfaceHolder.Callback, AnyChatBaseEvent {
	/**
	 * Replaced by the "user_id" extra in onCreate; sent in every request and also forms the SDK
	 * login name "user" + id.
	 */
	private String mUserId = "0";
	/**
	 * Filled from the room's online user list and passed to ZTVideoActivity as "user_id".
	 */
	private int mSeatId = 0;
	private String mOrgId = "0";
	private String mUserName = "";
	/**
	 * Daemon timers, so they do not keep the process alive. Each start method replaces its timer
	 * with a new one, because a cancelled Timer cannot schedule again.
	 */
	private Timer mTimer = new Timer(true);
	private Timer mQueueTimer = new Timer(true);
	private Timer staffTimer = new Timer(true);
	private boolean isTaskScheduled = false;
	/**
	 * While true, MSG_POLLING messages are dropped without sending a request.
	 */
	private boolean isPollingSuccess = false;
	private boolean isQueryQueue = false;
	private boolean isStaffTask = false;
	public boolean ifQueryQueueShow;
	public boolean ifGetStaffShow;
	public boolean ifCheckApplyShow;
	public boolean ifQuerySeat;
	private ZTApplyVideoController mController = new ZTApplyVideoController();
	PowerManager.WakeLock wakeLock = null;
	/**
	 * Set in onCreate; getInstance returns it.
	 */
	public static ZTApplyVideoActivity instance;

	/**
	 * Codes 2 to 4 are posted by the timers in this class; MSG_GET_ROOM reaches mHandler only when
	 * sent through getmHandler.
	 */
	public static final int MSG_GET_ROOM = 1;
	public static final int MSG_POLLING = 2;
	public static final int MSG_QUERY_QUEUE = 3;
	public static final int MSG_GET_STAFF = 4;
	private Handler mHandler;
	public String applyFlag = "0";
	private SurfaceHolder mSurfaceHolder;

	private Camera mCamera;

	private SurfaceView msurfaceView;
	private String mRoomName;
	private AnyChatCoreSDK mVideoSDK;
	public View queueHint;
	public TextView witnessingHint;
	public TextView witnessingStaff;

	private TextView mQueueCount;

	private String custId;
	private TimerTask mQueryQueueTask;

	private TimerTask mTimerTask;
	private TimerTask mGetStaffTask;
	private ImageView mCloseVideo;

	/**
	 * Static, so every request builder and the next activity read the same session id, base url
	 * and network status taken from the Intent.
	 */
	public static String jsessionid, url, netWorkStatus;
	public TextView mTvAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.zt_activity_apply_video);
		PowerManager manager = ((PowerManager) getSystemService(POWER_SERVICE));
		// The lock is only created here; onResume acquires it and onPause releases it, so the
		// screen stays bright only while the screen is in front.
		wakeLock = manager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, "ApplyVideoActivity");
		initSDK();
		// getStringExtra returns null for a missing extra rather than throwing, so these fields
		// can end up null; String.valueOf then sends the text "null".
		try {
			mUserId = getIntent().getStringExtra("user_id");
		} catch (NumberFormatException e) {
			mUserId = "0";
		}
		try {
			mOrgId = getIntent().getStringExtra("org_id");
		} catch (Exception e) {
			mOrgId = "0";
		}
		try {
			mUserName = getIntent().getStringExtra("user_name");
		} catch (Exception e) {
			mUserName = "";
		}
		jsessionid = getIntent().getStringExtra("jsessionid");
		url = getIntent().getStringExtra("url");
		netWorkStatus = getIntent().getStringExtra("netWorkStatus");
		try {

			user_type = getIntent().getStringExtra("user_type");
		} catch (Exception e) {
			user_type = "";
		}

		// Created on the main thread so that TimerTask callbacks, which run on timer threads,
		// reach this thread before any request or view work happens.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_GET_ROOM:

					// The tasks are null if their timers were never started; the resulting
					// exception is caught and printed, and getServerConfig still runs.
					try {
						mTimer.cancel();
						mQueueTimer.cancel();
						mQueryQueueTask.cancel();
						mTimerTask.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
					getServerConfig();
					break;
				case MSG_POLLING:
					if (!isPollingSuccess()) {
						checkIfRequestAccepted();
					}
					break;
				case MSG_QUERY_QUEUE:
					queryQueueCount();
					break;
				case MSG_GET_STAFF:
					getStaff();
					break;
				default:
					break;
				}
			}
		};

		mQueueCount = (TextView) findViewById(R.id.tv_count);

		mCloseVideo = (ImageView) findViewById(R.id.btn_apply_video);

		witnessingHint = (TextView) findViewById(R.id.tv_witnessing_hint);

		witnessingStaff = (TextView) findViewById(R.id.tv_witnessing_staff);

		queueHint = findViewById(R.id.ll_queue_hint);

		mTvAlert = (TextView) findViewById(R.id.tv_alert);

		msurfaceView = (SurfaceView) findViewById(R.id.sfv_view);

		// Event type code expected by the framework's listener registration
		registerListener(7974913, mCloseVideo, mController);

		// Sends one staff request at once; queryStaff then schedules with zero delay, so a second
		// request follows right away and then one every 4 s.
		getStaff();

		queryStaff();

		setPollingSuccess(false);
		setTaskScheduled(false);

		// surfaceCreated opens the camera once this surface exists. The push-buffers type is what
		// older Android versions need for a camera preview.
		mSurfaceHolder = msurfaceView.getHolder();
		mSurfaceHolder.addCallback(this);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mSurfaceHolder.setKeepScreenOn(true);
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

	public TextView getmTvAlert() {
		return mTvAlert;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		wakeLock.acquire();

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (wakeLock != null) {
			wakeLock.release();
		}
		// The camera is opened again only when surfaceCreated fires for a new surface.
		releaseCamer();
	}

	public static ZTApplyVideoActivity getInstance() {
		if (instance != null) {
			return instance;
		} else {
			return null;
		}
	}

	/**
	 * Registers this activity as the SDK's base event listener, so the OnAnyChat callbacks below
	 * arrive here. The ARMv6 option is set before InitSDK, and the video options are applied after
	 * it.
	 */
	private void initSDK() {
		mVideoSDK = new AnyChatCoreSDK();
		mVideoSDK.SetBaseEvent(this);

		mVideoSDK.mSensorHelper.InitSensor(this);

		if (ConfigEntity.useARMv6Lib != 0) {
			AnyChatCoreSDK.SetSDKOptionInt(17, 1);
		}

		mVideoSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);

		AnyChatCoreSDK.SetSDKOptionInt(1, 0);

		applyVideoConfig();
	}

	/**
	 * In config mode 1 the encoding options come from ConfigEntity. The quality option is set only
	 * when the bitrate is 0, and option 32 gets four times the frame rate (15 fps gives 60). The
	 * driver and feature options are set in every mode, and the mode itself is sent last.
	 */
	private void applyVideoConfig() {
		if (ConfigEntity.configMode == 1) {
			AnyChatCoreSDK.SetSDKOptionInt(30, ConfigEntity.videoBitrate);
			if (ConfigEntity.videoBitrate == 0) {
				AnyChatCoreSDK.SetSDKOptionInt(31, ConfigEntity.videoQuality);
			}
			AnyChatCoreSDK.SetSDKOptionInt(33, ConfigEntity.videoFps);
			AnyChatCoreSDK.SetSDKOptionInt(32, ConfigEntity.videoFps * 4);
			AnyChatCoreSDK.SetSDKOptionInt(38, ConfigEntity.resolution_width);
			AnyChatCoreSDK.SetSDKOptionInt(39, ConfigEntity.resolution_height);
			AnyChatCoreSDK.SetSDKOptionInt(34, ConfigEntity.videoPreset);
		}

		AnyChatCoreSDK.SetSDKOptionInt(40, ConfigEntity.enableP2P);


		AnyChatCoreSDK.SetSDKOptionInt(92, ConfigEntity.videoOverlay);

		AnyChatCoreSDK.SetSDKOptionInt(3, ConfigEntity.enableAEC);

		AnyChatCoreSDK.SetSDKOptionInt(18, ConfigEntity.useHWCodec);
		AnyChatCoreSDK.SetSDKOptionInt(94, ConfigEntity.videorotatemode);
		AnyChatCoreSDK.SetSDKOptionInt(95, ConfigEntity.videoCapDriver);
		AnyChatCoreSDK.SetSDKOptionInt(96, ConfigEntity.fixcolordeviation);
		AnyChatCoreSDK.SetSDKOptionInt(83, ConfigEntity.videoShowDriver);
		AnyChatCoreSDK.SetSDKOptionInt(70, ConfigEntity.audioPlayDriver);
		AnyChatCoreSDK.SetSDKOptionInt(74, ConfigEntity.audioRecordDriver);
		AnyChatCoreSDK.SetSDKOptionInt(84, ConfigEntity.videoShowGPURender);
		AnyChatCoreSDK.SetSDKOptionInt(98, ConfigEntity.videoAutoRotation);

		AnyChatCoreSDK.SetSDKOptionInt(35, ConfigEntity.configMode);
	}


	/**
	 * The first run is immediate and then repeats every 4000 ms, each posting MSG_POLLING. Further
	 * calls do nothing until setTaskScheduled(false) or timerCancel clears the flag.
	 */
	public void startPolling() {
		Log.i("", "开始轮询");
		if (!isTaskScheduled) {
			mTimer.cancel();
			mTimer = new Timer(true);
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					if (mHandler != null) {
						mHandler.sendEmptyMessage(MSG_POLLING);
					}
				}
			};
			mTimer.schedule(mTimerTask, 0L, 4000L);
			isTaskScheduled = true;
		}
	}


	/**
	 * Same pattern as startPolling, guarded by isQueryQueue and posting MSG_QUERY_QUEUE every 4 s.
	 */
	public void startQueryQueue() {
		Log.i("", "查询排队");
		if (!isQueryQueue) {
			mQueueTimer.cancel();
			mQueueTimer = new Timer(true);
			mQueryQueueTask = new TimerTask() {
				@Override
				public void run() {
					if (mHandler != null) {
						mHandler.sendEmptyMessage(MSG_QUERY_QUEUE);
					}
				}
			};
			mQueueTimer.schedule(mQueryQueueTask, 0L, 4000L);
			isQueryQueue = true;
		}
	}


	private void getStaff() {
		Parameter params = new Parameter();
		// The branch id is sent under "branch_no" here but under "org_id" in the other requests.
		params.addParameter("branch_no", String.valueOf(mOrgId));
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);
		ZTGetStaffRequest request = new ZTGetStaffRequest(this, params);
		startTask(request);
	}


	private void queryQueueCount() {
		Parameter params = new Parameter();
		params.addParameter("org_id", String.valueOf(mOrgId));
		params.addParameter("user_id", String.valueOf(mUserId));
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);
		ZTQueryQueueCountRequest request = new ZTQueryQueueCountRequest(this,
				params);
		startTask(request);
	}

	/**
	 * Sends the queue application with a fixed level "1" and origin "android", plus the user_type
	 * taken from the Intent.
	 */
	public void sendApplyRequest() {
		Parameter params = new Parameter();
		params.addParameter("user_id", String.valueOf(mUserId));
		params.addParameter("nick_name", mUserName);
		params.addParameter("org_id", String.valueOf(mOrgId));
		params.addParameter("level", "1");
		params.addParameter("origin", "android");
		params.addParameter("user_type", user_type);
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);
		Log.i("", "发送见证请求");
		ZTApplyVideoRequest request = new ZTApplyVideoRequest(this, params);
		startTask(request);
	}

	private void checkIfRequestAccepted() {
		Parameter params = new Parameter();
		params.addParameter("user_id", String.valueOf(mUserId));
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);
		Log.i("", "执行轮询");
		ZTCheckApplyAcceptedRequest request = new ZTCheckApplyAcceptedRequest(
				this, params);
		startTask(request);
	}

	/**
	 * Unlike sendApplyRequest, user_type is fixed at "1" here.
	 */
	private void getServerConfig() {
		Parameter params = new Parameter();
		params.addParameter("user_id", String.valueOf(mUserId));
		params.addParameter("user_type", "1");
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);
		Log.i("", "获取房间号");
		ZTGetServerConfigRequest request = new ZTGetServerConfigRequest(this,
				params);
		startTask(request);
	}

	/**
	 * Connect, Login and EnterRoomEx are issued back to back and their results come later through
	 * the callbacks. mRoomName must already be set through setmRoomName, or enterRoom only shows a
	 * toast.
	 */
	public void connectServer(String ip, int port) {
		mVideoSDK.Connect(ip, port);
		mVideoSDK.Login("user" + mUserId, "123456");

		enterRoom(mRoomName);
		Log.e("connectServer", "connectServer");
	}

	/**
	 * The parameter hides the field of the same name. custId is the text before the first "-": for
	 * "1234-abc", custId is "1234" and the SDK room is "tk1234-abc". With no "-", custId is the
	 * whole name.
	 */
	public void enterRoom(String mRoomName) {
		if (mRoomName != null && !mRoomName.isEmpty()) {
			String[] temp = mRoomName.split("-");
			custId = temp[0];
			mVideoSDK.EnterRoomEx("tk" + mRoomName, "0");
		} else {
			Toast.makeText(this, "房间号为空", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean checkIfSeatEntered() {
		Log.e("已进入房间11111111111", "111111111111已进入房间1111111111111");
		// If the list is empty, the loop leaves mSeatId at its previous value, 0 at first, and the
		// handoff still goes ahead with that value.
		int[] userList = mVideoSDK.GetOnlineUser();

		// The last online user in the room is taken as the seat
		for (int i = 0; i < userList.length; i++) {
			mSeatId = userList[i];
		}

			Intent intent = new Intent(this, ZTVideoActivity.class);
			intent.putExtra("user_id", mSeatId);
			intent.putExtra("mUserId", mUserId);
			intent.putExtra("netWorkStatus", netWorkStatus);
			intent.putExtra("custId", custId);
			intent.putExtra("url", url);
			intent.putExtra("jsessionid", jsessionid);
			// Finishing here moves the user on to ZTVideoActivity, so onDestroy then stops this
			// screen's timers and camera.
			startActivity(intent);
			finish();
			Log.e("已进入房间?????????????",
					"??????????已进入房间?????????????");
		return false;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public ImageView getmCloseVideo() {
		return mCloseVideo;
	}

	public boolean isQueryQueue() {
		return isQueryQueue;
	}

	public void setQueryQueue(boolean isQueryQueue) {
		this.isQueryQueue = isQueryQueue;
	}

	public boolean isTaskScheduled() {
		return isTaskScheduled;
	}

	public void setTaskScheduled(boolean isTaskScheduled) {
		this.isTaskScheduled = isTaskScheduled;
	}

	public boolean isPollingSuccess() {
		return isPollingSuccess;
	}

	public void setPollingSuccess(boolean isPollingSuccess) {
		this.isPollingSuccess = isPollingSuccess;
	}

	public void setmRoomName(String mRoomName) {
		this.mRoomName = mRoomName;
	}

	public TextView getmQueueCount() {
		return mQueueCount;
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		if (bSuccess) {
			Log.i("video", "连接成功");
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		Log.i("video", "登录成功");
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		// On a nonzero error code the user stays on this screen and no handoff happens.
		if (dwErrorCode != 0) {
			Log.e("video", "进入房间失败: " + dwErrorCode);
			Toast.makeText(this, "进入房间失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.i("video", "已进入房间");
		AnyChatCoreSDK.SetSDKOptionInt(1, 0);
		checkIfSeatEntered();
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
	}

	/**
	 * timerCancel stops only the timers whose flags are set; the three direct cancel calls then
	 * cover every timer, and cancelling a Timer again has no effect.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		releaseCamer();
		timerCancel();
		mTimer.cancel();
		mQueueTimer.cancel();
		staffTimer.cancel();
	}


	/**
	 * Clearing each flag lets the matching start method schedule again. One try block covers all
	 * three steps, so an exception in one step skips the steps after it.
	 */
	public void timerCancel() {
		try {
			if (isStaffTask) {
				staffTimer.cancel();
				mGetStaffTask.cancel();

				isStaffTask = false;
			}

			if (isQueryQueue) {

				mQueueTimer.cancel();

				mQueryQueueTask.cancel();

				isQueryQueue = false;
			}

			if (isTaskScheduled) {

				mTimer.cancel();
				mTimerTask.cancel();
				isTaskScheduled = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Hides the staff name, queue hint and witnessing hint views.
	 */
	public void resetStatus() {
		witnessingStaff.setVisibility(View.GONE);
		queueHint.setVisibility(View.GONE);
		witnessingHint.setVisibility(View.GONE);

	}

	/**
	 * The task is built before the old timer is cancelled and replaced. Each run posts
	 * MSG_GET_STAFF, which calls getStaff on the main thread.
	 */
	public void queryStaff() {
		if (!isStaffTask) {

			mGetStaffTask = new TimerTask() {
				@Override
				public void run() {
					Log.i("", "查询坐席");
					if (mHandler != null) {
						mHandler.sendEmptyMessage(MSG_GET_STAFF);
					}
				}
			};

			staffTimer.cancel();
			staffTimer = new Timer(true);
			staffTimer.schedule(mGetStaffTask, 0L, 4000L);
			isStaffTask = true;

		}
	}

	/**
	 * Only a front-facing camera is used, and only on API 9 and up. If none is found, mCamera
	 * stays null and no preview starts. The display is rotated 90 degrees for portrait, and the
	 * camera parameters are read and written back unchanged.
	 */
	@SuppressLint("NewApi")
	public void openCamer() {
		try {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
					Camera.CameraInfo info = new Camera.CameraInfo();
					Camera.getCameraInfo(i, info);
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						mCamera = Camera.open(i);
						break;
					}
				}
			}
			if (null != mCamera) {
				mCamera.setDisplayOrientation(90);
				Camera.Parameters mParameters = mCamera.getParameters();
				mCamera.setParameters(mParameters);
				mCamera.setPreviewDisplay(mSurfaceHolder);
				mCamera.startPreview();
			}

		} catch (Exception e) {
			// Releases whatever was already opened; no preview starts.
			releaseCamer();
			e.printStackTrace();
		}
	}

	/**
	 * The null check and reset make repeated calls, from onPause and then onDestroy, do nothing
	 * the second time.
	 */
	private void releaseCamer() {

		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamer();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * Back sends a cancel-queue request, finishes the activity and consumes the key by returning
	 * true; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelQueueRequest();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


	/**
	 * Asks the server to remove this user from the branch queue. startTask is only started here,
	 * so finishing right after does not wait for the result.
	 */
	public void cancelQueueRequest() {
		Log.i("", "取消排队");
		Parameter params = new Parameter();
		params.addParameter("user_id", String.valueOf(mUserId));
		params.addParameter("org_id", String.valueOf(mOrgId));
		params.addParameter("jsessionid", jsessionid);
		params.addParameter("url", url);

		CancelQueueRequest request = new CancelQueueRequest(this, params);
		startTask(request);
	}

	private Dialog noticeDialog;
	private String user_type = "";


	/**
	 * The only button ends the whole process with System.exit(0), not just this activity, so the
	 * user has to start again and sign in.
	 */
	public void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("因为客户端长时间没有操作，您需要重新登陆！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					System.exit(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		noticeDialog = builder.create();
		noticeDialog.show();
	}

}
